/*
 * Runs the moments feed, posting, cover change and collections end to end, with two users made
 * friends in setup and the first signed in. A test usually clicks a control and builds whatever
 * activity that click started from its very intent. It then acts in that screen and hands the
 * screen's result back to the starter. Finally it waits until the feed or the server shows the
 * change. Gallery files and server data are created first, so the picker and lists have something
 * to show. The helpers lay out lists before reading rows, because a RecyclerView has no holders
 * until it is measured and laid out.
 */
package com.ixvafen.muliao.fg;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.CollectActivity;
import com.ixvafen.muliao.activity.PengYouQuanActivity;
import com.ixvafen.muliao.activity.PlayVideoActivity;
import com.ixvafen.muliao.activity.ReleaseDynamicActivity;
import com.ixvafen.muliao.activity.SelectAddressActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** G1 moments feed, G2 posting, G3 collections (viewing and deleting). */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest extends TestEnv {
    User a, b;

    @Before
    public void users() {
        a = user("圈主甲");
        b = user("好友乙");
        friends(a, b);
        signIn(a);
    }

    /**
     * Measured at an exact 1080 by 8000 so enough rows are laid out for
     * findViewHolderForAdapterPosition to find one; a position past the laid-out rows gives null
     * and a NullPointerException on itemView.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The feed row (adapter position) of the post with this text. */
    static View post(PengYouQuanActivity f, String content) {
        // Feed adapter position 0 is the header row holding the cover and camera controls, so data
        // index i sits at position i+1; the second post, index 1, is row 2.
        for (int i = 0; i < f.adapter.mData.size(); i++) {
            if (content.equals(f.adapter.mData.get(i).Content)) return row(f.recyclerView, i + 1);
        }
        // Thrown rather than returning null, so a missing post fails with the text that was looked
        // for.
        throw new AssertionError("no post " + content);
    }

    static <T extends Activity> T launchNext(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is launched once and a later call sees the next one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The new activity is built from the exact intent the app started, so its extras are the
        // ones the app sent.
        T t = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return t;
    }

    static void answer(Activity from, Activity started) {
        // The started activity's own intent is passed back so the shadow can match it to the
        // pending request; the code and data are whatever the started screen set before finishing.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }

    static PictureSelectorActivity picker(Activity host) {
        Intent req = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), req.getComponent().getClassName());
        PictureSelectorActivity p = Robolectric.buildActivity(PictureSelectorActivity.class, req).setup().get();
        // Clicking item 0 selects the first gallery entry; callers that need more click further
        // positions on the same list.
        find(p.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        idle();
        return p;
    }

    @Test
    public void postWithPictureAndPlaceHeadsTheFeed() throws Exception {
        // System.nanoTime keeps each created picture's file name distinct.
        galleryPicture("moment" + System.nanoTime() + ".png");
        ActivityController<PengYouQuanActivity> fc = Robolectric.buildActivity(PengYouQuanActivity.class, new Intent().putExtra("type", 0)).setup();
        PengYouQuanActivity f = fc.get();
        idle();
        // Clicking the header's iv_col brings up the tv_pic option clicked next, which starts the
        // post editor.
        row(f.recyclerView, 0).findViewById(R.id.iv_col).performClick();
        idle();
        f.findViewById(R.id.tv_pic).performClick();
        ReleaseDynamicActivity r = launchNext(f, ReleaseDynamicActivity.class);

        // Text is checked first: with neither text nor picture the empty-content toast shows, and
        // only once text is set does the missing-picture toast appear.
        r.findViewById(R.id.tv_edit).performClick();
        assertEquals("内容不能为空", toast());
        idle();
        ((EditText) r.findViewById(R.id.et_dynamic_content)).setText("今天天气不错");
        r.findViewById(R.id.tv_edit).performClick();
        assertEquals("请至少选择一张图片", toast());
        idle();

        r.findViewById(R.id.ll_select_file).performClick();
        PictureSelectorActivity p = picker(r);
        clickText(p, "完成(1/9)");
        answer(r, p);
        assertTrue(((RecyclerView) r.findViewById(R.id.recycle_view)).getAdapter().getItemCount() >= 1);

        // Location permissions and a last known GPS fix are set before the address screen opens,
        // so it has a position to list places around.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        r.findViewById(R.id.ll_address).performClick();
        SelectAddressActivity s = launchNext(r, SelectAddressActivity.class);
        RecyclerView places = s.findViewById(R.id.recycle_view);
        // Places arrive asynchronously, so the wait covers both the adapter being attached and it
        // having rows.
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        row(places, 0).performClick();
        idle();
        answer(r, s);
        String place = ((TextView) r.findViewById(R.id.tv_address)).getText().toString();
        assertTrue(!place.isEmpty());

        r.findViewById(R.id.tv_edit).performClick();
        waitToast("发布成功");
        waitFor(r::isFinishing);

        // Pausing and resuming the feed activity makes it load again, after which exactly one post
        // is expected.
        fc.pause().resume();
        waitFor(() -> f.adapter.mData.size() == 1);
        assertEquals(place, text(post(f, "今天天气不错"), R.id.tvPlace));
        // Index 0 is the new post because the feed holds only that one.
        assertEquals(1, f.adapter.mData.get(0).PicList.size());
        // the picture opens full screen
        post(f, "今天天气不错").findViewById(R.id.gi_img).performClick();
        idle();
        assertTrue(f.adapter.mDialog.isShowing());
        assertEquals(1, f.adapter.pager.getAdapter().getCount());
        f.adapter.mDialog.dismiss();

        // The friend's feed also shows the post, since setup made the two users friends.
        signIn(b);
        PengYouQuanActivity bf = Robolectric.buildActivity(PengYouQuanActivity.class, new Intent().putExtra("type", 0)).setup().get();
        waitFor(() -> bf.adapter.mData.size() == 1 && "今天天气不错".equals(bf.adapter.mData.get(0).Content));
    }

    static void clickText(Activity act, String text) {
        View v = viewWithText(act.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        idle();
    }

    @Test
    public void likeCommentReplyAndDeleteOwn() {
        // The later checks expect the signed-in user's post at data index 0 and the friend's at
        // index 1; mData.get(1) and the rebinding to position 1 rely on that order.
        ok(api(b.token, "User/SaveDongtai", "content", "周末爬山", "type", "0"));
        ok(api(a.token, "User/SaveDongtai", "content", "我的动态", "type", "0"));
        PengYouQuanActivity f = Robolectric.buildActivity(PengYouQuanActivity.class, new Intent().putExtra("type", 0)).setup().get();
        waitFor(() -> f.adapter.mData.size() == 2);
        // The delete control stays hidden on another user's post.
        assertEquals(View.GONE, post(f, "周末爬山").findViewById(R.id.gi_delete).getVisibility());

        // like
        post(f, "周末爬山").findViewById(R.id.rl_gi_usercomimg).performClick();
        popup().getContentView().findViewById(R.id.ll_pop_like).performClick();
        // The like line is the liker's nick followed by three spaces and the fixed text.
        waitFor(() -> (a.nick + "   觉得很赞！").equals(text(post(f, "周末爬山"), R.id.tv_zan)));

        // an empty comment just closes the input
        post(f, "周末爬山").findViewById(R.id.rl_gi_usercomimg).performClick();
        popup().getContentView().findViewById(R.id.ll_pop_comment).performClick();
        idle();
        View input = f.findViewById(R.id.input_rl);
        assertEquals(View.VISIBLE, input.getVisibility());
        // Sending with an empty field hides the input at once.
        f.findViewById(R.id.btn_sendComment).performClick();
        assertEquals(View.GONE, input.getVisibility());
        idle();

        // comment
        post(f, "周末爬山").findViewById(R.id.rl_gi_usercomimg).performClick();
        popup().getContentView().findViewById(R.id.ll_pop_comment).performClick();
        idle();
        ((EditText) f.findViewById(R.id.et_comment)).setText("风景真好");
        f.findViewById(R.id.btn_sendComment).performClick();
        waitToast("评论成功");
        // Data index 1 is the friend's post that was commented on.
        waitFor(() -> f.adapter.mData.get(1).CommentList != null && f.adapter.mData.get(1).CommentList.size() == 1);
        RecyclerView comments = post(f, "周末爬山").findViewById(R.id.recycle_view_comment);
        assertEquals(a.nick + "：风景真好", text(row(comments, 0), R.id.tv_content));

        // b replies to the comment
        signIn(b);
        PengYouQuanActivity bf = Robolectric.buildActivity(PengYouQuanActivity.class, new Intent().putExtra("type", 0)).setup().get();
        waitFor(() -> bf.adapter.mData.size() == 2);
        RecyclerView bComments = post(bf, "周末爬山").findViewById(R.id.recycle_view_comment);
        // Tapping an existing comment turns the input into a reply, with the hint naming that
        // comment's author.
        row(bComments, 0).findViewById(R.id.ll_content).performClick();
        idle();
        assertEquals("回复：" + a.nick, ((EditText) bf.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) bf.findViewById(R.id.et_comment)).setText("<b>谢谢</b>");
        bf.findViewById(R.id.btn_sendComment).performClick();
        waitToast("评论成功");
        waitFor(() -> bf.adapter.mData.get(1).CommentList.size() == 2);
        RecyclerView replies = post(bf, "周末爬山").findViewById(R.id.recycle_view_comment);
        // shown as typed, markup characters included
        assertEquals(b.nick + "回复" + a.nick + "：<b>谢谢</b>", text(row(replies, 1), R.id.tv_content));
        // The friend also comments on data index 0, the signed-in user's own post, so the post
        // rebound below carries a comment of its own.
        ok(api(b.token, "User/CommentDongTai", "cid", bf.adapter.mData.get(0).Id, "content", "不错"));

        // a's feed: a row bound again for another post, as the list does when it recycles it, starts
        // collapsed and shows none of the other post's likes
        signIn(a);
        PengYouQuanActivity af = Robolectric.buildActivity(PengYouQuanActivity.class, new Intent().putExtra("type", 0)).setup().get();
        waitFor(() -> af.adapter.mData.size() == 2);
        View liked = post(af, "周末爬山");
        liked.findViewById(R.id.tv_all).performClick();
        assertEquals(View.VISIBLE, liked.findViewById(R.id.tv_content1).getVisibility());
        ((RecyclerView.Adapter) af.adapter).bindViewHolder(af.recyclerView.getChildViewHolder(liked), 1);
        assertEquals("我的动态", text(liked, R.id.tv_content));
        assertEquals(View.GONE, liked.findViewById(R.id.tv_content1).getVisibility());
        assertEquals("", text(liked, R.id.tv_zan));

        // a deletes its own post
        post(af, "我的动态").findViewById(R.id.gi_delete).performClick();
        waitFor(() -> af.adapter.mData.size() == 1);
        assertEquals("周末爬山", af.adapter.mData.get(0).Content);
    }

    @Test
    public void coverIsPickedAndUploaded() throws Exception {
        galleryPicture("cover" + System.nanoTime() + ".png");
        PengYouQuanActivity f = Robolectric.buildActivity(PengYouQuanActivity.class, new Intent().putExtra("type", 0)).setup().get();
        idle();
        // Tapping the header cover shows the change-cover bar whose tv_changbg starts the picker.
        row(f.recyclerView, 0).findViewById(R.id.iv_bg).performClick();
        assertEquals(View.VISIBLE, f.findViewById(R.id.ll_changebg).getVisibility());
        f.findViewById(R.id.tv_changbg).performClick();
        PictureSelectorActivity p = picker(f);
        // The label reads 1/1, so the cover picker takes a single picture where posts take up to
        // nine.
        clickText(p, "完成(1/1)");
        answer(f, p);
        // The upload finishes after the picker result, so the server's page info is polled until
        // its cover image path is non-empty.
        waitFor(() -> !ok(api(a.token, "User/DongTaiPage", "page", "1", "size", "10")).getAsJsonObject()
                .getAsJsonObject("FrontUserTopInfoModel").get("BackSpaceImg").getAsString().isEmpty());
    }

    @Test
    public void collectionsAreViewedAndDeletedAfterConfirm() {
        // The collection is made on the server; the viewer and list are checked without the image
        // URL having to serve anything.
        ok(api(a.token, "User/Collection", "content", server.url() + "files/none.png", "type", "0"));
        CollectActivity c = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitFor(() -> c.adapter.mData.size() == 1);
        RecyclerView list = c.findViewById(R.id.recycle_view);
        row(list, 0).findViewById(R.id.iv_image).performClick();
        idle();
        // The viewer's page counter reads (1/1) for a single collected image.
        assertEquals("(1/1)", text(c.mDialog.findViewById(R.id.tv_currentPage).getRootView(), R.id.tv_currentPage));
        c.mDialog.dismiss();
        idle();
        // A long press, not a tap, opens the delete confirmation.
        row(list, 0).findViewById(R.id.iv_image).performLongClick();
        idle();
        assertEquals("您要删除该收藏么！", text(dialog().findViewById(R.id.tv_content).getRootView(), R.id.tv_content));
        dialog().findViewById(R.id.tv_sure).performClick();
        waitToast("已删除");
        waitFor(() -> c.adapter.mData.isEmpty());
        // The server list is checked as well, so the deletion reached the server and not just the
        // adapter.
        assertEquals(0, ok(api(a.token, "User/CollectionList")).getAsJsonArray().size());
    }

    @Test
    public void atMostNinePicturesAndAVideoMustBeChosen() throws Exception {
        // Ten pictures are created, one more than may be attached.
        for (int i = 0; i < 10; i++) galleryPicture("many" + i + "_" + System.nanoTime() + ".png");
        ReleaseDynamicActivity r = Robolectric.buildActivity(ReleaseDynamicActivity.class, new Intent().putExtra("releaseType", "image")).setup().get();
        r.findViewById(R.id.ll_select_file).performClick();
        PictureSelectorActivity p = picker(r);
        ListView list = find(p.getWindow().getDecorView(), ListView.class);
        // Positions 1 to 8, added to position 0 chosen by picker, make nine selected, matching the
        // 9/9 label.
        for (int i = 1; i < 9; i++) {
            list.performItemClick(null, i, i);
        }
        clickText(p, "完成(9/9)");
        answer(r, p);
        RecyclerView grid = r.findViewById(R.id.recycle_view);
        int shown = grid.getAdapter().getItemCount();
        r.findViewById(R.id.ll_select_file).performClick();
        PictureSelectorActivity more = picker(r);
        // One more picture would make ten; the screen shows the limit toast and the grid keeps its
        // count.
        clickText(more, "完成(1/9)");
        answer(r, more);
        assertEquals("最多选择九张图片", toast());
        assertEquals(shown, grid.getAdapter().getItemCount());

        // In video mode, text without a chosen video is refused.
        ReleaseDynamicActivity v = Robolectric.buildActivity(ReleaseDynamicActivity.class, new Intent().putExtra("releaseType", "video")).setup().get();
        ((EditText) v.findViewById(R.id.et_dynamic_content)).setText("看我的视频");
        v.findViewById(R.id.tv_edit).performClick();
        assertEquals("请先选择一个视频", toast());
    }

    @Test
    public void pickingWithNoCollectionsSaysSo() {
        // Opened with type 1; with nothing collected, tapping tv_edit only shows a toast.
        CollectActivity c = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("type", 1)).setup().get();
        idle();
        c.findViewById(R.id.tv_edit).performClick();
        assertEquals("您还没有过收藏！", toast());
    }

    @Test
    public void videoPostPlaysTheUploadedFile() throws Exception {
        // The clip goes in the public DCIM folder so the picker lists it; its bytes are plain
        // text, enough because only the same bytes are checked after upload.
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        byte[] clip = "not really a movie".getBytes("UTF-8");
        java.nio.file.Files.write(new java.io.File(dir, "clip" + System.nanoTime() + ".mp4").toPath(), clip);
        PengYouQuanActivity f = Robolectric.buildActivity(PengYouQuanActivity.class, new Intent().putExtra("type", 0)).setup().get();
        idle();
        row(f.recyclerView, 0).findViewById(R.id.iv_col).performClick();
        idle();
        // tv_album is used here where the picture post used tv_pic.
        f.findViewById(R.id.tv_album).performClick();
        ReleaseDynamicActivity r = launchNext(f, ReleaseDynamicActivity.class);
        ((EditText) r.findViewById(R.id.et_dynamic_content)).setText("我的视频");
        r.findViewById(R.id.ll_select_file).performClick();
        answer(r, picker(r));
        // iv_play showing means the chosen file was taken as a video.
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_play).getVisibility());
        r.findViewById(R.id.tv_edit).performClick();
        waitToast("发布成功");

        signIn(b);
        PengYouQuanActivity bf = Robolectric.buildActivity(PengYouQuanActivity.class, new Intent().putExtra("type", 0)).setup().get();
        waitFor(() -> bf.adapter.mData.size() == 1);
        post(bf, "我的视频").findViewById(R.id.fl_video).performClick();
        PlayVideoActivity p = launchNext(bf, PlayVideoActivity.class);
        String url = p.getIntent().getStringExtra("videoUrl");
        // The player is given the same URL the intent carried.
        assertEquals(url, shadowOf((android.widget.VideoView) p.gsy_video.getChildAt(0)).getVideoURIString());
        // Reading that URL back gives the written bytes, so the post points at the file the server
        // stored from the upload.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals("not really a movie", new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
