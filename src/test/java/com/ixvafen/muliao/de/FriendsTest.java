/*
 * Tests the contacts area as a signed-in user sees it: the friend list with letter headers and
 * side bar, friend search, new-friend requests, phone contacts, the add-friend screen, profile
 * actions and the blacklist. Each test sets up server-side state through TestEnv helpers or direct
 * API calls, opens fragments or activities, taps views and waits for the asynchronous results. It
 * checks rows, toasts, started intents, server API answers and the IM SDK's local store. PhoneBook
 * is a fake contacts provider, registered by addContact. It serves the name and number queries and
 * records every cursor it returns, so the test can check that each one was closed.
 */
package com.ixvafen.muliao.de;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.*;
import com.ixvafen.muliao.fragment.TongXuLuFragment;
import com.ixvafen.muliao.widget.WaveSideBar;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area D: contacts and friends, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends TestEnv {
    /**
     * A fresh user created and signed in before every test; the other users in a test befriend or
     * message this one.
     */
    private User me;

    @Before
    public void setUp() {
        me = user("Me");
        signIn(me);
    }

    /**
     * Hosts the contacts fragment and lays it out at a fixed 1080x1920, so the pager and lists
     * have a size and can create their pages and rows; idle() then runs the pending loads.
     */
    private TongXuLuFragment contacts() {
        TongXuLuFragment f = host(new TongXuLuFragment());
        View root = f.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
        return f;
    }

    /**
     * Switches the pager without animation and returns the view of the fragment on that page. From
     * the tests' use, page 0 holds the friend list and page 2 holds the new-friend requests.
     */
    private View page(TongXuLuFragment f, int i) {
        ViewPager vp = f.getView().findViewById(R.id.viewpager);
        vp.setCurrentItem(i, false);
        idle();
        return ((com.ixvafen.muliao.adapter.MyViewPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /** D1: friends under letter headers; the side bar jumps; a tap opens the chat, the avatar the profile. */
    @Test
    public void friendsListWithLettersSideBarChatAndProfile() {
        User zhao = user("赵云"), an = user("安琪"), bob = user("bob");
        friends(me, zhao);
        friends(me, an);
        friends(me, bob);
        // Eight friends named with the same leading character, plus 安琪, bob and 赵云, make eleven.
        // The C group therefore spans several rows, and the row after its first (position 3) hides
        // its header.
        for (int i = 0; i < 8; i++) friends(me, user("陈" + i));
        View friendsPage = page(contacts(), 0);
        RecyclerView rv = friendsPage.findViewById(R.id.recycle_view);
        waitFor("eleven friends", () -> rv.getAdapter().getItemCount() == 11);
        list(rv);
        assertEquals("A", text(rv.getChildAt(0), R.id.tv_index));
        assertEquals("安琪", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("B", text(rv.getChildAt(1), R.id.tv_index));
        assertEquals("C", text(rv.getChildAt(2), R.id.tv_index));
        // Only the first row of each letter shows its index header.
        assertEquals(android.view.View.GONE, rv.getChildAt(3).findViewById(R.id.tv_index).getVisibility());

        WaveSideBar bar = friendsPage.findViewById(R.id.side_bar);
        // The bar is laid out 2700 px tall, so each of its letter slots is 100 px high.
        bar.layout(0, 0, 40, 2700);
        // A touch at y=250 falls in slot 250/100 = 2 (counting from 0), the C slot, and the list
        // jumps to where C starts.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 250, 0));
        // "C" is the third of 27 slots of 100 px
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        assertEquals(2, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        list(rv);
        click(row(rv, "赵云"));
        Intent chat = started(ChatActivity.class);
        com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo info =
                (com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(zhao.code, info.getId());
        assertEquals(zhao.id, chat.getStringExtra("id"));

        // Tapping the avatar in a row opens the profile rather than the chat, passing the friend's
        // id as "userId".
        click(row(rv, "赵云").findViewById(R.id.iv_avatar));
        assertEquals(zhao.id, started(OtherInfoActivity.class).getStringExtra("userId"));
    }

    /**
     * Opens friend search and fires the keyboard search action with the query. It does not idle,
     * so callers wait for the toast or the started activity themselves.
     */
    private SearchFriendActivity search(String q) {
        SearchFriendActivity a = launch(SearchFriendActivity.class, new Intent());
        EditText et = a.findViewById(R.id.et_search);
        et.setText(q);
        et.requestFocus();
        shadowOf(a).setCurrentFocus(et);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    /** D2: find a stranger by phone, open the profile and send a friend request. */
    @Test
    public void searchByPhoneThenRequestFriendship() {
        User li = user("李四");
        // A search by phone number opens the stranger profile screen, tagged with where the search
        // came from.
        search(li.mobile);
        Intent other = started(OtherActivity.class);
        assertEquals("手机号搜索", other.getStringExtra("from"));
        OtherActivity profile = launch(OtherActivity.class, other);
        assertTrue(shows(profile, "李四"));
        assertTrue(shows(profile, "账号：" + li.code));
        click(profile.findViewById(R.id.tv_add));
        waitFor("the request dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv) != null);
        // Confirming the dialog sends the request and closes the profile; the request then counts
        // once in li's pending friend-request number on the server.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv));
        idle();
        assertTrue(profile.isFinishing());
        assertEquals(1, ok(api(li.token, "User/NumsInfo")).getAsJsonObject().get("FriendsAddNums").getAsInt());
    }

    /** D2 rules: an empty query is refused and sends nothing; an unknown user; one's own ID opens one's own profile. */
    @Test
    public void searchRules() {
        // An empty query is refused immediately with a toast.
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search("nobody-here");
        waitToast("未搜索到该用户");
        // Both one's own account code and one's own phone number open the self-profile screen,
        // keyed by one's own id in "fid", instead of a stranger profile.
        search(me.code);
        assertEquals(me.id, started(SelfInfoActivity.class).getStringExtra("fid"));
        search(me.mobile);
        assertEquals(me.id, started(SelfInfoActivity.class).getStringExtra("fid"));
    }

    /** D3: new friends page: accept one request (both lists, badge), refuse another; phone contacts. */
    @Test
    public void newFriendsAcceptRefuseAndPhoneContacts() {
        User wang = user("王五"), zhou = user("周六");
        // Both requests are made on the server before the fragment loads, so the first load shows
        // a badge of 2.
        ok(api(wang.token, "User/ApplyFriend", "friendid", me.id));
        ok(api(zhou.token, "User/ApplyFriend", "friendid", me.id));
        TongXuLuFragment f = contacts();
        View badge = f.getView().findViewById(R.id.tv_my_number);
        waitFor("badge 2", () -> badge.getVisibility() == View.VISIBLE && "2".equals(text(f.getView(), R.id.tv_my_number)));
        View newPage = page(f, 2);
        RecyclerView rv = newPage.findViewById(R.id.recycle_view);
        // Three items: a leading row holding the phone-contacts entry (tapped later through child
        // 0) plus the two requests.
        waitFor("two requests", () -> rv.getAdapter().getItemCount() == 3);
        // Clears NewAdapter's throttle before each button tap in the request list.
        resetThrottle(com.ixvafen.muliao.adapter.NewAdapter.class);
        click(row(rv, "王五").findViewById(R.id.tv_agree));
        waitFor("agreed", () -> shows(row(rv, "王五"), "已同意"));
        // Accepting one request lowers the badge to 1 and adds the friend to my list. It also adds
        // me to wang's list on the server.
        waitFor("badge 1", () -> "1".equals(text(f.getView(), R.id.tv_my_number)));
        RecyclerView friendList = page(f, 0).findViewById(R.id.recycle_view);
        waitFor("friend listed", () -> friendList.getAdapter().getItemCount() == 1);
        assertEquals(1, ok(api(wang.token, "User/FriendList")).getAsJsonArray().size());

        resetThrottle(com.ixvafen.muliao.adapter.NewAdapter.class);
        click(row(rv, "周六").findViewById(R.id.tv_no));
        waitFor("refused", () -> shows(row(rv, "周六"), "已拒绝"));
        // After the second request is refused, no requests are pending and the badge is hidden.
        waitFor("no badge", () -> badge.getVisibility() == View.GONE);

        addContact("Zoe", "13900000001");
        // This number contains a dash and a space; the phone-contacts row shows it as 13900000002,
        // so separators are stripped.
        addContact("阿明", "139-0000 0002");
        // A contact with a null name.
        addContact(null, "13900000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        // Clears earlier started intents, so started() below finds the one the tap produces.
        clearStarted();
        click(((RecyclerView) newPage.findViewById(R.id.recycle_view)).getChildAt(0).findViewById(R.id.ll_tongxunlu));
        FriendsContactsActivity phone = launch(FriendsContactsActivity.class, started(FriendsContactsActivity.class));
        RecyclerView prv = phone.findViewById(R.id.recycle_view);
        list(prv);
        // 阿明 sorts under A ahead of Zoe under Z, so Chinese names are indexed by a Latin letter.
        assertEquals("A", text(prv.getChildAt(0), R.id.tv_index));
        assertEquals("13900000002", text(prv.getChildAt(0), R.id.tv_tel));
        assertEquals("Z", text(prv.getChildAt(1), R.id.tv_index));
        // a contact with a number but no name goes under #
        assertEquals("#", text(prv.getChildAt(2), R.id.tv_index));
        assertEquals("13900000003", text(prv.getChildAt(2), R.id.tv_tel));
        // Every cursor the fake provider handed out must have been closed by the code that queried
        // it.
        for (android.database.Cursor c : PhoneBook.handedOut) assertTrue(c.isClosed());
    }

    /** D4: the add-friend screen, from the contacts menu, reaches search, phone contacts and scanning a card. */
    @Test
    public void addFriendScreenWaysToFindPeople() {
        User li = user("李雷");
        TongXuLuFragment f = contacts();
        clearStarted();
        // The menu icon reveals the settings panel that holds the add entry.
        click(f.getView().findViewById(R.id.iv_col));
        idle();
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_setting).getVisibility());
        click(f.getView().findViewById(R.id.ll_add));
        AddFriendActivity add = launch(AddFriendActivity.class, started(AddFriendActivity.class));
        click(add.findViewById(R.id.ll_search_user));
        started(SearchFriendActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add.findViewById(R.id.ll_tongxunlu));
        started(FriendsContactsActivity.class);
        click(add.findViewById(R.id.ll_saoyisao));
        Intent scan = started(com.xys.libzxing.zxing.activity.CaptureActivity.class);
        // A scan result made of the app's prefix followed by JSON with Type 0 and the user id in
        // Key1 opens that user's profile, marked as coming from a QR scan.
        shadowOf(add).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra("result", "慕聊{\"Type\":0,\"Key1\":\"" + li.id + "\",\"Key2\":\"\"}"));
        Intent other = started(OtherActivity.class);
        assertEquals(li.id, other.getStringExtra("friendid"));
        assertEquals("扫描二维码", other.getStringExtra("from"));
        // A scan result without that shape gives the recognition-failure toast and starts nothing.
        shadowOf(add).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "hello"));
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());

        // my own profile did not load (the session is gone): "my QR card" waits for it
        com.ixvafen.muliao.utils.UserUtil.setToken("expired");
        // With the token replaced, the fragment's own-profile load cannot succeed; settleCalls
        // lets that failed call finish before the tap.
        TongXuLuFragment offline = contacts();
        settleCalls();
        clearStarted();
        click(offline.getView().findViewById(R.id.ll_create));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Opens a friend's profile by id and waits until the nickname line has loaded.
     */
    private OtherInfoActivity profile(User friend) {
        OtherInfoActivity a = launch(OtherInfoActivity.class, new Intent().putExtra("userId", friend.id));
        waitFor("profile", () -> shows(a, "昵称：" + friend.nick));
        return a;
    }

    /**
     * Taps the confirm button of the most recently shown popup window, used by the blacklist and
     * delete prompts.
     */
    private void confirmPopup() {
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(w.getContentView().findViewById(R.id.tv_sure));
    }

    /** D5: remark, pin, clear history, report, send the contact as a card, blacklist and delete from the profile. */
    @Test
    public void friendProfileActions() {
        User b = user("小白"), c = user("小陈"), d = user("小丁");
        friends(me, b);
        friends(me, c);
        friends(me, d);
        OtherInfoActivity a = profile(b);

        // remark
        click(a.findViewById(R.id.ll_bei));
        Intent toRemark = started(SetRemarkActivity.class);
        SetRemarkActivity remark = launch(SetRemarkActivity.class, toRemark);
        ((EditText) remark.findViewById(R.id.et_beizhu)).setText("老白");
        click(remark.findViewById(R.id.tv_edit));
        waitFor("remark saved", remark::isFinishing);
        // The remark screen's result is handed back to the profile by hand, which then shows the
        // new remark.
        shadowOf(a).receiveResult(toRemark, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("老白", text(a.getWindow().getDecorView(), R.id.tv_bei));
        // The remark is stored both on the server and in the IM SDK's local store for this pair of
        // users.
        assertEquals("老白", ok(api(me.token, "User/SearchFriendById", "friendid", b.id)).getAsJsonObject().get("RemarkName").getAsString());
        assertEquals("老白", com.tencent.imsdk.LocalStore.remark(me.code, b.code));

        // pin, clear history
        click(a.findViewById(R.id.iv_top));
        assertTrue(com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.getInstance().isTopConversation(b.code));
        // A message is sent first, so clearing the history has something to remove.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, b.code).sendMessage(textMessage("hi"), null);
        idle();
        click(a.findViewById(R.id.ll_qingkong));
        waitToast("已清空");
        assertTrue(com.tencent.imsdk.LocalStore.conversation(me.code, TIMConversationType.C2C, b.code, true).getMessages().isEmpty());

        // report
        click(a.findViewById(R.id.ll_jubao));
        OpintionActivity report = launch(OpintionActivity.class, started(OpintionActivity.class));
        // An empty report is rejected with a toast before anything is sent.
        click(report.findViewById(R.id.tv_submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_content)).setText("骚扰信息");
        click(report.findViewById(R.id.tv_submit));
        waitToast("举报成功");

        // card to friends
        click(a.findViewById(R.id.iv_col));
        click(a.findViewById(R.id.ll_mingpian));
        TuiJianActivity card = launch(TuiJianActivity.class, started(TuiJianActivity.class));
        RecyclerView rv = card.findViewById(R.id.recycle_view);
        // All three friends are offered as recipients for b's card.
        waitFor("friends to pick", () -> rv.getAdapter().getItemCount() == 3);
        click(card.findViewById(R.id.tv_edit));
        // Sending with nobody selected is refused.
        assertEquals("至少选择一个好友", ShadowToast.getTextOfLatestToast());
        click(row(rv, "小陈").findViewById(R.id.iv_select));
        click(row(rv, "小丁").findViewById(R.id.iv_select));
        click(card.findViewById(R.id.tv_edit));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        idle();
        // Each selected friend's last incoming message from me is a custom element whose JSON
        // names a personal card and carries b's id.
        for (User to : new User[]{c, d}) {
            java.util.List<com.tencent.imsdk.TIMMessage> got = com.tencent.imsdk.LocalStore.conversation(to.code, TIMConversationType.C2C, me.code, true).getMessages();
            String json = new String(((com.tencent.imsdk.TIMCustomElem) got.get(got.size() - 1).getElement(0)).getData(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(json, json.contains("个人名片") && json.contains(b.id));
        }

        // blacklist
        click(a.findViewById(R.id.ll_black));
        confirmPopup();
        waitToast("已将该好友加入黑名单");
        // Blacklisting closes the profile, and b becomes the first entry of my blacklist on the
        // server.
        assertTrue(a.isFinishing());
        assertEquals(b.id, ok(api(me.token, "User/BlackList")).getAsJsonArray().get(0).getAsJsonObject().get("FriendId").getAsString());

        // delete
        OtherInfoActivity ofC = profile(c);
        click(ofC.findViewById(R.id.ll_delete));
        confirmPopup();
        waitToast("已删除该好友");
        assertEquals(1, ok(api(me.token, "User/FriendList")).getAsJsonArray().size());
        assertEquals(0, ok(api(c.token, "User/FriendList")).getAsJsonArray().size());

        // a profile that never loaded: the pin switch does nothing
        OtherInfoActivity gone = launch(OtherInfoActivity.class, new Intent().putExtra("userId", "nobody"));
        waitToast("用户不存在");
        click(gone.findViewById(R.id.iv_top));
        assertFalse(gone.isFinishing());
    }

    /**
     * Builds a message with a single text element.
     */
    private static com.tencent.imsdk.TIMMessage textMessage(String s) {
        com.tencent.imsdk.TIMMessage m = new com.tencent.imsdk.TIMMessage();
        com.tencent.imsdk.TIMTextElem e = new com.tencent.imsdk.TIMTextElem();
        e.setText(s);
        m.addElement(e);
        return m;
    }

    /** D6: the blacklist lists the blocked user; removing them says so and empties the list. */
    @Test
    public void blacklistListAndRemove() {
        User e = user("小鄂");
        friends(me, e);
        // The block is made through the API before the screen opens, so its first load lists the
        // user.
        ok(api(me.token, "User/AddBlack", "friendid", e.id));
        BlackerActivity a = launch(BlackerActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recycle_view);
        waitFor("blocked user", () -> rv.getAdapter().getItemCount() >= 1);
        click(row(rv, "小鄂").findViewById(R.id.iv_yichu));
        waitToast("移除黑名单成功");
        waitFor("empty list", () -> ok(api(me.token, "User/BlackList")).getAsJsonArray().size() == 0);
        // The removal shows both on the server and in the list, which becomes empty.
        waitFor("row gone", () -> rv.getAdapter().getItemCount() == 0);
    }

    /**
     * Registers PhoneBook under the contacts authority when the first contact is added, then
     * appends the name and number. A row's index in rows serves as its contact _id.
     */
    private void addContact(String name, String phone) {
        if (PhoneBook.rows.isEmpty()) {
            org.robolectric.Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        }
        PhoneBook.rows.add(new String[]{name, phone});
    }

    /** The phone's contacts, as the contacts provider answers the two queries PhoneUtil makes. */
    public static class PhoneBook extends android.content.ContentProvider {
        /**
         * Name and phone pairs; a contact's _id is its index here.
         */
        static final java.util.List<String[]> rows = new java.util.ArrayList<>();
        /**
         * Every cursor returned by query, kept so a test can assert that each was closed.
         */
        static final java.util.List<android.database.Cursor> handedOut = new java.util.ArrayList<>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_id", "display_name"});
                for (int i = 0; i < rows.size(); i++) c.addRow(new Object[]{i, rows.get(i)[0]});
                handedOut.add(c);
                return c;
            }
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"data1"});
            c.addRow(new Object[]{rows.get(Integer.parseInt(selection.substring(selection.indexOf('=') + 1)))[1]});
            handedOut.add(c);
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as created.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Only queries are served: getType, insert, delete and update return null or 0.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
