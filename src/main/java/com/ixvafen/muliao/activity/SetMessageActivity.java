/*
 * Shows and changes three notification settings: sound, vibration and offline push.
 * initAllMembersView reads the alert mode string from the app model and the per-user push flag,
 * then sets the booleans and switch images to match. message flips the flag for the tapped switch
 * and redraws its image. For sound or vibration it passes both flags to setSoundAndVibrate, which
 * turns them back into one of four mode strings and JPush defaults. Turning push off asks for
 * confirmation first; turning it on happens at once, and both paths store the flag and update the
 * IM SDK's offline push setting.
 */
package com.ixvafen.muliao.activity;

import android.app.Notification;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.dialog.ConfirmPopup;

/**
 * 消息设置
 */
public class SetMessageActivity extends ToolBarActivity {

    @Bind(R.id.iv_shengyin)
    ImageView iv_shengyin;
    @Bind(R.id.iv_zhendong)
    ImageView iv_zhendong;
    @Bind(R.id.iv_lixianTuisong)
    ImageView iv_lixianTuisong;

    /**
     * isSound and isZhen start false and become true only from the stored mode. setSoundAndVibrate
     * relies on them, so they must always match the images shown.
     */
    public boolean isSound;
    public boolean isZhen;
    /**
     * The default of true is always replaced in initAllMembersView by the stored per-user value.
     */
    public boolean isTuiSong = true;

    @Override
    protected String provideTitle() {
        return "消息设置";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_setmessage;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Mapping: "VIBRATE" means vibrate only, "SOUND" means sound only and "ALL" means both.
        // Any other value, including "NO" or null, shows both off. The constant is on the left of
        // equals, so a null mode does not throw.
        if (("VIBRATE").equals(BaseApp.getModel().getMessageAlertMode())) {
            isZhen = true;
            iv_shengyin.setImageResource(R.mipmap.kaiguan_0);
            iv_zhendong.setImageResource(R.mipmap.kaiguan_1);
        } else if (("SOUND").equals(BaseApp.getModel().getMessageAlertMode())) {
            isSound = true;
            iv_shengyin.setImageResource(R.mipmap.kaiguan_1);
            iv_zhendong.setImageResource(R.mipmap.kaiguan_0);
        } else if (("ALL").equals(BaseApp.getModel().getMessageAlertMode())) {
            isSound = true;
            isZhen = true;
            iv_shengyin.setImageResource(R.mipmap.kaiguan_1);
            iv_zhendong.setImageResource(R.mipmap.kaiguan_1);
        } else {
            iv_shengyin.setImageResource(R.mipmap.kaiguan_0);
            iv_zhendong.setImageResource(R.mipmap.kaiguan_0);
        }

        // This key, the user code plus "-tuisong", is the same one message writes to.
        if (UserUtil.getTuisong(UserUtil.getUser().UserCode + "-tuisong")) {
            isTuiSong = true;
            iv_lixianTuisong.setImageResource(R.mipmap.kaiguan_1);
        } else {
            isTuiSong = false;
            iv_lixianTuisong.setImageResource(R.mipmap.kaiguan_0);
        }
    }

    @OnClick({R.id.iv_lixianTuisong, R.id.iv_shengyin, R.id.iv_zhendong})
    protected void message(View view){
        switch (view.getId()) {
            case R.id.iv_shengyin:  //声音
                // Flip, redraw, then save the combined state. For example, if vibration is on and
                // sound is turned on, the saved mode becomes "ALL".
                isSound = !isSound;
                if (isSound) {
                    iv_shengyin.setImageResource(R.mipmap.kaiguan_1);
                } else {
                    iv_shengyin.setImageResource(R.mipmap.kaiguan_0);
                }
                setSoundAndVibrate(isSound, isZhen);
                break;
            case R.id.iv_zhendong:  //震动
                isZhen = !isZhen;
                if (isZhen) {
                    iv_zhendong.setImageResource(R.mipmap.kaiguan_1);
                } else {
                    iv_zhendong.setImageResource(R.mipmap.kaiguan_0);
                }
                setSoundAndVibrate(isSound, isZhen);
                break;
            case R.id.iv_lixianTuisong:  //离线推送
                // When push is on, a tap only opens the confirm popup; all state changes wait for
                // its onClick, so dismissing the popup leaves everything as it was.
                if (isTuiSong) {
                    new XPopup.Builder(getContext())
                            .asCustom(new ConfirmPopup(getContext(), "关闭消息推送后将收不到离线消息，确认关闭推送么？", new ConfirmPopup.IOnConfirmClick() {
                                @Override
                                public void onClick() {
                                    // isTuiSong is true here, so flipping it gives false. The
                                    // stored flag, the image and the SDK setting are then all set
                                    // to off to match.
                                    isTuiSong = !isTuiSong;
                                    UserUtil.putTuisong(UserUtil.getUser().UserCode + "-tuisong", false);
                                    iv_lixianTuisong.setImageResource(R.mipmap.kaiguan_0);
                                    //关闭离线推送
                                    TIMOfflinePushSettings pushSettings = new TIMOfflinePushSettings();
                                    pushSettings.setEnabled(false);
                                    TIMManager.getInstance().setOfflinePushSettings(pushSettings);
                                }
                            }))
                            .show();
                } else {
                    // Re-enabling needs no confirmation; the flag, the stored value, the image and
                    // the SDK setting are all set to on.
                    isTuiSong = !isTuiSong;
                    UserUtil.putTuisong(UserUtil.getUser().UserCode + "-tuisong", true);
                    iv_lixianTuisong.setImageResource(R.mipmap.kaiguan_1);
                    //打开离线推送
                    TIMOfflinePushSettings pushSettings = new TIMOfflinePushSettings();
                    pushSettings.setEnabled(true);
                    TIMManager.getInstance().setOfflinePushSettings(pushSettings);
                }
                break;
        }
    }

    /**
     * JPush 推送提示
     */
    BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
            getContext());
    /**
     * Turns the two flags into a mode string saved in the app model, which initAllMembersView
     * reads next time, and a notification defaults value on the shared builder. It then registers
     * that builder as JPush's default. Cases: vibrate only gives "VIBRATE" with DEFAULT_VIBRATE,
     * sound only gives "SOUND" with DEFAULT_SOUND, both give "ALL" with DEFAULT_ALL, and neither
     * gives "NO" with DEFAULT_LIGHTS. The parameters shadow the fields, and only the parameters
     * are read.
     */
    private void setSoundAndVibrate(boolean isSound, boolean isVibrate) {
        builder.statusBarDrawable = R.mipmap.logo;
        if (isVibrate && !isSound) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
            BaseApp.getModel().setMessageAlertMode("VIBRATE");
        } else if (isSound && !isVibrate) {
            BaseApp.getModel().setMessageAlertMode("SOUND");
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        } else if (isSound && isVibrate) {
            BaseApp.getModel().setMessageAlertMode("ALL");
            builder.notificationDefaults = Notification.DEFAULT_ALL;
        } else {
            // "NO" is not matched in initAllMembersView and falls to its else branch, which
            // likewise shows both switches off.
            BaseApp.getModel().setMessageAlertMode("NO");
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
