/*
 * Centered confirmation dialog with a title and message given by the caller. The sure button
 * dismisses the dialog and notifies IOnbuttonClick.onSure. The no button just dismisses without
 * any callback.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvafen.muliao.R;

public class DeleteMemberDialog extends CenterPopupView {

    private Context mContext;
    private String titleText, contentText;
    private IOnbuttonClick onbuttonClick;

    /**
     * title and content are stored here and only applied to the views when XPopup calls onCreate.
     * The listener must be non-null because onSure is called unchecked.
     */
    public DeleteMemberDialog(@NonNull Context context, String title, String content,
                              IOnbuttonClick ionbuttonClick) {
        super(context);
        mContext = context;
        titleText = title;
        contentText = content;
        onbuttonClick = ionbuttonClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvSure = findViewById(R.id.tv_sure);
        TextView tvNo = findViewById(R.id.tv_no);

        tvTitle.setText(titleText);
        tvContent.setText(contentText);

        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onbuttonClick.onSure();
            }
        });

        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining produces no callback, so the caller only ever hears about a
                // confirmation.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_deletemember_layout;
    }

    public interface IOnbuttonClick {
        /**
         * The only callback, fired once for each tap on tv_sure.
         */
        void onSure();
    }
}
