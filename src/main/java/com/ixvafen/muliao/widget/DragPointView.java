package com.ixvafen.muliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The unread badge on the messages tab.
 */
public class DragPointView extends TextView {

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the badge is dragged away (clears the unread mark). */
    public interface OnDragListencer {
        void onDragOut();
    }
}
