/*
 * Login screen with two modes, account and password or phone and SMS code, switched by the
 * rl_zhanghao and rl_duanxin taps that set type and swap the visible panels. Every tap arrives in
 * message, which validates the phone before requesting a code and starts a 60-second countdown on
 * success. For login, message hands the trimmed inputs to LoginPresenter according to type. model
 * stores the returned user, logs into TUIKit and pushes the avatar and nickname to the IM profile
 * before moving on. canSendCode is shared by the code button, the request callbacks and MyCount.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.LoginPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

import java.util.HashMap;

public class LoginActivity extends ToolBarActivity<LoginPresenter> implements EntityView<UserBean> {

    @Bind(R.id.iv_zhanghao)
    ImageView iv_zhanghao;
    @Bind(R.id.iv_duanxin)
    ImageView iv_duanxin;
    @Bind(R.id.ll_zhanghao)
    LinearLayout ll_zhanghao;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.ll_duanxin)
    LinearLayout ll_duanxin;
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_xieyi)
    TextView tv_xieyi;
    /**
     * Read by the tv_login branch: 1 sends username and password, and any other value sends phone
     * and code. Only the rl_zhanghao and rl_duanxin taps change it.
     */
    public int type = 1;
    /**
     * Stays false until initAllMembersView runs, so taps on tv_code before the views are set up
     * send nothing.
     */
    private boolean canSendCode = false;
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected String provideTitle() {
        return "登录";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_login;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        iv_back.setVisibility(View.GONE);
        // When a stored user exists, its phone fills both the SMS phone field and the username
        // field, so either mode starts with that number.
        if (BaseApp.getModel() != null) {
            TextUtil.setText(et_tel, BaseApp.getModel().getUserPhone());
            TextUtil.setText(et_username, BaseApp.getModel().getUserPhone());
        }
        canSendCode = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.rl_duanxin, R.id.tv_forgot, R.id.rl_zhanghao, R.id.tv_code, R.id.tv_login, R.id.tv_regist, R.id.tv_xieyi})
    protected void message(View view) {
        // The view id picks the action, and any id outside the switch is ignored.
        switch (view.getId()) {
            case R.id.rl_duanxin:
                // Switching mode only changes type and visibility; text already typed in the
                // hidden panel is kept.
                type = 2;
                iv_zhanghao.setVisibility(View.GONE);
                ll_zhanghao.setVisibility(View.GONE);
                iv_duanxin.setVisibility(View.VISIBLE);
                ll_duanxin.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_zhanghao:
                type = 1;
                iv_zhanghao.setVisibility(View.VISIBLE);
                ll_zhanghao.setVisibility(View.VISIBLE);
                iv_duanxin.setVisibility(View.GONE);
                ll_duanxin.setVisibility(View.GONE);
                break;
            case R.id.tv_code:
                String mobile = et_tel.getText().toString();
                // The checks run in order (empty, then format, then whether a send is allowed), so
                // the user sees one toast for the first problem found.
                if (StringUtil.isEmpty(mobile)) {
                    ToolsUtils.toast(getContext(), "手机号不能为空");
                } else if (!TextUtil.isMobile(mobile)) {
                    ToolsUtils.toast(getContext(), "手机号格式无效");
                } else if (canSendCode) {// no second code while the countdown runs
                    canSendCode = false;
                    new SubscriberRes<String>(rootView, Net.getServices().SendSms(mobile, 0)) {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtil.toastShortMessage("发送成功！");
                            // 60000 ms with 1000 ms ticks gives about sixty one-second updates on
                            // tv_code, after which onFinish allows sending again.
                            new MyCount(60000, 1000).start();
                        }

                        @Override
                        public void completeDialog() {
                            canSendCode = true;// a failed send may be retried at once
                        }
                    };
                }
                break;
            case R.id.tv_login:
                if (type == 1) {
                    String username = et_username.getText().toString().trim();
                    String password = et_password.getText().toString().trim();
                    presenter.login(rootView, username, password);
                } else {
                    presenter.loginBySms(rootView, et_tel.getText().toString().trim(), et_code.getText().toString().trim());
                }
                break;
            case R.id.tv_regist:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forgot:
                startActivity(ForgotActivity.class);
                break;
            case R.id.tv_xieyi:
                // Passes a page title and a type of 0 as extras for WebUrlActivity to read.
                startActivity(new Intent(getContext(), WebUrlActivity.class).putExtra("title", "用户隐私声明").putExtra("type", 0));
                break;
        }
    }


    @Override
    public void model(final UserBean data) {
        // The user is saved first, then the manager flag on BaseApp's model is set to 0, and only
        // then does the IM login start.
        UserUtil.putUser(data);
        BaseApp.getModel().setManager(0);
       // Logs into TUIKit with UserCode and RYToken. Success goes on to the profile update;
       // failure only shows a toast and leaves the user on this screen.
       TUIKit.login(data.UserCode, data.RYToken, new IUIKitCallBack() {
           @Override
           public void onSuccess(Object result) {
               HashMap<String, Object> profileMap = new HashMap<>();
               // Avatar and nickname are added only when HeadUrl is non-empty; otherwise an empty
               // map is still submitted, and the update's success still leads on.
               if (!StringUtil.isEmpty(data.HeadUrl)) {
                   profileMap.put("Tag_Profile_IM_Image", TextUtil.getImagePaths(data.HeadUrl));
                   profileMap.put("Tag_Profile_IM_Nick", data.NickName);
               }
               // MainActivity is opened and this screen finished only from this profile-update
               // success callback. A failed update leaves the user on the login screen, told why.
               TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                   @Override
                   public void onError(int code, String desc) {
                       ToastUtil.toastLongMessage("登录失败, errCode = " + code + ", errInfo = " + desc);
                   }

                   @Override
                   public void onSuccess() {
                       startActivity(MainActivity.class);
                       finish();
                   }
               });

           }

           @Override
           public void onError(String module, final int code, final String desc) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // Error 6208 gets its own message asking the user to log in again; every
                       // other code shows the raw code and description.
                       if(code==6208){
                           ToastUtil.toastLongMessage("您的账号已在其他设备登录，请重新登录！");
                       }else{
                           ToastUtil.toastLongMessage("登录失败, errCode = " + code + ", errInfo = " + desc);
                       }
                   }
               });
           }
       });
    }


    /**
     * Countdown for the code button: it writes the remaining seconds to tv_code and reopens
     * sending when it ends.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            // The timer is not tied to the screen's lifetime, so tv_code may already be null if
            // the binder's unbind has run.
            if (tv_code != null) {
                tv_code.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_code != null) {
                // Integer division truncates, so 59999 ms left shows "59s".
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

}
