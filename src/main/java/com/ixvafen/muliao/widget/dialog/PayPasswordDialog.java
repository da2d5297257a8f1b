/*
 * Bottom sheet that hosts a PayPasswordView and routes its three events. Cancel dismisses the
 * sheet. Forget opens PayPasswordActivity while the sheet stays up. A completed password dismisses
 * the sheet and passes the entered string to IOnPasswordComplete.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.PayPasswordActivity;
import com.ixvafen.muliao.widget.PayPasswordView;

public class PayPasswordDialog extends BottomPopupView {

    private Context mContext;
    private IOnPasswordComplete mOnPasswordComplete;

    /**
     * onPasswordComplete may be null, in which case a completed password just closes the sheet.
     */
    public PayPasswordDialog(@NonNull Context context, IOnPasswordComplete onPasswordComplete) {
        super(context);
        mContext = context;
        mOnPasswordComplete = onPasswordComplete;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PayPasswordView passwordView = findViewById(R.id.payView);

        passwordView.setiOnEvent(new PayPasswordView.IOnEvent() {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onForget() {
                // Starts the password screen from the stored context without dismissing this
                // sheet.
                Intent intent = new Intent(mContext, PayPasswordActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type","change");                                     // INTENT   将Bundle传递
                // The Bundle travels as one extra under "data", so the receiving activity must
                // read that Bundle first and then "type" inside it.
                intent.putExtra("data",bundle);
                mContext.startActivity(intent);
            }

            @Override
            public void onPasswordFull(String psw) {
                // Dismissal happens before the null check, so the sheet closes even when no
                // listener is set.
                dismiss();
                if (mOnPasswordComplete != null) {
                    mOnPasswordComplete.onCompleted(psw);
                }
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_paypass_layout;
    }

    public interface IOnPasswordComplete {
        void onCompleted(String psw);
    }
}
