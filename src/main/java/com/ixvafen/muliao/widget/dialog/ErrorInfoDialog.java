/*
 * Centered dialog that shows an error message supplied by the caller and closes when its delete
 * icon is tapped. It reports nothing back to the caller.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvafen.muliao.R;

public class ErrorInfoDialog extends CenterPopupView {

    private Context mContext;
    private String errorText;

    public ErrorInfoDialog(@NonNull Context context, String error) {
        super(context);
        mContext = context;
        errorText = error;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvError = findViewById(R.id.tv_error);
        ImageView ivDelete = findViewById(R.id.iv_delete);

        // The message is applied once, when the popup is created.
        tvError.setText(errorText);

        // This is the only close control the class wires up, and it dismisses without notifying
        // anyone.
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_errorinfo_layout;
    }
}
