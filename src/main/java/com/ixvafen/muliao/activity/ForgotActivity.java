/*
 * Runs the forgot-password screen. The code button checks the phone number, asks the server to
 * send an SMS code and then locks itself behind a 60-second countdown. The submit button passes
 * the phone, code and new password to the presenter, which calls success() to close the screen.
 * The canSendCode flag is shared by the click handler, the request callback and the countdown
 * timer, and it ties them together.
 */
package com.ixvafen.muliao.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.ForgotPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

public class ForgotActivity extends ToolBarActivity<ForgotPresenter> implements StateView {

    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_password)
    EditText et_password;
    /**
     * Starts false and becomes true only in initAllMembersView, so code-button clicks do nothing
     * before setup. It is false again from a successful send until the countdown ends.
     */
    private boolean canSendCode = false;
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_forgot;
    }

    @Override
    protected String provideTitle() {
        return "忘记密码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ForgotPresenter createPresenter() {
        return new ForgotPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Lets the very first send through.
        canSendCode = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_code,R.id.tv_submit})
    protected void button(View view) {
        // The phone number is read once for both buttons, because submit needs it as well.
        String tel = et_tel.getText().toString().trim();
        switch (view.getId()){
            case R.id.tv_code:
                // While the countdown runs, taps on the code button are ignored without any
                // message.
                if (canSendCode){
                    hideSoftMethod( et_tel);
                    if (StringUtil.isEmpty(tel)){
                        ToolsUtils.toast(view.getContext(), "手机号不能为空");
                        return;
                    }
                    // Format is checked only after the empty check, so a blank field always gets
                    // the "cannot be empty" toast.
                    if (!TextUtil.isMobile(tel)) {
                        ToolsUtils.toast(view.getContext(), "手机号格式无效");
                        return;
                    }
                    // Constructing SubscriberRes starts the request. canSendCode is cleared only in
                    // onSuccess, so the button stays usable until a send succeeds.
                    new SubscriberRes<String>(rootView,Net.getServices().SendSms(tel, 2)) {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtil.toastShortMessage("发送成功！");
                            canSendCode = false;
                            // Counts down 60000 ms with a tick every 1000 ms. Each tick rewrites
                            // the tv_code label, and onFinish reopens sending.
                            MyCount myCount = new MyCount(60000,1000);
                            myCount.start();
                        }

                        @Override
                        public void completeDialog() {

                        }
                    };
                }
                break;
            case R.id.tv_submit:
                // The code and password get no local checks here. They go to the presenter just as
                // typed, trimmed only.
                hideSoftMethod( et_tel);
                String sms = et_code.getText().toString().trim();
                String pwd = et_password.getText().toString().trim();
                presenter.forget(rootView,tel,sms,pwd);
                break;
        }
    }

    @Override
    public void success() {
        // The presenter calls this after a reset request succeeds, and the screen then closes.
        finishActivity();
    }


    @Override
    public void verification() {
    }

    /**
     * 时间计数器
     */
    class MyCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            canSendCode = true;
            // After unbind has set tv_code to null, a timer event that still arrives skips the
            // label update. canSendCode is reset either way.
            if (tv_code!=null){
                tv_code.setText("验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            if (tv_code!=null){
                // Integer division drops fractions. For example, 59990 ms left shows "59s" and 999
                // ms shows "0s".
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }
}
