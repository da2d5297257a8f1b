/*
 * Bottom sheet with two choices and a cancel button. Tapping a choice dismisses the sheet and
 * reports it to the caller's IOnBottomSelect as the string "friend" or "group". Cancel only
 * dismisses and reports nothing.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvafen.muliao.R;

public class BottomSelectDialog extends BottomPopupView {

    private Context mContext;

    private IOnBottomSelect mOnBottomSelect;


    /**
     * The listener is called without a null check, so either choice throws if it is null.
     */
    public BottomSelectDialog(@NonNull Context context, IOnBottomSelect ionBottomSelect) {
        super(context);
        mContext = context;
        mOnBottomSelect = ionBottomSelect;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_friend = findViewById(R.id.tv_friend);
        TextView tv_group = findViewById(R.id.tv_group);
        TextView tv_cancel = findViewById(R.id.tv_cancel);


        tv_friend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // dismiss() is requested before the callback, so the sheet is already closing when
                // the caller reacts.
                mOnBottomSelect.select("friend");
            }
        });

        tv_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnBottomSelect.select("group");
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_select_layout;
    }

    public interface IOnBottomSelect {
        /**
         * Receives only "friend" or "group", so callers should compare against those literals.
         */
        void select(String type);
    }
}
