/*
 * Centered confirm dialog that shows a message supplied by the caller, with sure and cancel
 * buttons. Sure dismisses the dialog and then runs the IOnConfirmClick callback, while cancel only
 * dismisses.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvafen.muliao.R;

public class ComonConfirmPopup extends CenterPopupView {

    private IOnConfirmClick onConfirmClick;
    private String contentString;

    /**
     * content is put into tv_content as given. onConfirmClick is called unchecked when sure is
     * tapped, so it must not be null.
     */
    public ComonConfirmPopup(@NonNull Context context, String content, IOnConfirmClick onConfirmClick) {
        super(context);
        this.contentString = content;
        this.onConfirmClick = onConfirmClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvSure = findViewById(R.id.tv_sure);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        tvContent.setText(contentString);

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onConfirmClick.onClick();
            }
        });



    }

    @Override
    protected int getImplLayoutId() {
        // The dialog body layout must provide tv_content, tv_sure and tv_cancel.
        return R.layout.dialog_common_confirm_layout;
    }

    /**
     * This is a separate type from ConfirmPopup.IOnConfirmClick, so a listener written for one
     * cannot be passed to the other.
     */
    public interface IOnConfirmClick {
        void onClick();
    }
}
