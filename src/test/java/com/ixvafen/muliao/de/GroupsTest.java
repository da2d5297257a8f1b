/*
 * Drives the group screens under Robolectric as a signed-in user would, against a server reached
 * through TestEnv's api helper, and checks both the toasts shown and the server's own view of each
 * group. Each test builds users, friendships or teams, taps real views, then reads the result back
 * with teamInfo or groups, often as another member. The receiver registered in setUp collects the
 * conversation ids announced when a group conversation is removed, so the leave and dismiss steps
 * can check them. Some screens are launched directly with the extras their callers pass, and
 * picker or search results are handed back by hand with receiveResult.
 */
package com.ixvafen.muliao.de;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.*;
import com.ixvafen.muliao.adapter.MyViewPagerAdapter;
import com.ixvafen.muliao.fragment.TongXuLuFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Area E: groups, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends TestEnv {
    /**
     * The user signed in by setUp; tests that sign in as someone else sign this user back in
     * before acting as the owner.
     */
    private User me;
    /**
     * Conversation ids gathered from removal broadcasts during one test; entries pile up until
     * cleared, so a check after a second removal needs a clear first.
     */
    private final List<String> removed = new ArrayList<>();
    private final BroadcastReceiver removal = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra key must match the key the app puts on the broadcast, or null is recorded.
            removed.add(intent.getStringExtra("conversionId"));
        }
    };

    @Before
    public void setUp() {
        me = user("Me");
        signIn(me);
        // Registered before any test step, on the application's local broadcast manager, with the
        // action string exactly as the app sends it; a mismatch leaves removed empty.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(removal,
                new IntentFilter("android.intent.action.CONVERSIONHASREMOVEACTION"));
    }

    /**
     * Hosts the contacts fragment, lays it out, switches its pager to the second page and returns
     * that page's root view, where the group list and the create-group entry live.
     */
    private View groupsPage() {
        TongXuLuFragment f = host(new TongXuLuFragment());
        layout(f.getView());
        ViewPager vp = f.getView().findViewById(R.id.viewpager);
        // No smooth scroll, so the page switch happens at once instead of through an animation the
        // test would have to wait out.
        vp.setCurrentItem(1, false);
        // Lets queued main-looper work run so the second page's fragment has a view before it is
        // read.
        idle();
        return ((MyViewPagerAdapter) vp.getAdapter()).getItem(1).getView();
    }

    /**
     * The server's group list for u, read with u's own token; an empty array means u belongs to no
     * group.
     */
    private static JsonArray groups(User u) {
        return ok(api(u.token, "Team/GGroupList")).getAsJsonArray();
    }

    /**
     * Taps the confirm button of the most recent popup window, so it must follow straight after
     * the click that showed that popup.
     */
    private static void confirmPopup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(w.getContentView().findViewById(R.id.tv_sure));
    }

    /**
     * The resource id the image's drawable was created from, which lets a switch icon be compared
     * against its on and off resources.
     */
    private static int imageRes(View iv) {
        return shadowOf(((ImageView) iv).getDrawable()).getCreatedFromResId();
    }

    /** E1: pick friends (one through search), name checks, the composed avatar, the group chat opens for everyone. */
    @Test
    public void createGroup() {
        // Three friends, of whom only two are picked, so the last checks can show that only picked
        // friends get the group.
        User b = user("白"), c = user("陈"), d = user("丁");
        friends(me, b);
        friends(me, c);
        friends(me, d);
        click(groupsPage().findViewById(R.id.ll_create_group));
        CreateGroupActivity pick = launch(CreateGroupActivity.class, started(CreateGroupActivity.class));
        RecyclerView rv = pick.findViewById(R.id.recycle_view);
        // The picker fills its list asynchronously; waiting for exactly three rows means every
        // friend is listed.
        waitFor("friends", () -> rv.getAdapter().getItemCount() == 3);
        TextView next = pick.findViewById(R.id.tv_edit);
        // With nothing picked, the next tap is refused with a toast and the screen stays.
        click(next);
        assertEquals("至少选一个好友", ShadowToast.getTextOfLatestToast());
        click(row(rv, "白").findViewById(R.id.iv_select));
        // The next button's label carries the pick count, here one.
        assertEquals("下一步(1)", next.getText().toString());

        // The second friend is picked through search; the intent to the search screen must say it
        // is selecting, not just looking.
        click(pick.findViewById(R.id.ll_search_message));
        Intent toSearch = started(SearchFriendActivity.class);
        assertEquals("1", toSearch.getStringExtra("isSelect"));
        SearchFriendActivity search = launch(SearchFriendActivity.class, toSearch);
        EditText et = search.findViewById(R.id.et_search);
        et.setText(c.mobile);
        // Focus is put on the search field as a typing user would have it before the search action
        // is sent from the keyboard.
        shadowOf(search).setCurrentFocus(et);
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The found user's row only becomes visible once the server answer arrives.
        waitFor("found", () -> search.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE);
        click(search.findViewById(R.id.iv_select));
        assertTrue(search.isFinishing());
        // Robolectric does not deliver results between activities on its own, so the search
        // screen's result is handed back to the picker by hand; the label then counts two.
        shadowOf(pick).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        assertEquals("下一步(2)", next.getText().toString());

        click(next);
        Intent toInfo = started(CreateGroupInfoActivity.class);
        // Three avatar urls go to the info screen with two friends picked.
        assertEquals(3, toInfo.getStringArrayListExtra("imageUrls").size());
        CreateGroupInfoActivity info = launch(CreateGroupInfoActivity.class, toInfo);
        click(info.findViewById(R.id.tv_sure));
        // An empty group name is refused before anything is sent.
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_name)).setText("一二三四五六七八九十甲");
        click(info.findViewById(R.id.tv_sure));
        // An eleven-character name is refused as too long.
        assertEquals("群名称过长", ShadowToast.getTextOfLatestToast());
        // Resets the screen's tap throttle so this third tap, coming right after two refused ones,
        // is acted on.
        resetThrottle(CreateGroupInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_name)).setText("周末爬山");
        click(info.findViewById(R.id.tv_sure));
        // On success the chat screen is started with a ChatInfo named after the group, and both
        // the info screen and the picker finish.
        waitToast("建群成功");
        Intent chat = started(ChatActivity.class);
        ChatInfo ci = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("周末爬山", ci.getChatName());
        waitFor("closed", info::isFinishing);
        assertTrue(pick.isFinishing());
        // Each of the three members sees the new group first in their list, with the chat id as
        // its TeamCode and a non-empty image path for the composed avatar.
        for (User u : new User[]{me, b, c}) {
            JsonObject g = groups(u).get(0).getAsJsonObject();
            assertEquals("周末爬山", g.get("Name").getAsString());
            assertEquals(ci.getId(), g.get("TeamCode").getAsString());
            assertFalse(g.get("ImagePath").getAsString().isEmpty());
        }
        // The friend left unpicked is in no group.
        assertEquals(0, groups(d).size());
    }

    /** E1 with a picked avatar: the picture is uploaded and becomes the group's logo. */
    @Test
    public void createGroupWithPickedAvatar() {
        User b = user("白");
        friends(me, b);
        ArrayList<String> heads = new ArrayList<>();
        heads.add("");
        heads.add("");
        // Launched directly with the extras the picker passes: one friend's id and two empty
        // avatar urls, so a non-empty ImagePath at the end has to come from the picked picture.
        CreateGroupInfoActivity info = launch(CreateGroupInfoActivity.class, new Intent().putExtra("idlist", b.id).putExtra("imageUrls", heads));
        // With camera and storage granted, tapping the image goes straight to the picture selector
        // instead of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.iv_image));
        Intent pick = started(com.luck.picture.lib.PictureSelectorActivity.class);
        // A real 30 by 30 PNG is written to the cache dir so the upload has a file to read.
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "group.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException ex) {
            // The checked IOException is rethrown as an AssertionError so the test fails at this
            // point.
            throw new AssertionError(ex);
        }
        com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia(png.getAbsolutePath(), 0, 1);
        // The compress path is pointed at the same file, so the picture is found whichever of the
        // two paths the screen reads.
        m.setCompressPath(png.getAbsolutePath());
        ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new ArrayList<>();
        media.add(m);
        // The selection is delivered as if the selector had returned with RESULT_OK.
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, media));
        ((EditText) info.findViewById(R.id.et_name)).setText("读书会");
        resetThrottle(CreateGroupInfoActivity.class);
        click(info.findViewById(R.id.tv_sure));
        waitToast("建群成功");
        // Creating the group still has to start the chat screen.
        started(ChatActivity.class);
        JsonObject g = groups(b).get(0).getAsJsonObject();
        assertEquals("读书会", g.get("Name").getAsString());
        assertFalse(g.get("ImagePath").getAsString().isEmpty());
    }

    /** E2: my groups listed; search them; pick one from the group picker to open its chat. */
    @Test
    public void myGroupsSearchAndPick() {
        User b = user("白");
        // Two groups, both with the same friend, so the list holds at least two rows.
        team(me, "周末爬山", b);
        team(me, "读书会", b);
        View page = groupsPage();
        RecyclerView rv = page.findViewById(R.id.recycle_view);
        // At least two rows, so the wait is not tied to an exact count.
        waitFor("two groups", () -> rv.getAdapter().getItemCount() >= 2);
        // Tapping a group row opens that group's chat.
        click(row(rv, "读书会"));
        assertEquals("读书会", ((ChatInfo) started(ChatActivity.class).getSerializableExtra("chatInfo")).getChatName());

        // The search entry sits on the contacts fragment's own layout, two parents above the pager
        // page.
        View tongxunlu = (View) page.getParent().getParent();
        click(tongxunlu.findViewById(R.id.ll_search_message));
        SearchGroupActivity s = launch(SearchGroupActivity.class, started(SearchGroupActivity.class));
        // A search with an empty query is refused with a toast.
        click(s.findViewById(R.id.iv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.et_search)).setText("爬山");
        click(s.findViewById(R.id.iv_search));
        RecyclerView found = s.findViewById(R.id.recycle_view);
        // Only one of the two group names matches the query.
        assertEquals(1, found.getAdapter().getItemCount());
        click(row(found, "周末爬山"));
        assertEquals("周末爬山", ((ChatInfo) started(ChatActivity.class).getSerializableExtra("chatInfo")).getChatName());

        // Given an empty group list in lstBean, any query ends in the "no joined group found"
        // toast.
        SearchGroupActivity none = launch(SearchGroupActivity.class, new Intent().putExtra("lstBean", new ArrayList<>()));
        ((EditText) none.findViewById(R.id.et_search)).setText("爬山");
        click(none.findViewById(R.id.iv_search));
        assertEquals("没找到您加入的群聊", ShadowToast.getTextOfLatestToast());

        // The group picker is launched with no extras and loads the groups itself.
        ShowGroupActivity show = launch(ShowGroupActivity.class, new Intent());
        RecyclerView all = show.findViewById(R.id.recycle_view);
        waitFor("groups to pick", () -> all.getAdapter().getItemCount() >= 2);
        click(row(all, "周末爬山"));
        assertEquals("周末爬山", ((ChatInfo) started(ChatActivity.class).getSerializableExtra("chatInfo")).getChatName());
    }

    /**
     * Reads the team as the given user to get its TeamCode, opens the info screen with both ids,
     * and returns once the member-count label is filled in, which is set only after the members'
     * answer arrives.
     */
    private GroupInfoActivity info(String teamid, User as) {
        JsonObject t = teamInfo(as, teamid);
        GroupInfoActivity a = launch(GroupInfoActivity.class, new Intent().putExtra("groupId", teamid)
                .putExtra("TeamCode", t.get("TeamCode").getAsString()));
        waitFor("members", () -> text(a.getWindow().getDecorView(), R.id.tv_all).startsWith("群成员("));
        return a;
    }

    /** E3: group info: members, QR-join switch from the server, announcement, rename, kick, leave and dismiss. */
    @Test
    public void groupInfo() {
        User b = user("白"), c = user("陈");
        // The team has three members: the creator and two others.
        String teamid = team(me, "周末爬山", b, c).Id;
        GroupInfoActivity a = info(teamid, me);
        assertEquals("群成员(3)", text(a.getWindow().getDecorView(), R.id.tv_all));
        // The QR-join switch's state is read from the server first, so the icon check and the
        // toggle hold whichever way it starts; the tap must flip both the icon's toast and the
        // server flag.
        boolean qr = teamInfo(me, teamid).get("IsOpenQrCodeJoinIn").getAsBoolean();
        assertEquals(qr ? R.mipmap.kaiguan_1 : R.mipmap.kaiguan_0, imageRes(a.findViewById(R.id.iv_erweima)));
        click(a.findViewById(R.id.iv_erweima));
        waitToast(qr ? "二维码进群已关闭" : "二维码进群已开启");
        assertEquals(!qr, teamInfo(me, teamid).get("IsOpenQrCodeJoinIn").getAsBoolean());

        // The announcement is typed into a popup and then read back as another member, which shows
        // it was stored on the server.
        click(a.findViewById(R.id.ll_group_notice));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_content)).setText("周六八点集合");
        click(pop.findViewById(R.id.tv_yes));
        waitToast("设置成功");
        assertEquals("周六八点集合", teamInfo(b, teamid).get("teamAnnouncement").getAsString());

        click(a.findViewById(R.id.ll_group_name));
        ((EditText) dialog().findViewById(R.id.tv_edit)).setText("周日爬山");
        click(dialog().findViewById(R.id.tv_sure));
        // Renaming shows no awaited toast, so the server is polled until another member sees the
        // new name.
        waitFor("renamed", () -> "周日爬山".equals(teamInfo(b, teamid).get("Name").getAsString()));

        // mute all, do-not-disturb, pin, clear history, QR card
        click(a.findViewById(R.id.iv_jinyan));
        // Muting everyone is checked as another member, which shows it was saved on the server and
        // not just on this screen.
        waitToast("已全员禁言");
        assertTrue(teamInfo(b, teamid).get("IsStopTalk").getAsBoolean());
        click(a.findViewById(R.id.iv_darao));
        waitToast("设置成功");
        waitFor("do not disturb", () -> teamInfo(me, teamid).get("IsSetMessageModify").getAsBoolean());
        // The TeamCode serves as the conversation id in the pin check and in the removal
        // broadcasts below.
        String code = teamInfo(me, teamid).get("TeamCode").getAsString();
        click(a.findViewById(R.id.iv_top_conversion));
        // Pinning is checked in the conversation manager by that conversation id.
        assertTrue(com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.getInstance().isTopConversation(code));
        click(a.findViewById(R.id.ll_clean));
        waitToast("已清空");
        click(a.findViewById(R.id.ll_erweima));
        // The QR card screen gets the server's QR value under the "erweima" extra.
        assertEquals(teamInfo(me, teamid).get("TeamQrCode").getAsString(), started(ErWeiMaActivity.class).getStringExtra("erweima"));

        // logo: a picture picked and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The logo flow matches the one at group creation, except that no compress path is set on
        // the picked file.
        click(a.findViewById(R.id.tv_group_logo));
        Intent pick = started(com.luck.picture.lib.PictureSelectorActivity.class);
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException ex) {
            throw new AssertionError(ex);
        }
        ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new ArrayList<>();
        media.add(new com.luck.picture.lib.entity.LocalMedia(png.getAbsolutePath(), 0, 1));
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, media));
        // The new logo is seen through another member's read of the group.
        waitFor("new logo", () -> !teamInfo(b, teamid).get("ImagePath").getAsString().isEmpty());

        // all members: kicking is refused to a plain member, done by the creator
        signIn(b);
        // A plain member's view of the same group, used to check what they may not do and then to
        // leave.
        GroupInfoActivity asB = info(teamid, b);
        click(asB.findViewById(R.id.tv_all));
        AllActivity allB = launch(AllActivity.class, started(AllActivity.class));
        RecyclerView rvB = allB.findViewById(R.id.recycle_view);
        waitFor("members listed", () -> rvB.getAdapter().getItemCount() >= 3);
        click(row(rvB, "陈").findViewById(R.id.iv_delete));
        // The kick is refused before any confirm dialog, because the viewer is not a manager.
        assertEquals("您不是管理员，没有修改权限", ShadowToast.getTextOfLatestToast());
        // a member leaves; the conversation goes
        click(asB.findViewById(R.id.tv_exit));
        confirmPopup();
        waitToast("退群成功");
        // Leaving broadcasts removal of the group's conversation, keyed by its TeamCode.
        assertTrue(removed.contains(code));

        signIn(me);
        GroupInfoActivity again = info(teamid, me);
        // After the leave the owner's view counts two members.
        assertEquals("群成员(2)", text(again.getWindow().getDecorView(), R.id.tv_all));
        click(again.findViewById(R.id.tv_all));
        AllActivity all = launch(AllActivity.class, started(AllActivity.class));
        RecyclerView rv = all.findViewById(R.id.recycle_view);
        waitFor("members listed", () -> rv.getAdapter().getItemCount() >= 2);
        click(row(rv, "陈").findViewById(R.id.iv_delete));
        click(dialog().findViewById(R.id.tv_sure));
        waitToast("已踢出");
        // After the kick only the owner is left in the server's member query.
        assertEquals(1, ok(api(me.token, "Team/TeamMember", "teamid", teamid)).getAsJsonObject().get("query").getAsJsonArray().size());

        // Cleared so the next check is proven by the dismiss alone, not by the earlier leave,
        // which used the same id.
        removed.clear();
        // The same exit button, tapped by the creator, dismisses the group.
        click(again.findViewById(R.id.tv_exit));
        confirmPopup();
        waitToast("该群已解散");
        assertTrue(removed.contains(code));
        // Once dismissed the group is gone from the owner's list too.
        assertEquals(0, groups(me).size());
    }

    /** E4: management: a switch with its toast and server state, managers added and removed, join requests approved. */
    @Test
    public void groupManagement() {
        User b = user("白"), c = user("陈"), e = user("鄂");
        String teamid = team(me, "周末爬山", b, c).Id;
        // The management screens take a GroupBean built by Gson from the server's team JSON, so a
        // fresh bean is built each time the screen must see current state.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        GroupGuanActivity g = launch(GroupGuanActivity.class, new Intent().putExtra("groupBean",
                gson.fromJson(teamInfo(me, teamid), com.ixvafen.muliao.beans.GroupBean.class)));
        click(g.findViewById(R.id.iv_jinyan));
        waitToast("已全员禁言");
        assertTrue(teamInfo(b, teamid).get("IsStopTalk").getAsBoolean());
        // Turning join audit on is what makes the later QR join wait for approval.
        click(g.findViewById(R.id.iv_shenhe));
        waitToast("已开启");
        assertTrue(teamInfo(me, teamid).get("IsOpenJoinAudit").getAsBoolean());

        // Each toggle's state is read before tapping, so the expected toast and the flipped value
        // hold either way.
        boolean addFriend = teamInfo(me, teamid).get("IsOpenAddFriendFromTeam").getAsBoolean();
        click(g.findViewById(R.id.iv_jiahaoyou));
        waitToast(addFriend ? "已禁止群内添加好友" : "已允许群内添加好友");
        assertEquals(!addFriend, teamInfo(me, teamid).get("IsOpenAddFriendFromTeam").getAsBoolean());
        boolean invites = teamInfo(me, teamid).get("IsOpenYaoQing").getAsBoolean();
        click(g.findViewById(R.id.iv_yaoqing));
        waitToast(invites ? "已关闭" : "已开启");
        assertEquals(!invites, teamInfo(me, teamid).get("IsOpenYaoQing").getAsBoolean());

        // managers
        click(g.findViewById(R.id.ll_group_guanli));
        GroupVipActivity vip = launch(GroupVipActivity.class, started(GroupVipActivity.class));
        click(vip.findViewById(R.id.tv_edit));
        AddVipActivity add = launch(AddVipActivity.class, started(AddVipActivity.class));
        RecyclerView cand = add.findViewById(R.id.recycle_view);
        // The candidates for manager are the two members other than the creator.
        waitFor("candidates", () -> cand.getAdapter().getItemCount() == 2);
        click(add.findViewById(R.id.tv_edit));
        // Confirming with no member picked is refused with a toast.
        assertEquals("至少选一个群成员", ShadowToast.getTextOfLatestToast());
        click(row(cand, "白").findViewById(R.id.iv_select));
        click(add.findViewById(R.id.tv_edit));
        waitToast("设置成功");
        assertTrue(teamInfo(b, teamid).get("IsManager").getAsBoolean());
        // A new manager screen with a fresh bean, so its list shows the creator and the new
        // manager, two rows.
        GroupVipActivity vip2 = launch(GroupVipActivity.class, new Intent().putExtra("groupBean",
                gson.fromJson(teamInfo(me, teamid), com.ixvafen.muliao.beans.GroupBean.class)));
        RecyclerView mgrs = vip2.findViewById(R.id.recycle_view);
        waitFor("creator and manager", () -> mgrs.getAdapter().getItemCount() == 2);
        // Removing the manager asks for confirmation in a dialog first.
        click(row(mgrs, "白").findViewById(R.id.iv_delete));
        click(dialog().findViewById(R.id.tv_sure));
        waitToast("移除成功");
        assertFalse(teamInfo(b, teamid).get("IsManager").getAsBoolean());

        // a join request through the QR card waits for approval
        assertEquals(202, api(e.token, "Team/QrCodeJoinTeam", "teamid", teamid, "key2", "").get("code").getAsInt());
        GroupGuanActivity g2 = launch(GroupGuanActivity.class, new Intent().putExtra("groupBean",
                gson.fromJson(teamInfo(me, teamid), com.ixvafen.muliao.beans.GroupBean.class)));
        // The pending request shows as a badge of 1 on the management screen.
        waitFor("request badge", () -> "1".equals(text(g2.getWindow().getDecorView(), R.id.seal_num1)));
        click(g2.findViewById(R.id.ll_group_shenqing));
        RequsetActivity req = launch(RequsetActivity.class, started(RequsetActivity.class));
        RecyclerView reqs = req.findViewById(R.id.recycle_view);
        waitFor("request listed", () -> reqs.getAdapter().getItemCount() == 1);
        // The agree button's throttle lives in the request adapter, so that class's state is reset
        // before the tap.
        resetThrottle(com.ixvafen.muliao.adapter.RequsetAdapter.class);
        click(row(reqs, "鄂").findViewById(R.id.tv_agree));
        waitToast("已同意！");
        // Once approved, the requester is in exactly one group.
        assertEquals(1, groups(e).size());

        // leaving from here removes the conversation too
        signIn(c);
        // Opened as a plain member, with a bean read as that member.
        GroupGuanActivity asC = launch(GroupGuanActivity.class, new Intent().putExtra("groupBean",
                gson.fromJson(teamInfo(c, teamid), com.ixvafen.muliao.beans.GroupBean.class)));
        settleCalls(); // a plain member's request list comes back empty (answer awaited, so it can't come last)
        // The latest toast is still the approval one, so opening the screen as a member raised no
        // toast of its own.
        assertEquals("已同意！", ShadowToast.getTextOfLatestToast());
        click(asC.findViewById(R.id.exitTv));
        confirmPopup();
        waitToast("退群成功");
        // The TeamCode is read as the owner, since the member who left can no longer read the
        // team.
        assertTrue(removed.contains(teamInfo(me, teamid).get("TeamCode").getAsString()));
        assertEquals(0, groups(c).size());
    }

    /** E5: invite friends not yet in the group; remove members (none picked is refused). */
    @Test
    public void inviteAndRemoveMembers() {
        User b = user("白"), c = user("陈"), d = user("丁");
        // One friend is already in the group; the two friends added next are not, so they are the
        // only invite candidates.
        String teamid = team(me, "周末爬山", b).Id;
        friends(me, c);
        friends(me, d);
        YaoQingActivity invite = launch(YaoQingActivity.class, new Intent().putExtra("teamid", teamid));
        RecyclerView rv = invite.findViewById(R.id.recycle_view);
        waitFor("friends not in the group", () -> rv.getAdapter().getItemCount() == 2);
        click(row(rv, "陈").findViewById(R.id.iv_select));
        click(row(rv, "丁").findViewById(R.id.iv_select));
        click(invite.findViewById(R.id.tv_edit));
        waitToast("邀请成功");
        // A successful invite closes the screen, and one of the invited friends is then in exactly
        // one group.
        assertTrue(invite.isFinishing());
        assertEquals(1, groups(d).size());

        TiRenActivity kick = launch(TiRenActivity.class, new Intent().putExtra("teamid", teamid));
        RecyclerView members = kick.findViewById(R.id.recycle_view);
        // Four members once the two invites are in: the owner, the first friend and both invited
        // friends.
        waitFor("members", () -> members.getAdapter().getItemCount() >= 4);
        click(kick.findViewById(R.id.tv_edit));
        // Kicking with no member picked is refused with a toast.
        assertEquals("请选择要踢出的成员", ShadowToast.getTextOfLatestToast());
        click(row(members, "陈").findViewById(R.id.iv_select));
        click(kick.findViewById(R.id.tv_edit));
        waitToast("已踢出");
        // Only the picked member is removed; the other invited friend stays in the group.
        assertEquals(0, groups(c).size());
        assertEquals(1, groups(d).size());
    }

    /** Group info closed before its answers come: they land on a gone screen and change nothing. */
    @Test
    public void groupInfoClosedEarly() {
        String teamid = team(me, "早退群", user("白")).Id;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("groupId", teamid)
                .putExtra("TeamCode", teamInfo(me, teamid).get("TeamCode").getAsString());
        // closed before the group's answer (asked for on resume)
        org.robolectric.Robolectric.buildActivity(GroupInfoActivity.class, open).create().start().resume().pause().stop().destroy();
        // Lets the outstanding answers arrive; the test passes as long as handling them on a gone
        // screen throws nothing.
        settleCalls();
        // closed after the group's answer, before the members' (asked for from the group's answer)
        org.robolectric.android.controller.ActivityController<GroupInfoActivity> late =
                org.robolectric.Robolectric.buildActivity(GroupInfoActivity.class, open).create().start().resume();
        // A ten-second limit on the wait for the group's answer; past it the test goes on without
        // an assertion.
        long end = System.currentTimeMillis() + 10000;
        // Runs main-looper tasks one at a time and stops as soon as the group's answer has set
        // groupInfoBean, which is before the members' answer it asks for has been handled.
        while (late.get().groupInfoBean == null && System.currentTimeMillis() < end) {
            if (!shadowOf(android.os.Looper.getMainLooper()).isIdle()) shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // Destroyed between the two answers, so the members' answer arrives after the screen has
        // gone.
        late.pause().stop().destroy();
        settleCalls();
    }

    /** A join request carries its message. */
    @Test
    public void joinRequestCarriesItsMessage() {
        // The request is only built, never sent, so the message's place in the URL query can be
        // checked without the server.
        okhttp3.HttpUrl url = com.ixvafen.muliao.network.Net.getService().JoinTeam("t1", "我是白").request().url();
        assertEquals("我是白", url.queryParameter("message"));
    }

    /** Group rules: what a plain member may not do, the name checks, inviting when invites are closed, an empty pick. */
    @Test
    public void groupRules() {
        User b = user("白"), c = user("陈");
        String teamid = team(me, "周末爬山", b).Id;
        friends(b, c);
        GroupInfoActivity owner = info(teamid, me);
        click(owner.findViewById(R.id.ll_group_name));
        ((EditText) dialog().findViewById(R.id.tv_edit)).setText("");
        click(dialog().findViewById(R.id.tv_sure));
        // An empty name is refused with a toast before anything is sent.
        assertEquals("群名称不能为空", ShadowToast.getTextOfLatestToast());
        // The owner closes member invites through the API; the two refusals at the end depend on
        // this.
        ok(api(me.token, "Team/SetIsOpenYaoQing", "teamid", teamid, "state", "1"));

        signIn(b);
        GroupInfoActivity a = info(teamid, b);
        // A plain member does not see the management entry.
        assertEquals(View.GONE, a.findViewById(R.id.ll_group_guanli).getVisibility());
        click(a.findViewById(R.id.ll_group_name));
        assertEquals("您不是管理员，没有修改权限", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_group_logo));
        // Logo and name changes are refused to a plain member, each with its own toast.
        assertEquals("您不是群管理员，没有设置权限", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.ll_group_notice));
        // With no announcement set, a plain member's tap only shows a toast.
        assertEquals("暂无群公告！", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_all));
        AllActivity all = launch(AllActivity.class, started(AllActivity.class));
        click(all.findViewById(R.id.tv_edit));
        // Inviting from the member list is refused once invites are closed.
        assertEquals("该群已禁止邀请加群", ShadowToast.getTextOfLatestToast());

        YaoQingActivity invite = launch(YaoQingActivity.class, new Intent().putExtra("teamid", teamid));
        RecyclerView rv = invite.findViewById(R.id.recycle_view);
        // Only the member's own friend who is not yet in the group is listed.
        waitFor("friends not in the group", () -> rv.getAdapter().getItemCount() == 1);
        click(invite.findViewById(R.id.tv_edit));
        // Confirming with nobody picked is refused with a toast.
        assertEquals("请选择要邀请的好友", ShadowToast.getTextOfLatestToast());
        click(row(rv, "陈").findViewById(R.id.iv_select));
        click(invite.findViewById(R.id.tv_edit));
        waitToast("群主已关闭群成员邀请");
        // The server refuses the invite: the screen stays open and the friend is not added.
        assertFalse(invite.isFinishing());
        assertEquals(0, groups(c).size());
    }
}
