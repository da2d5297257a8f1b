/*
 * Collects sign-up data and calls RegisterPresenter.register once the local checks pass. An image
 * must be uploaded first. Tapping iv_head asks for camera and storage permission, and on grant
 * presenter.config is called. onActivityResult shows the cut image and uploads it, and the
 * returned Url goes into head, without which registration is refused. A code request calls SendSms
 * directly; on success it starts a 60-second MyCount that keeps canSendCode false and shows the
 * seconds left on tv_code.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.RegisterPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterActivity extends ToolBarActivity<RegisterPresenter> implements StateView {

    @Bind(R.id.iv_head)
    ImageView iv_head;

    @Bind(R.id.et_name)
    EditText et_name;

    @Bind(R.id.et_tel)
    EditText et_tel;

    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_password)
    EditText et_password;

    /**
     * Becomes true in initAllMembersView. It turns false only after a successful SendSms and true
     * again in MyCount.onFinish, so tv_code clicks in that window do nothing.
     */
    private boolean canSendCode = false;
    /**
     * Server Url of the uploaded image, set only by UploadImgByFile's success callback. It stays
     * null until then, which blocks registration.
     */
    public String head;

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected String provideTitle() {
        return "注册";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_register;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        canSendCode = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Counts down on tv_code while a resend is blocked. tv_code is checked for null because unbind
     * can clear the field while the timer keeps running.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            if (tv_code!=null){
                tv_code.setText("发送验证码");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_code!=null){
                // Integer division truncates: 59400 ms left shows "59s" and 900 ms shows "0s".
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }

        }
    }

    @OnClick({R.id.iv_head, R.id.tv_code, R.id.tv_register,R.id.tv_xieyi})
    protected void message(View view) {
        // Read before the switch because both tv_register and tv_code check it. The iv_head and
        // tv_xieyi branches don't use it.
        String phone = et_tel.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_register:
                hideSoftMethod(et_tel);
                String code = et_code.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                String name = et_name.getText().toString();
                // The checks run in a fixed order and stop at the first failure, so only one toast
                // appears: empty phone, bad phone format, empty password, empty name, no uploaded
                // head, then a password shorter than 6. code is not checked and is passed on as
                // typed, even empty.
                if (StringUtil.isEmpty(phone)) {
                    ToolsUtils.toast(getContext(), "手机号不能为空");
                    return;
                }
                if (!TextUtil.isMobile(phone)) {
                    ToolsUtils.toast(getContext(), "手机号格式无效");
                    return;
                }

                if (StringUtil.isEmpty(password)) {
                    ToolsUtils.toast(getContext(), "密码不能为空");
                    return;
                }
                if (StringUtil.isEmpty(name)) {
                    ToolsUtils.toast(getContext(), "昵称不能为空");
                    return;
                }
                if (StringUtil.isEmpty(head)) {
                    ToolsUtils.toast(getContext(), "请选择头像");
                    return;
                }
                // Length is counted after trim, so " 12345 " counts as 5 characters and is
                // rejected.
                if (password.length()<6){
                    ToolsUtils.toast(getContext(), "密码长度不能少于6位");
                    return;
                }
                presenter.register(rootView,phone,password,code,name,head);
                break;
            case R.id.tv_code:
                // While the countdown runs, this is false and the click is dropped without a
                // message.
                if (canSendCode) {
                    hideSoftMethod(et_tel);
                    if (StringUtil.isEmpty(phone)) {
                        ToastUtil.toastShortMessage("手机号不能为空");
                        return;
                    }
                    if (!TextUtil.isMobile(phone)) {
                        ToastUtil.toastShortMessage("手机格式无效");
                        return;
                    }
                    // canSendCode changes only in onSuccess, so a failed send leaves the button usable
                    // at once.
                    new SubscriberRes<String>(rootView, Net.getServices().SendSms(phone, 1)) {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtil.toastShortMessage("发送成功！");
                            // block resending until the countdown finishes
                            canSendCode = false;
                            new MyCount(60000, 1000).start();
                        }

                        @Override
                        public void completeDialog() {
                        }
                    };
                }
                break;
            case R.id.iv_head:
                // presenter.config runs only after both permissions are granted. On denial
                // onDenied does nothing, so the screen stays as it was.
                PermissionCompat.create(this)
                        .permissions(android.Manifest.permission.CAMERA,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .explain("相机", "存储")
                        .retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onGrant() {
                                presenter.config(RegisterActivity.this);
                            }

                            @Override
                            public void onDenied(String permission, boolean never) {
                            }
                        }).build()
                        .request();
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(getContext(), WebUrlActivity.class).putExtra("title", "用户协议").putExtra("type", 0));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086: result of the avatar picker started by the presenter
        if (requestCode == 10086 && resultCode == RESULT_OK)
            if (data != null) {
                // Only the first picked item is used, and its cut path both updates iv_head (with
                // 100 as the size argument) and is uploaded. The image is shown before the upload
                // ends, so head can still be null if register is tapped early.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                TextUtil.getImagePath(getContext(), images.get(0).getCutPath(), iv_head, 100);
                // type 0 goes both into the request and into the signature string built from it.
                UploadImgByFile(rootView, images.get(0).getCutPath(), 0);
            }
    }

    /**
     * Sends the file at path as a multipart form part named "file" with media type image/png. On
     * success, the server's Url is stored in head, which the tv_register checks require before
     * register is called.
     */
    public void UploadImgByFile(View view, String path, int type) {
        File file = new File(path);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        // request signature: MD5 of the sign key followed by "type" and its value
        new SubscriberRes<UserBean>(view, Net.getServices().UploadImgByFile(type, body, HttpUtils.getMD5( "SIGN_KEY_PLACEHOLDER" + "type" + type))) {
            @Override
            public void onSuccess(UserBean bean) {
                // head is overwritten on each successful upload, so picking again replaces the
                // earlier Url.
                head=bean.Url;
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    @Override
    public void success() {

    }

    @Override
    public void verification() {

    }
}
