/*
 * Robolectric tests that drive MainActivity and the screens reached from it: the tab bar and its
 * badges, the home tiles, the Me tab, own and other profiles, QR cards and QR scanning, all
 * checked against the TestEnv backend. setUp turns on location and grants camera, storage and
 * location permissions before each test. main(), tab() and color() build a fully set-up
 * MainActivity, pick the visible fragment of a class and read a label's text colour. scan() writes
 * a QR picture as the newest file in the public Pictures folder, taps scan on the Find tab, runs
 * CaptureActivity and feeds its result back to MainActivity. scanText() feeds a text result
 * straight back to MainActivity instead. Each test creates its own users, so the expected counts
 * and lists start from that test's own setup.
 */
package com.ixvafen.muliao.abh;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.CollectActivity;
import com.ixvafen.muliao.activity.ErWeiMaActivity;
import com.ixvafen.muliao.activity.KeFuActivity;
import com.ixvafen.muliao.activity.MainActivity;
import com.ixvafen.muliao.activity.OpintionActivity;
import com.ixvafen.muliao.activity.OtherActivity;
import com.ixvafen.muliao.activity.PengYouQuanActivity;
import com.ixvafen.muliao.activity.QianBaoActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.activity.SettingActivity;
import com.ixvafen.muliao.activity.SystemNewsActivity;
import com.ixvafen.muliao.activity.WebUrlActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.fragment.FindFragmet;
import com.ixvafen.muliao.fragment.HomeFragment;
import com.ixvafen.muliao.fragment.SelfFragment;
import com.ixvafen.muliao.fragment.GroupFragment;
import com.ixvafen.muliao.fragment.TongXuLuFragment;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.utils.DownLoadImageView;
import com.ixvafen.muliao.utils.UserUtil;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Area B: main tabs and badges, home tiles, the Me tab, own profile, QR cards, scanning. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends TestEnv {

    @Before
    public void setUp() {
        locationOn();
        // Permissions are granted on the application shadow, so the activities' permission checks
        // pass without any request dialog that would block the clicks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * setup() runs create, start and resume, so the tab fragments are attached before a test
     * clicks. Each call returns a new instance.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Skipping hidden fragments returns the tab now on show, even when other tab fragments are
     * still added to the manager. It returns null when nothing visible matches, and the
     * assertNotNull calls then fail the test.
     */
    private static <F extends Fragment> F tab(MainActivity m, Class<F> cls) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && !f.isHidden()) return cls.cast(f);
        return null;
    }

    /**
     * Tabs are told apart by label colour, which is compared with the theme_color and
     * theme_blacker resources.
     */
    private static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void b1_tabsHighlightAndBadges() throws Exception {
        // While signed in as other, a friend request is sent to me. This single request is why the
        // friend badge expects "1".
        User other = newUser("加我的人");
        User me = newUser("主页");
        signIn(other);
        Net.getService().ApplyFriend(me.id, "").execute();
        server.topUp(me.mobile, "10");
        signIn(me);

        MainActivity m = main();
        waitFor("friend badge", () -> m.findViewById(R.id.tv_count).getVisibility() == View.VISIBLE && "1".equals(text(m, R.id.tv_count)));
        // Before any chat message, the unread badge reads 1, which is the server's own count.
        waitFor("unread badge", () -> "1".equals(text(m, R.id.seal_num1)));
        // A C2C text message from other to me goes into the local IM store. It adds one chat
        // unread, so the badge becomes 2, that is 1 from the server plus 1 from chat.
        com.tencent.imsdk.TIMMessage msg = new com.tencent.imsdk.TIMMessage();
        com.tencent.imsdk.TIMTextElem hi = new com.tencent.imsdk.TIMTextElem();
        hi.setText("你好");
        msg.addElement(hi);
        msg.setSender(other.code);
        com.tencent.imsdk.LocalStore.send(msg, com.tencent.imsdk.TIMConversationType.C2C, me.code);
        waitFor("chat unread added", () -> "2".equals(text(m, R.id.seal_num1)));
        // The message tab starts selected, so its label must already use the on colour.
        int on = m.getResources().getColor(R.color.theme_color), off = m.getResources().getColor(R.color.theme_blacker);
        assertEquals(on, color(m, R.id.tv_message));

        click(m, R.id.ll_shouye);
        assertNotNull(tab(m, HomeFragment.class));
        assertEquals(on, color(m, R.id.tv_shouye));
        // Selecting a tab must turn every other label off, not just the one selected before.
        for (int id : new int[]{R.id.tv_message, R.id.tv_friend, R.id.tv_find, R.id.tv_wode}) assertEquals(off, color(m, id));
        click(m, R.id.ll_find);
        assertNotNull(tab(m, FindFragmet.class));
        assertEquals(on, color(m, R.id.tv_find));
        assertEquals(off, color(m, R.id.tv_shouye));
        click(m, R.id.ll_wode);
        assertNotNull(tab(m, SelfFragment.class));
        assertEquals(on, color(m, R.id.tv_wode));
        assertEquals(off, color(m, R.id.tv_find));
        // Going Find, then Home, checks that the highlight moves away from Find rather than piling
        // up.
        click(m, R.id.ll_find);
        click(m, R.id.ll_shouye);
        assertEquals(off, color(m, R.id.tv_find));

        // chat unread adds to the server's count; above 99 shows "99+"
        m.updateUnread(98);
        // The passed chat count is added to the server's 1: 98 + 1 = 99, which is still shown as
        // the number itself.
        assertEquals("99", text(m, R.id.seal_num1));
        m.updateUnread(99);
        // 99 + 1 = 100 is above 99, so the badge caps at "99+".
        assertEquals("99+", text(m, R.id.seal_num1));
        m.updateUnread(0);
        // With 0 chat unread, only the server's 1 remains.
        assertEquals("1", text(m, R.id.seal_num1));

        // a closed main screen no longer follows the unread count
        org.robolectric.android.controller.ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        // The second screen first reaches 2, meaning the server's 1 plus the one chat message so
        // far.
        waitFor("its badge", () -> "2".equals(text(gone.get(), R.id.seal_num1)));
        gone.pause().stop().destroy();
        com.tencent.imsdk.TIMMessage again = new com.tencent.imsdk.TIMMessage();
        again.addElement(hi);
        again.setSender(other.code);
        com.tencent.imsdk.LocalStore.send(again, com.tencent.imsdk.TIMConversationType.C2C, me.code);
        // A second message brings the live screen to 3, which is 1 plus 2 chat messages, despite
        // the updateUnread(0) above. The destroyed screen keeps its old "2", showing that it
        // stopped listening.
        waitFor("second chat unread", () -> "3".equals(text(m, R.id.seal_num1)));
        assertEquals("2", text(gone.get(), R.id.seal_num1));
    }

    @Test
    public void b2_homeTilesFromServerOpenTheirPage() throws Exception {
        newUser("首页");
        MainActivity m = main();
        click(m, R.id.ll_shouye);
        HomeFragment h = tab(m, HomeFragment.class);
        // the strip shows TopList, the grid the plain Data list (no MiddleList)
        waitFor("tiles", () -> h.homeTypeAdapter.mData.size() > 0);
        assertEquals(h.homeTypeAdapter.mData.size(), h.classAdapter.mData.size());
        RecyclerView grid = h.getView().findViewById(R.id.recycle_view);
        // Measuring and laying out the grid at 1080x1920 makes the RecyclerView create view
        // holders. Without this, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        int i = 0;
        while (h.homeTypeAdapter.mData.get(i).Url == null || h.homeTypeAdapter.mData.get(i).Url.isEmpty()) i++;
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
        // The tile's Url travels to WebUrlActivity as "path", and its Name as "title".
        Intent web = started(WebUrlActivity.class);
        assertEquals(h.homeTypeAdapter.mData.get(i).Url, web.getStringExtra("path"));
        assertEquals(h.homeTypeAdapter.mData.get(i).Name, web.getStringExtra("title"));
    }

    @Test
    public void b3_meTabHeaderAndEntries() throws Exception {
        User me = newUser("我自己");
        MainActivity m = main();
        click(m, R.id.ll_wode);
        View self = tab(m, SelfFragment.class).getView();
        // The header shows the nickname and the code prefixed with the account label.
        waitFor("header", () -> shows(self, "我自己") && shows(self, "账号：" + me.code));
        click(self, R.id.ll_head);
        Intent i = started(SelfInfoActivity.class);
        // The header opens SelfInfoActivity with the user's own id under "fid". This is the same
        // extra the profile tests use.
        assertEquals(me.id, i.getStringExtra("fid"));
        // Each pair maps an entry row id to the activity its click must start. The about row opens
        // WebUrlActivity.
        Object[][] entries = {{R.id.ll_qianbao, QianBaoActivity.class}, {R.id.ll_shoucang, CollectActivity.class},
                {R.id.ll_dongtai, PengYouQuanActivity.class}, {R.id.ll_erweima, ErWeiMaActivity.class},
                {R.id.ll_xitong, SystemNewsActivity.class}, {R.id.ll_kefu, KeFuActivity.class},
                {R.id.ll_yijian, OpintionActivity.class}, {R.id.ll_guanyu, WebUrlActivity.class}, {R.id.ll_shezhi, SettingActivity.class}};
        for (Object[] e : entries) {
            click(self, (Integer) e[0]);
            assertNotNull(started((Class<?>) e[1]));
        }
    }

    @Test
    public void b4_ownProfileEdits() throws Exception {
        User me = newUser("旧名字");
        // The picture is placed before the activity is built, so that the avatar step near the end
        // has a picture to pick.
        galleryPicture("head.png");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelfInfoActivity.class).putExtra("fid", me.id);
        SelfInfoActivity a = Robolectric.buildActivity(SelfInfoActivity.class, i).setup().get();
        // Edits start only after the profile has loaded into userBean.
        waitFor("loaded", () -> a.userBean != null);

        click(a, R.id.ll_name);
        DialogInterface d = ShadowDialog.getLatestDialog();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit)).setText("新名字");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitToast("修改成功");
        // The new nickname must reach both the stored user and the IM profile under me.code.
        waitFor("nickname", () -> "新名字".equals(UserUtil.getUser().NickName));
        assertEquals("新名字", com.tencent.imsdk.LocalStore.profile(me.code).getNickName());

        click(a, R.id.ll_qianming);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入签名", ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit)).setText("今天也要加油");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("signature", () -> "今天也要加油".equals(UserUtil.getUser().PersonalSign));

        click(a, R.id.ll_sex);
        // Choosing women and confirming is what the reloaded screen later shows as "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sex_women).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        waitToast("修改成功");

        click(a, R.id.ll_adress);
        waitFor("address picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The positive button accepts whatever the picker has preselected, so only a non-empty
        // Address is checked, not a particular value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("address", () -> UserUtil.getUser().Address != null && !UserUtil.getUser().Address.isEmpty());

        String oldHead = UserUtil.getUser().HeadUrl;
        click(a, R.id.iv_head);
        pickFirstPicture(a);
        // Success means HeadUrl changed from the value saved before the pick.
        waitFor("avatar", () -> UserUtil.getUser().HeadUrl != null && !UserUtil.getUser().HeadUrl.equals(oldHead));

        // each shown after reload
        SelfInfoActivity b = Robolectric.buildActivity(SelfInfoActivity.class, i).setup().get();
        // A fresh instance built from the same intent must show every edited value, as read back
        // from the stored profile.
        waitFor("reloaded", () -> "新名字".equals(text(b, R.id.tv_name)));
        assertEquals("今天也要加油", text(b, R.id.tv_qianming));
        assertEquals("女", text(b, R.id.tv_sex));
        assertEquals(UserUtil.getUser().Address, text(b, R.id.tv_adress));
    }

    @Test
    public void b4_otherUsersProfileIsReadOnly() throws Exception {
        User other = newUser("别人");
        newUser("看的人");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelfInfoActivity.class).putExtra("fid", other.id);
        SelfInfoActivity a = Robolectric.buildActivity(SelfInfoActivity.class, i).setup().get();
        // The screen shows other's profile, because its fid is other.id.
        waitFor("loaded", () -> "别人".equals(text(a, R.id.tv_name)));
        // Viewing someone else hides the exit button and the QR row.
        assertEquals(View.GONE, a.findViewById(R.id.tv_exit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_erweima).getVisibility());
        // Clearing recorded dialogs means a non-null result below could only come from these two
        // clicks.
        ShadowDialog.reset();
        click(a, R.id.ll_name);
        click(a, R.id.ll_qianming);
        // Tapping the name and signature rows opens no editor for another user's profile.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void b5_myQrCardShowsAndSaves() throws Exception {
        User me = newUser("二维码");
        // The group card is built from the new team's fields passed as extras. Its title and
        // prompt differ from the personal card checked below.
        GroupBean g = Net.getService().BuildTeam("", "我的群", "", "", "").execute().body().data;
        Intent gi = new Intent(RuntimeEnvironment.getApplication(), ErWeiMaActivity.class).putExtra("teamid", g.Id)
                .putExtra("image", g.ImagePath).putExtra("name", g.Name).putExtra("erweima", g.TeamQrCode);
        ErWeiMaActivity ga = Robolectric.buildActivity(ErWeiMaActivity.class, gi).setup().get();
        assertEquals("群二维码", text(ga, R.id.tv_head));
        assertEquals("扫一扫二维码，进入群聊", text(ga, R.id.tv_content));
        assertEquals("我的群", text(ga, R.id.tv_name));

        MainActivity m = main();
        click(m, R.id.ll_wode);
        View self = tab(m, SelfFragment.class).getView();
        // The QR row can only carry QrCode after the own user has been refreshed with it.
        waitFor("own user refreshed", () -> UserUtil.getUser().QrCode != null);
        click(self, R.id.ll_erweima);
        Intent i = started(ErWeiMaActivity.class);
        assertEquals(UserUtil.getUser().QrCode, i.getStringExtra("erweima"));
        ErWeiMaActivity a = Robolectric.buildActivity(ErWeiMaActivity.class, i).setup().get();
        assertEquals("二维码", text(a, R.id.tv_head));
        assertEquals("扫一扫二维码，加我好友", text(a, R.id.tv_content));
        // The first tap saves the card image and writes a non-empty file at
        // DownLoadImageView.getPath().
        click(a, R.id.tv_edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(DownLoadImageView.getPath()).length() > 0);
        // An immediate second tap is refused with the repeat-click toast instead of saving again.
        click(a, R.id.tv_edit);
        assertEquals("不要频繁点击哦！", ShadowToast.getTextOfLatestToast());
    }

    /** Puts the server's QR picture in the gallery, scans it from the discover tab and hands the result back. */
    private static void clearPictures() {
        // Both the public Pictures and DCIM folders are emptied.
        for (String d : new String[]{android.os.Environment.DIRECTORY_PICTURES, android.os.Environment.DIRECTORY_DCIM}) {
            clear(android.os.Environment.getExternalStoragePublicDirectory(d));
        }
    }

    /**
     * Directories are emptied before they are deleted, because File.delete does nothing on a
     * non-empty directory. listFiles returns null for a missing folder, which the null check
     * skips.
     */
    private static void clear(File dir) {
        File[] old = dir.listFiles();
        if (old != null) for (File o : old) {
            if (o.isDirectory()) clear(o);
            o.delete();
        }
    }

    private static void scan(MainActivity m, String qrUrl) throws Exception {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // mkdirs runs before clearing, because clear only removes contents and the new picture
        // needs the folder to exist.
        dir.mkdirs();
        clearPictures(); // the scanner reads the newest picture: other tests' pictures stay out of its way
        // The nanoTime suffix keeps repeated scans from writing to the same file name.
        File f = new File(dir, "qr" + System.nanoTime() + ".png");
        // The QR image is downloaded from the given URL into the gallery file.
        try (InputStream in = new URL(qrUrl).openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Dating the file 60 s ahead makes it newer than anything written during the test.
        f.setLastModified(System.currentTimeMillis() + 60000);
        click(m, R.id.ll_find);
        FindFragmet find = tab(m, FindFragmet.class);
        click(find.getView(), R.id.ll_saoyisao);
        // CaptureActivity is built from the exact request intent. Its result code and data are
        // handed to MainActivity as the answer to that request. idle() then runs the work this
        // posts.
        Intent req = started(CaptureActivity.class);
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, req).setup().get();
        shadowOf(m).receiveResult(req, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        idle();
    }

    @Test
    public void b6_scanUserQrOpensProfile() throws Exception {
        User stranger = newUser("陌生人");
        User friend = newUser("好友");
        User me = newUser("扫码的人");
        // me asks friend, then friend accepts with 1. After this, friend is a friend of me and
        // stranger is not.
        Net.getService().ApplyFriend(friend.id, "").execute();
        signIn(friend);
        Net.getService().DealApplyFriend(me.id, 1, "").execute();
        signIn(me);
        MainActivity m = main();
        scan(m, friend.bean.QrCode);
        // A friend's card opens OtherInfoActivity with "userId".
        assertEquals(friend.id, started(com.ixvafen.muliao.activity.OtherInfoActivity.class).getStringExtra("userId"));
        scan(m, stranger.bean.QrCode);
        // A stranger's card opens OtherActivity with the id as "friendid" and the scan label as
        // "from".
        Intent i = started(OtherActivity.class);
        assertEquals(stranger.id, i.getStringExtra("friendid"));
        assertEquals("扫描二维码", i.getStringExtra("from"));

        scan(m, me.bean.QrCode);
        // Scanning one's own card opens SelfInfoActivity for oneself.
        assertEquals(me.id, started(SelfInfoActivity.class).getStringExtra("fid"));
    }

    @Test
    public void b6_scanGroupQrJoinsGroup() throws Exception {
        newUser("群主");
        GroupBean g = Net.getService().BuildTeam("", "扫码群", "", "", "").execute().body().data;
        newUser("新人");
        MainActivity m = main();
        click(m, R.id.fl_friend);
        GroupFragment groups = null;
        // The group list is a child fragment of the contacts tab. If several match, the last one
        // wins.
        for (Fragment c : tab(m, TongXuLuFragment.class).getChildFragmentManager().getFragments()) if (c instanceof GroupFragment) groups = (GroupFragment) c;
        // This effectively final copy is what the waitFor lambda below can capture.
        GroupFragment my = groups;
        // Twenty idle passes, about 50 ms apart, let the first load settle, so that before counts
        // the finished list.
        for (int k = 0; k < 20; k++, Thread.sleep(50)) idle(); // the first load answers
        int before = my.getGroupList().size();
        scan(m, g.TeamQrCode);
        click(m, R.id.fl_friend);
        waitFor("group in my groups", () -> my.getGroupList().size() > before);
        // The joined group is expected at the end of the list.
        assertEquals(g.Id, my.getGroupList().get(my.getGroupList().size() - 1).Id);
    }

    @Test
    public void b6_appQrWithoutContent_notRecognised() throws Exception {
        newUser("扫空码");
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        clearPictures(); // the scanner reads the newest picture: other tests' pictures stay out of its way
        // Re-reading the UTF-8 bytes as ISO-8859-1 maps each byte to one char, so the QR carries
        // the UTF-8 bytes unchanged. The payload is bare text, not a card link.
        com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter().encode(
                new String("慕聊".getBytes("UTF-8"), "ISO-8859-1"), com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Set modules are drawn black and the rest white, giving a 200x200 scannable picture.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
        File f = new File(dir, "empty" + System.nanoTime() + ".png");
        javax.imageio.ImageIO.write(img, "png", f);
        // A 120 s offset makes this the newest picture for the scanner.
        f.setLastModified(System.currentTimeMillis() + 120000);
        MainActivity m = main();
        click(m, R.id.ll_find);
        click(tab(m, FindFragmet.class).getView(), R.id.ll_saoyisao);
        Intent req = started(CaptureActivity.class);
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, req).setup().get();
        shadowOf(m).receiveResult(req, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        idle();
        // A code without card content gives the recognition-failed toast.
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
    }

    /** A QR code of plain text is no card: each tab that scans says so. */
    @Test
    public void b6_plainTextQr_notRecognisedOnEveryTab() throws Exception {
        newUser("扫文字");
        MainActivity m = main();
        // The same check runs from the Find, message and contacts tabs, because each has its own
        // scan entry.
        scanText(m, R.id.ll_find, FindFragmet.class, "hello");
        scanText(m, R.id.fl_message, com.ixvafen.muliao.fragment.MessageFragment.class, "hello");
        scanText(m, R.id.fl_friend, TongXuLuFragment.class, "hello");
    }

    /** Scans from the page of a tab; the scanner hands back text. */
    private static void scanText(MainActivity m, int tabId, Class<? extends Fragment> page, String text) {
        click(m, tabId);
        click(tab(m, page).getView(), R.id.ll_saoyisao);
        Intent req = started(CaptureActivity.class);
        // Toasts are reset after the scanner starts, so the assertion sees only the toast caused
        // by this result.
        ShadowToast.reset();
        // No CaptureActivity runs here. RESULT_OK with the text under "result" stands in for the
        // scanner's answer.
        shadowOf(m).receiveResult(req, Activity.RESULT_OK, new Intent().putExtra("result", text));
        idle();
        // The page's class name is the assertion message, so a failure names the tab.
        assertEquals(page.getSimpleName(), "识别失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void b6_groupWithQrJoinOff_refusedAndNotInMyGroups() throws Exception {
        newUser("关群主");
        GroupBean g = Net.getService().BuildTeam("", "不让扫", "", "", "").execute().body().data;
        // The flag set here turns scan-to-join off, as the refusal toast below shows.
        Net.getService().SetTeamQrCodeJoinIn(g.Id, 1, "").execute();
        newUser("被拒");
        MainActivity m = main();
        scan(m, g.TeamQrCode);
        waitToast("该群已关闭扫码进群");
        // Refusal means the scanning user's group list, fetched from the server, stays empty.
        assertTrue(Net.getService().GGroupList("").execute().body().data.isEmpty());
    }
}
