// Stand-in for XUI's MarqueeTextView (com.xuexiang.xui): XUI is served only for AndroidX.
// A one-line TextView that scrolls each given text in turn.
package com.xuexiang.xui.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeTextView extends TextView {
    private static final long SHOW_MILLIS = 5000;
    private final List<String> texts = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.size() > 1) {
                index = (index + 1) % texts.size();
                setText(texts.get(index));
                postDelayed(this, SHOW_MILLIS);
            }
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** Shows the first text at once and moves to the next one every few seconds. */
    public void startSimpleRoll(List<String> list) {
        removeCallbacks(next);
        texts.clear();
        if (list != null) texts.addAll(list);
        index = 0;
        setText(texts.isEmpty() ? "" : texts.get(0));
        setSelected(true);
        if (texts.size() > 1) postDelayed(next, SHOW_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
