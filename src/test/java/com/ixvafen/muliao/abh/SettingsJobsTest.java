/*
 * Robolectric tests for the settings screens: cache size and clearing, message alerts and offline
 * push, chat background, privacy switches, font size, and feedback or report. Each test creates
 * its user, opens a screen directly or from the intent its parent screen started, and checks both
 * the UI and the stored state in UserUtil, BaseApp's model or the server. chatWithFriend() and
 * withText() serve the last two tests. They open a real chat after a setting is changed and check
 * that the font size and background take effect there.
 */
package com.ixvafen.muliao.abh;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.OpintionActivity;
import com.ixvafen.muliao.activity.SetAnQuanActviity;
import com.ixvafen.muliao.activity.SetChatActivity;
import com.ixvafen.muliao.activity.SetFrontActivity;
import com.ixvafen.muliao.activity.SettingActivity;
import com.ixvafen.muliao.activity.ImageBgActivity;
import com.ixvafen.muliao.activity.SetMessageActivity;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.utils.StringUtil;
import org.robolectric.shadows.ShadowDialog;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Area H: settings, privacy switches, feedback and report. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends TestEnv {

    @Test
    public void h1_cacheSizeShownAndCleared() throws Exception {
        newUser("缓存");
        // A 3 KB file in the app cache makes the shown size non-zero.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        java.nio.file.Files.write(f.toPath(), new byte[3 * 1024]);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The size is shown with two decimals and a KB suffix, such as "3.00KB". The exact value
        // is not fixed.
        assertTrue(text(s, R.id.tv_huancun).matches("\\d+\\.\\d\\dKB") && !"0.00KB".equals(text(s, R.id.tv_huancun)));
        click(s, R.id.ll_clean);
        assertEquals("0.00KB", text(s, R.id.tv_huancun));
        // Clearing resets the label to "0.00KB" and deletes the file itself.
        assertFalse(f.exists());
        click(s, R.id.ll_change);
        assertNotNull(started(com.ixvafen.muliao.activity.ChangeActivity.class));
    }

    @Test
    public void h1_messageAlerts_soundVibrateAndOfflinePush() throws Exception {
        User me = newUser("提醒");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s, R.id.ll_message);
        SetMessageActivity m = Robolectric.buildActivity(SetMessageActivity.class, started(SetMessageActivity.class)).setup().get();
        click(m, R.id.iv_shengyin);
        click(m, R.id.iv_zhendong);
        // After sound and vibrate are both tapped, the mode is "ALL". Tapping sound again leaves
        // "VIBRATE".
        assertEquals("ALL", BaseApp.getModel().getMessageAlertMode());
        click(m, R.id.iv_shengyin);
        assertEquals("VIBRATE", BaseApp.getModel().getMessageAlertMode());

        // push off only after the confirm popup, kept per user
        UserUtil.putTuisong(me.code + "-tuisong", true);
        SetMessageActivity p = Robolectric.buildActivity(SetMessageActivity.class).setup().get();
        assertTrue(p.isSound == false && p.isZhen);
        click(p, R.id.iv_lixianTuisong);
        // Tapping the push switch only opens a confirm dialog, so the stored value is still true.
        assertTrue(UserUtil.getTuisong(me.code + "-tuisong"));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_sure).performClick();
        idle();
        // Confirming turns it off both in storage and in the screen's isTuiSong.
        assertFalse(UserUtil.getTuisong(me.code + "-tuisong"));
        assertFalse(p.isTuiSong);
        click(p, R.id.iv_lixianTuisong);
        // Turning push back on takes effect at once, with no dialog.
        assertTrue(UserUtil.getTuisong(me.code + "-tuisong"));
    }

    @Test
    public void h1_chatBackgroundSetAndReset() throws Exception {
        newUser("背景");
        galleryPicture("bg.png");
        SetChatActivity c = Robolectric.buildActivity(SetChatActivity.class).setup().get();
        click(c, R.id.ll_bg);
        ImageBgActivity a = Robolectric.buildActivity(ImageBgActivity.class, started(ImageBgActivity.class)).setup().get();
        click(a, R.id.ll_xiangce);
        pickFirstPicture(a);
        waitToast("设置成功");
        // After upload, TalkBackGround holds an http URL.
        waitFor("background stored", () -> UserUtil.getUser().TalkBackGround != null && UserUtil.getUser().TalkBackGround.startsWith("http"));
        click(a, R.id.tv_chongzhi);
        waitToast("重置成功");
        // Reset clears it to empty, as tested by StringUtil.isEmpty.
        waitFor("background reset", () -> StringUtil.isEmpty(UserUtil.getUser().TalkBackGround));
    }

    @Test
    public void h1_addMeWithoutApproval() throws Exception {
        User other = newUser("申请人");
        User me = newUser("免验证");
        SetAnQuanActviity a = Robolectric.buildActivity(SetAnQuanActviity.class).setup().get();
        // The switch starts off, and tapping it turns IsAddFriendNotPass on.
        waitFor("profile loaded", () -> !UserUtil.getUser().IsAddFriendNotPass);
        click(a, R.id.iv_add_notpass);
        waitToast("设置成功");
        waitFor("switch on", () -> UserUtil.getUser().IsAddFriendNotPass);

        signIn(other);
        Net.getService().ApplyFriend(me.id, "").execute();
        boolean friends = false;
        // The OR keeps true once any friend entry matches me. A plain request with no approval
        // step must already have made them friends.
        for (com.ixvafen.muliao.beans.FriendBean f : Net.getService().FriendList("").execute().body().data) friends |= me.id.equals(f.FriendId);
        assertTrue(friends);
    }

    @Test
    public void h1_findMeByPhoneOff_thenNotFoundByPhone() throws Exception {
        User me = newUser("隐私");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s, R.id.ll_anquan);
        SetAnQuanActviity a = Robolectric.buildActivity(SetAnQuanActviity.class, started(SetAnQuanActviity.class)).setup().get();
        // Search by mobile starts on, and the tap turns it off.
        waitFor("profile loaded", () -> UserUtil.getUser().IsSearchMeByMobile);
        click(a, R.id.iv_search_mobile);
        waitToast("设置成功");
        waitFor("switch off", () -> !UserUtil.getUser().IsSearchMeByMobile);

        newUser("路人");
        // Both searches are signed with the MD5 of the key, "search" and the term. The mobile now
        // finds nothing, while the code still finds me.
        assertNull(Net.getService().SearchFriend(me.mobile, HttpUtils.getMD5("YOUR_SIGN_KEY" + "search" + me.mobile)).execute().body().data);
        assertNotNull(Net.getService().SearchFriend(me.code, HttpUtils.getMD5("YOUR_SIGN_KEY" + "search" + me.code)).execute().body().data);
    }

    @Test
    public void h1_fontSizeStoredPerUser() throws Exception {
        User me = newUser("字体");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s, R.id.ll_liaotian);
        SetChatActivity c = Robolectric.buildActivity(SetChatActivity.class, started(SetChatActivity.class)).setup().get();
        click(c, R.id.ll_front);
        SetFrontActivity f = Robolectric.buildActivity(SetFrontActivity.class, started(SetFrontActivity.class)).setup().get();
        android.widget.SeekBar bar = f.findViewById(R.id.frontSeekBar);
        bar.setProgress(8);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to save. Progress 8 is stored as size 20 under the code plus "-front".
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(20, UserUtil.getFrontSize(me.code + "-front"));
    }

    @Test
    public void h2_feedbackAndReport() throws Exception {
        newUser("反馈");
        OpintionActivity a = Robolectric.buildActivity(OpintionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpintionActivity.class).putExtra("title", "意见反馈")).setup().get();
        click(a, R.id.tv_submit);
        // An empty submit is refused with a toast, and the screen stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_content, "希望增加夜间模式");
        click(a, R.id.tv_submit);
        waitToast("意见反馈成功");
        assertTrue(a.isFinishing());

        OpintionActivity r = Robolectric.buildActivity(OpintionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpintionActivity.class).putExtra("title", "举报")).setup().get();
        // The "title" extra switches the screen to report mode, with its own label and success
        // toast.
        assertEquals("举报", text(r, R.id.tv_text));
        type(r, R.id.et_content, "发布广告");
        click(r, R.id.tv_submit);
        waitToast("举报成功");
    }

    /** Opens a chat with a new friend of me and sends a line. */
    private static com.ixvafen.muliao.activity.ChatActivity chatWithFriend(User me, String line) throws Exception {
        // peer asks me, then me signs in and accepts with 1. The chat opens between friends.
        User peer = newUser("聊天对象");
        Net.getService().ApplyFriend(me.id, "").execute();
        signIn(me);
        Net.getService().DealApplyFriend(peer.id, 1, "").execute();
        // The ChatInfo names a C2C conversation with the peer's code and nickname. The peer's id
        // is passed separately.
        com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo info = new com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo();
        info.setType(com.tencent.imsdk.TIMConversationType.C2C);
        info.setId(peer.code);
        info.setChatName(peer.nick);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.ixvafen.muliao.activity.ChatActivity.class)
                .putExtra("chatInfo", info).putExtra("id", peer.id);
        com.ixvafen.muliao.activity.ChatActivity chat = Robolectric.buildActivity(com.ixvafen.muliao.activity.ChatActivity.class, i).setup().get();
        idle();
        com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout layout = chat.findViewById(R.id.chat_layout);
        layout.getInputLayout().getTextInput().setText(line);
        android.view.View send = null;
        // The send button is found by its "发送" text among touchable views. If several match, the
        // last one wins.
        for (android.view.View v : chat.getWindow().getDecorView().getTouchables())
            if (v instanceof android.widget.TextView && "发送".equals(((android.widget.TextView) v).getText().toString())) send = v;
        send.performClick();
        idle();
        return chat;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null.
     */
    private static android.widget.TextView withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()))
            return (android.widget.TextView) root;
        if (root instanceof android.view.ViewGroup)
            for (int k = 0; k < ((android.view.ViewGroup) root).getChildCount(); k++) {
                android.widget.TextView t = withText(((android.view.ViewGroup) root).getChildAt(k), text);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void h1_chatBubblesUseFontSize() throws Exception {
        User me = newUser("大字");
        SetFrontActivity f = Robolectric.buildActivity(SetFrontActivity.class).setup().get();
        android.widget.SeekBar bar = f.findViewById(R.id.frontSeekBar);
        // Progress 8 stores 20, as the font test above shows. The bubble is expected to be 20 sp
        // converted to pixels, within 0.01.
        bar.setProgress(8);
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        com.ixvafen.muliao.activity.ChatActivity chat = chatWithFriend(me, "看得清吗");
        android.widget.TextView bubble = withText(chat.findViewById(R.id.chat_layout), "看得清吗");
        assertNotNull(bubble);
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 20,
                chat.getResources().getDisplayMetrics()), bubble.getTextSize(), 0.01);
    }

    @Test
    public void h1_chatShowsBackground() throws Exception {
        User me = newUser("有背景");
        galleryPicture("chatbg.png");
        ImageBgActivity a = Robolectric.buildActivity(ImageBgActivity.class).setup().get();
        // The picture is chosen from the ll_xuanze entry instead of ll_xiangce, which the earlier
        // background test used.
        click(a, R.id.ll_xuanze);
        pickFirstPicture(a);
        waitToast("设置成功");
        com.ixvafen.muliao.activity.ChatActivity chat = chatWithFriend(me, "背景");
        com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout layout = chat.findViewById(R.id.chat_layout);
        android.view.View parent = (android.view.View) layout.getMessageLayout().getParent();
        // The background is drawn on the message list's parent view and becomes a BitmapDrawable
        // once the image loads.
        waitFor("chat background", () -> parent.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
