/*
 * Inflates the pay password layout into a vertical LinearLayout and routes its cancel click, its
 * forgot click and its password field to one IOnEvent callback. The field is a NumPswView, whose
 * length filter stops input at six digits, so the watcher sees a full password exactly when the
 * text reaches that length.
 */
package com.ixvafen.muliao.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvafen.muliao.R;

/**
 * Pay password panel: cancel, "forgot" and a 6-digit field; a full password is handed on once.
 */
public class PayPasswordView extends LinearLayout {

    private IOnEvent iOnEvent;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay_password, this, true);
        findViewById(R.id.tv_pay_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before setiOnEvent is called are ignored rather than failing.
                if (iOnEvent != null) iOnEvent.onCancel();
            }
        });
        findViewById(R.id.tv_pay_forget).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnEvent != null) iOnEvent.onForget();
            }
        });
        final NumPswView input = findViewById(R.id.et_pay_psw);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever an edit leaves exactly six digits: for example, once on the sixth
                // digit and again after one digit is deleted and retyped.
                if (s.length() == NumPswView.LENGTH && iOnEvent != null) {
                    iOnEvent.onPasswordFull(s.toString());
                }
            }
        });
    }

    public void setiOnEvent(IOnEvent iOnEvent) {
        this.iOnEvent = iOnEvent;
    }

    public interface IOnEvent {
        void onCancel();

        void onForget();

        void onPasswordFull(String psw);
    }
}
