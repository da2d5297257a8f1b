/*
 * Draws a column of 27 index labels in equal-height slots and maps touches to a slot. onTouchEvent
 * turns the finger's y into an index and stores it in current so onDraw highlights it. It calls
 * onLetter only when the index changes, and lifting or cancelling clears current and calls
 * onLetterReleased. onLetter forwards to the registered listener, and subclasses can override both
 * hooks.
 */
package com.ixvafen.muliao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a contact list: A-Z and "#", one letter per slot. Touching or sliding
 * over it reports the letter under the finger.
 */
public class WaveSideBar extends View {
    /**
     * The order fixes each slot: slot i holds LETTERS[i], and both drawing and touch mapping
     * divide the height by this length.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    /**
     * Index of the highlighted slot, or -1 while no finger is on the bar.
     */
    private int current = -1;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Size 12 in scaled pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == current ? Color.parseColor("#47A8EC") : Color.GRAY);
            // The baseline sits three quarters down the slot; e.g. height 540 gives 20-pixel
            // slots, so "B" is drawn at y 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + slot * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // e.g. y 100 on a 540-pixel bar gives 100/540*27 = 5, letter "F"; the clamp keeps a finger
        // dragged above or below the bar on "A" or "#".
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        i = Math.max(0, Math.min(LETTERS.length - 1, i));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            current = -1;
            onLetterReleased();
        } else if (i != current) {
            current = i;
            onLetter(LETTERS[i]);
        }
        invalidate();
        // Returning true keeps the move and up events of the gesture coming.
        return true;
    }

    /** The finger is over a new letter. */
    protected void onLetter(String letter) {
        if (listener != null) {
            listener.onSelectIndexItem(letter);
        }
    }

    /** The finger left the bar. */
    protected void onLetterReleased() {
    }
}
