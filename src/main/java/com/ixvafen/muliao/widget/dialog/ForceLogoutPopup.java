/*
 * Centered dialog with a single logout button. The button dismisses the popup and then calls the
 * caller's IOnLoginOutListener, and no other button or outcome is wired in this class.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvafen.muliao.R;

public class ForceLogoutPopup extends CenterPopupView {

    private Context mContext;

    private IOnLoginOutListener mIonLoginOutListener;

    /**
     * The listener is required, because the button handler calls it without a null check.
     */
    public ForceLogoutPopup(@NonNull Context context, IOnLoginOutListener ionLoginOutListener) {
        super(context);
        mContext = context;
        mIonLoginOutListener = ionLoginOutListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Button loginOutBtn = findViewById(R.id.loginoutBtn);

        loginOutBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after dismiss() is requested, once for each tap on the button.
                mIonLoginOutListener.onClick();

            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_forcelogout_layout;
    }

    public interface IOnLoginOutListener {
        void onClick();
    }
}
