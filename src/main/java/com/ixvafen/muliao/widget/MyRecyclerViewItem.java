package com.ixvafen.muliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Row that slides left to reveal its delete button. Its child is a row of the content (made as
 * wide as this view) and the button; apply() closes it again.
 */
public class MyRecyclerViewItem extends HorizontalScrollView {

    public MyRecyclerViewItem(Context context) {
        this(context, null);
    }

    public MyRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (getChildCount() > 0 && width > 0) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            if (row.getChildCount() > 0 && row.getChildAt(0).getLayoutParams().width != width) {
                row.getChildAt(0).getLayoutParams().width = width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // snap open when dragged past half the button, else closed
            int button = getChildCount() > 0 ? getChildAt(0).getWidth() - getWidth() : 0;
            smoothScrollTo(getScrollX() > button / 2 ? button : 0, 0);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Closes the row (used when a recycled row is bound again). */
    public void apply() {
        scrollTo(0, 0);
    }
}
