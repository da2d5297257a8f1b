/*
 * Robolectric tests of non-text messages in a one-to-one chat. Pictures go through the picker and
 * are then forwarded, collected or saved to the album; cards, "戳一戳", "猜拳", locations and collected
 * items come from entries reached through more(). Each flow starts a helper activity for result,
 * drives it through its views and hands its result back to the chat with answer(). The test then
 * waits for the bubble count to grow and inspects the new bubble. The negative cases check the
 * toasts shown when nothing is chosen, a picture file is gone, location permission is missing, or
 * a member may not invite.
 */
package com.ixvafen.muliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.beans.CollectBean;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.fragment.MessageFragmentTest;
import com.ixvafen.muliao.network.Net;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.ixvafen.muliao.ChatScreen.*;
import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C3 pictures and C4 custom messages in a one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest extends TestEnv {

    /** Ticks the row of the named friend in SelectActivity and confirms. */
    static void pickFriend(SelectActivity select, String nick) {
        // Rows load asynchronously, so the test waits until the nick appears. The text view's
        // parent is taken as the row that holds the iv_select tick box.
        waitFor(() -> viewWithText(select.recyclerView, nick) != null);
        View row = (View) viewWithText(select.recyclerView, nick).getParent();
        row.findViewById(R.id.iv_select).performClick();
        select.tv_sure.performClick();
        // idle lets the confirm click finish the activity and set its result before the caller
        // reads it.
        idle();
    }

    /** A picture in the device's Pictures folder, where the picker looks. */
    static Uri picture() throws Exception {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The nanoTime suffix keeps file names distinct when several pictures are written in one
        // run.
        File f = new File(dir, "pic" + System.nanoTime() + ".png");
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Fills the 40 by 30 bitmap with one opaque colour, so a real, decodable PNG is written
        // below.
        bm.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Sends a picture through the "图片" entry and the picker. */
    static void sendPicture(ChatActivity chat) throws Exception {
        int before = count(chat);
        more(chat, "图片");
        // The "图片" entry starts the picker for result. Its recorded intent is reused both to build
        // the picker and to route the result back.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(pick);
        // The picture is written only now, after the request but before the picker is built, so
        // the picker's listing includes it; the returned Uri is not needed.
        picture();
        com.luck.picture.lib.PictureSelectorActivity picker =
                Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, pick.intent).setup().get();
        android.widget.ListView list = find(picker.getWindow().getDecorView(), android.widget.ListView.class);
        // Clicking position 0 of the picker's list chooses a picture and makes the picker set its
        // result code and intent. receiveResult then delivers both to the chat as if the picker
        // had returned.
        list.performItemClick(null, 0, 0);
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waiting for exactly one more bubble than before keeps the helper usable in a chat that
        // already has messages.
        waitFor(() -> count(chat) == before + 1);
    }

    /** The shown friend-or-group sheet (BottomSelectDialog), once the upload has finished. */
    static Dialog forwardDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is showing and holds tv_friend, so waitFor keeps
        // polling past other dialogs until the sheet appears.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_friend) != null ? d : null;
    }

    static void longPressMenu(ChatActivity chat, int index, String action) {
        // The long press goes to the bubble's content frame. idle lets the popup menu show before
        // MessageFragmentTest.clickMenu picks the entry by its label.
        bubble(chat, index).getContentFrame().performLongClick();
        idle();
        MessageFragmentTest.clickMenu(action);
    }

    @Test
    public void pictureIsSentAndForwardedToAFriend() throws Exception {
        User a = user("图甲");
        User b = user("图乙");
        friends(a, b);
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        sendPicture(chat);
        assertEquals(32, bubble(chat, 0).info.getMsgType());

        longPressMenu(chat, 0, "转发");
        waitFor(() -> forwardDialog() != null);
        forwardDialog().findViewById(R.id.tv_friend).performClick();
        idle();
        SelectActivity select = launchNext(chat, SelectActivity.class);
        // When forwarding, the row for oneself is hidden; in the card flow below the same row is
        // VISIBLE.
        assertEquals(View.GONE, select.ll_myself.getVisibility());
        pickFriend(select, "图乙");
        // The result code is the chat's REQUEST_CODE_ZHUANFA_FRIEND constant, which answer()
        // passes back to the chat along with the result intent.
        assertEquals(ChatActivity.REQUEST_CODE_ZHUANFA_FRIEND, shadowOf(select).getResultCode());
        answer(chat, select);
        waitFor(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The forward to B lands in this same one-to-one chat, so the count goes from one to two,
        // and the copy also shows iv_collect.
        waitFor(() -> count(chat) == 2);
        assertNotNull(bubble(chat, 1).itemView.findViewById(R.id.iv_collect));
    }

    @Test
    public void pictureIsCollectedAndForwardedToAGroup() throws Exception {
        User a = user("群图甲");
        User b = user("群图乙");
        friends(a, b);
        GroupBean g = team(a, "图片群", b);
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        sendPicture(chat);

        longPressMenu(chat, 0, "收藏");
        waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        as(a);
        // The server's collection list is read directly to prove that exactly one item was stored.
        List<CollectBean> collected = call(Net.getService().CollectionList("s"));
        assertEquals(1, collected.size());

        longPressMenu(chat, 0, "转发");
        waitFor(() -> forwardDialog() != null);
        forwardDialog().findViewById(R.id.tv_group).performClick();
        idle();
        SelectGroupActivity select = launchNext(chat, SelectGroupActivity.class);
        waitFor(() -> viewWithText(select.recyclerView, "图片群") != null);
        ((View) viewWithText(select.recyclerView, "图片群").getParent()).findViewById(R.id.iv_select).performClick();
        select.tv_sure.performClick();
        idle();
        answer(chat, select);
        waitFor(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The group chat is opened with a Group-typed ChatInfo keyed by TeamCode, plus the
        // server-side Id as the "id" extra. The forwarded picture must be its only message.
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId(g.TeamCode);
        info.setChatName(g.Name);
        ChatActivity group = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatInfo", info).putExtra("id", g.Id));
        waitFor(() -> count(group) == 1);
        assertNotNull(bubble(group, 0).itemView.findViewById(R.id.iv_collect));
    }

    /** A picture that can no longer be had is not saved, and the chat says so. */
    @Test
    public void goneLocalPictureIsNotSaved() throws Exception {
        User a = user("失图甲");
        User b = user("失图乙");
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        sendPicture(chat);
        com.tencent.imsdk.TIMImageElem sent = (com.tencent.imsdk.TIMImageElem) bubble(chat, 0).info.getTIMMessage().getElement(0);
        // The sent element's first image URL is a local file path. Deleting it, and asserting that
        // the delete worked, leaves nothing to save.
        assertTrue(new File(sent.getImageList().get(0).getUrl()).delete());
        longPressMenu(chat, 0, "保存到相册");
        waitFor(() -> "未获取到当前图片".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the album decodes the picture with ImageDecoder
    public void pictureIsSavedToTheAlbum() throws Exception {
        User a = user("存图甲");
        User b = user("存图乙");
        signIn(a);
        // Registering FakeMediaStore under MediaStore.AUTHORITY routes the app's album inserts to
        // it. PICTURES is static, so it is cleared first to make the size check count only this
        // test's save.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        FakeMediaStore.PICTURES.clear();
        ChatActivity chat = open(chatWith(b, true));
        sendPicture(chat);
        longPressMenu(chat, 0, "保存到相册");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, FakeMediaStore.PICTURES.size());
        // A non-empty file proves the picture's bytes were written through openFile, not only that
        // a row was inserted.
        assertTrue(FakeMediaStore.PICTURES.get(0).length() > 0);
    }

    @Test
    public void businessCardPokeAndRockPaperScissorsAreDrawn() {
        User a = user("卡甲");
        User b = user("卡乙");
        friends(a, b);
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));

        more(chat, "名片");
        SelectActivity select = launchNext(chat, SelectActivity.class);
        // Picking a card keeps oneself selectable, unlike forwarding above.
        assertEquals(View.VISIBLE, select.ll_myself.getVisibility());
        pickFriend(select, "卡乙");
        assertEquals(ChatActivity.REQUEST_CODE_MINGPIAN, shadowOf(select).getResultCode());
        answer(chat, select);
        waitFor(() -> count(chat) == 1);
        List<String> card = texts(bubble(chat, 0).itemView);
        assertTrue(card.toString(), card.contains("卡乙") && card.contains("个人名片"));
        // tapping the card opens the friend's profile
        bubble(chat, 0).getContentFrame().performClick();
        // The profile launch may be posted, so the test peeks until an intent is recorded and only
        // then consumes it.
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(OtherInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b.bean.Id, profile.getStringExtra("userId"));

        more(chat, "戳一戳");
        waitFor(() -> count(chat) == 2);
        assertTrue(texts(bubble(chat, 1).itemView).contains("戳一戳"));

        more(chat, "猜拳");
        waitFor(() -> count(chat) == 3);
        // The "猜拳" bubble is recognized by its showGifIv view.
        assertNotNull(bubble(chat, 2).itemView.findViewById(R.id.showGifIv));
    }

    @Test
    public void locationIsPickedSentAndShown() {
        User a = user("位甲");
        User b = user("位乙");
        signIn(a);
        SelectAddressTest.placeDeviceAt(39.9087, 116.3975);

        ChatActivity chat = open(chatWith(b, true));
        more(chat, "位置");
        SendLocationActivity pick = launchNext(chat, SendLocationActivity.class);
        // The test confirms only after the place list has items. With no place chosen, tv_edit
        // shows "请选择位置" instead, as the last test checks.
        waitFor(() -> pick.findViewById(R.id.recycle_view) != null
                && ((android.support.v7.widget.RecyclerView) pick.findViewById(R.id.recycle_view)).getAdapter().getItemCount() > 0);
        pick.tv_edit.performClick();
        assertEquals(ChatActivity.REQUEST_CODE_LOCATION, shadowOf(pick).getResultCode());
        String place = shadowOf(pick).getResultIntent().getStringExtra("address");
        answer(chat, pick);
        waitFor(() -> count(chat) == 1);
        List<String> shown = texts(bubble(chat, 0).itemView);
        // The bubble's first text must end with the returned address; any prefix is not checked.
        assertTrue(shown.toString(), shown.get(0).endsWith(place));

        bubble(chat, 0).getContentFrame().performClick();
        // Tapping the location bubble opens SendLocationActivity again, this time to show the
        // place in tv_location.
        SendLocationActivity view = launchNext(chat, SendLocationActivity.class);
        waitFor(() -> ((android.widget.TextView) view.findViewById(R.id.tv_location)).getText().toString().contains(place));
    }

    @Test
    public void collectedPictureIsSentFromTheCollections() throws Exception {
        User a = user("藏甲");
        User b = user("藏乙");
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        sendPicture(chat);
        longPressMenu(chat, 0, "收藏");
        waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        more(chat, "收藏");
        CollectActivity collect = launchNext(chat, CollectActivity.class);
        waitFor(() -> collect.adapter.mData.size() == 1);
        // findViewById on the list returns the first iv_select, which belongs to the single
        // collected item.
        collect.recyclerView.findViewById(R.id.iv_select).performClick();
        collect.tv_edit.performClick();
        assertEquals(ChatActivity.REQUEST_CODE_COLLECT, shadowOf(collect).getResultCode());
        answer(chat, collect);
        waitFor(() -> count(chat) == 2);
        assertNotNull(bubble(chat, 1).itemView.findViewById(R.id.iv_collect));
    }

    @Test
    public void confirmingWithoutAChoiceReturnsNothing() {
        User a = user("不选");
        signIn(a);
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, new Intent()
                .putExtra("selectType", "zhuanFa").putExtra("zhuanfaType", 1).putExtra("zhuanfaContent", "x")).setup().get();
        select.tv_sure.performClick();
        assertEquals("请选择一个好友", ShadowToast.getTextOfLatestToast());
        // Confirming with no choice shows a toast and keeps the activity open. idle lets pending
        // work settle before the group picker is built.
        assertTrue(!select.isFinishing());
        idle();
        SelectGroupActivity group = Robolectric.buildActivity(SelectGroupActivity.class, new Intent()
                .putExtra("selectType", "zhuanFa")).setup().get();
        group.tv_sure.performClick();
        assertEquals("请选择一个群", ShadowToast.getTextOfLatestToast());
        assertTrue(!group.isFinishing());
    }

    @Test
    public void transferIsOfferedInOneToOneChatsOnlyAndInviteFollowsTheGroupRule() {
        User a = user("邀主");
        User b = user("邀员");
        friends(a, b);
        com.ixvafen.muliao.beans.GroupBean g = team(a, "邀请群", b);
        as(a);
        // SetIsOpenYaoQing is called with 1 for the group before B signs in, so B meets that
        // setting as a plain member.
        call(Net.getService().SetIsOpenYaoQing(g.Id, 1, "s"));
        signIn(b);
        ChatActivity one = open(chatWith(a, true));
        more(one, "名片");
        // In a one-to-one chat the input panel offers "转账" and has no "邀请" entry.
        assertNotNull(viewWithText(chatLayout(one).getInputLayout(), "转账"));
        assertTrue(viewWithText(chatLayout(one).getInputLayout(), "邀请") == null);

        ChatActivity group = open(groupChat(g));
        more(group, "邀请");
        // B is not the owner and is refused with "您无权邀请"; the group panel has no "转账" entry.
        waitFor(() -> "您无权邀请".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(viewWithText(chatLayout(group).getInputLayout(), "转账") == null);
    }

    @Test
    public void ownCardOpensOwnProfile() {
        User a = user("自荐");
        User b = user("收卡");
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        more(chat, "名片");
        SelectActivity select = launchNext(chat, SelectActivity.class);
        // select.iv_select is the activity's own tick box for oneself, not a friend row.
        select.iv_select.performClick();
        select.tv_sure.performClick();
        answer(chat, select);
        waitFor(() -> count(chat) == 1);
        assertTrue(texts(bubble(chat, 0).itemView).contains("自荐"));
        bubble(chat, 0).getContentFrame().performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(SelfInfoActivity.class.getName(), profile.getComponent().getClassName());
        // A card of oneself opens SelfInfoActivity with the id under "fid", whereas a friend's
        // card opens OtherInfoActivity with "userId".
        assertEquals(a.bean.Id, profile.getStringExtra("fid"));
    }

    @Test
    public void locationWithoutPermissionSaysSo() {
        signIn(user("无权限"));
        // The activity opens without the test granting any permission; with "from" set to
        // "locationAction" it must report "缺少定位权限".
        SendLocationActivity pick = Robolectric.buildActivity(SendLocationActivity.class,
                new Intent().putExtra("from", "locationAction")).setup().get();
        waitFor(() -> "缺少定位权限".equals(ShadowToast.getTextOfLatestToast()));
        pick.tv_edit.performClick();
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        assertTrue(!pick.isFinishing());
    }
}
