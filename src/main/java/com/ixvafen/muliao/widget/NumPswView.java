/*
 * Sets up an EditText in its constructor to accept only hidden numeric input, capped at LENGTH
 * characters.
 */
package com.ixvafen.muliao.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Input for a 6-digit pay password: digits only, hidden, at most six.
 */
public class NumPswView extends AppCompatEditText {

    /**
     * Also read by PayPasswordView to detect a complete password.
     */
    public static final int LENGTH = 6;

    public NumPswView(Context context) {
        this(context, null);
    }

    public NumPswView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Letter spacing is measured in ems, so 1f puts a gap one character wide between digits.
        setLetterSpacing(1f);
    }
}
