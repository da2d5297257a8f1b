/*
 * Shows a centered XPopup dialog whose single confirm button closes the dialog and then finishes
 * the screen that opened it.
 */
package com.ixvafen.muliao.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvafen.muliao.R;

public class ApplyFriendDialog extends CenterPopupView {

    private Context mContext;

    /**
     * The context must be an Activity, because the confirm handler casts it to one in order to
     * call finish().
     */
    public ApplyFriendDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView confirmTv = findViewById(R.id.confirmTv);

        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // XPopup inflates this layout as the dialog body, so it must contain confirmTv.
        return R.layout.dialog_applyfriend_layout;
    }
}
