/*
 * Screen for setting or changing the payment password. The user enters a phone number, a
 * verification code and the password twice. The code button asks the presenter to validate the
 * phone and send a code, and the presenter answers through verification(), which starts a
 * 60-second countdown that blocks resending. Submit passes every trimmed input to the presenter,
 * and success() closes the screen.
 */
package com.ixvafen.muliao.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.presenter.PayPasswordPresenter;
import com.ixvafen.muliao.view.StateView;

public class PayPasswordActivity extends ToolBarActivity<PayPasswordPresenter> implements StateView {

@Bind(R.id.et_tel)
EditText et_tel;
@Bind(R.id.et_code)
EditText et_code;
@Bind(R.id.tv_code)
TextView tv_code;
@Bind(R.id.et_password)
EditText et_password;
@Bind(R.id.et_passwords)
EditText et_passwords;

/**
 * Stays false until initAllMembersView, false during the countdown, and true again when the timer
 * finishes.
 */
private boolean canSendCode = false;
/**
 * 0 means set and 1 means change. It is assigned inside provideTitle, so the base class must call
 * that before the code button is tapped for the mode to reach validphone.
 */
private int type = 0;

    @Override
    protected String provideTitle() {


        // Change mode needs a "data" bundle whose "type" string is non-null. The value itself is
        // never read.
        if (getIntent().getBundleExtra("data")!=null&&getIntent().getBundleExtra("data").getString("type")!=null){
            type = 1;
            return "修改支付密码";
        }else {
            return "设置支付密码";
        }

    }

    @Override
    public PayPasswordPresenter createPresenter() {
        return new PayPasswordPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_pay_password;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        canSendCode = true;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_code,R.id.tv_submit})
    protected void message(View view){
        // The phone is trimmed once and used by both buttons.
        String phone=et_tel.getText().toString().trim();
        switch (view.getId()){
            case R.id.tv_code:
                // Taps during the countdown, or before setup, are ignored.
                if(canSendCode)
                {
                    hideSoftMethod(et_tel);
                    presenter.validphone(rootView,phone,type);
                }
                break;
            case R.id.tv_submit:
                hideSoftMethod(et_tel);
                String code=et_code.getText().toString().trim();
                String password=et_password.getText().toString().trim();
                // Both password entries go to the presenter trimmed. Whether they match is not
                // checked in this class.
                presenter.paypassword(rootView,phone,password,et_passwords.getText().toString().trim(),code);
                break;
        }
    }


    @Override
    public void success(){
        finishActivity();
    }
    @Override
    public void verification() {
        canSendCode = false;
        // Runs for 60000 ms, ticking every 1000 ms, and clears canSendCode first so a second tap
        // cannot start another timer.
        new MyCount(1000 * 60, 1000).start();
    }
    /**
     * 自定义定时器
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            // tv_code is null once the binder's unbind has run, and the timer can still fire after
            // that.
            if (tv_code != null)
                tv_code.setText("验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, rounded down. For example, 59999 ms shows "59s".
            if (tv_code != null)
                tv_code.setText((millisUntilFinished / 1000) + "s");
        }

    }
}
