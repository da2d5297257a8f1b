/*
 * Extends WaveSideBar by overriding its letter hooks: each reported letter is shown in the
 * optional tip view and passed to the optional listener, and the release hook hides the tip again.
 */
package com.ixvafen.muliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The letter bar of the phone contacts list; while touched it shows the letter in a tip view.
 */
public class IndexView extends WaveSideBar {
    private TextView tipTv;
    private OnChangedListener listener;

    public interface OnChangedListener {
        void onChanged(String letter);
    }

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipTv(TextView tipTv) {
        this.tipTv = tipTv;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLetter(String letter) {
        // The tip view and the listener are both optional; either may be null and is then skipped.
        if (tipTv != null) {
            tipTv.setText(letter);
            tipTv.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onChanged(letter);
        }
    }

    @Override
    protected void onLetterReleased() {
        if (tipTv != null) {
            // The last letter stays set as text; the tip is only hidden until the next letter
            // shows it again.
            tipTv.setVisibility(View.GONE);
        }
    }
}
