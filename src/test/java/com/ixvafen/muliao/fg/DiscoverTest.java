/*
 * Drives the discover screens through Robolectric against the test server, with one new user
 * signed in for each test. One test opens the system news list and taps its first row. It then
 * builds the detail screen from the intent that tap started and checks the title and body shown.
 * The other test starts the video player with a URL on the test server and checks, through the
 * video view's shadow, that the URI was set and playback started.
 */
package com.ixvafen.muliao.fg;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.PlayVideoActivity;
import com.ixvafen.muliao.activity.SystemNewsActivity;
import com.ixvafen.muliao.activity.SystemNewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** G1 (video) and G4: playing a moment's video, system news list and detail. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends TestEnv {
    User me;

    /**
     * The nickname created here is the one the detail's expected welcome text contains.
     */
    @Before
    public void signedIn() {
        me = user("看新闻");
        signIn(me);
    }

    @Test
    public void systemNewsListOpensDetail() {
        SystemNewsActivity n = Robolectric.buildActivity(SystemNewsActivity.class).setup().get();
        waitFor(() -> n.adapter.mData.size() >= 1);
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder; without layout, position 0 gives null.
        n.recyclerView.measure(0, 0);
        n.recyclerView.layout(0, 0, 1080, 1920);
        n.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(n).getNextStartedActivity();
        assertEquals(SystemNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        SystemNewsDetailActivity d = Robolectric.buildActivity(SystemNewsDetailActivity.class, detail).setup().get();
        assertEquals("注册成功", ((TextView) d.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("欢迎加入，看新闻！", ((TextView) d.findViewById(R.id.tv_news_content)).getText().toString());
    }

    @Test
    public void playVideoStartsTheServedFile() {
        // The player gets an empty imagePath and only the video URL, so the test checks just the
        // video being set and started.
        String url = server.url() + "upload/clip.mp4";
        PlayVideoActivity p = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("imagePath", "").putExtra("videoUrl", url)).setup().get();
        VideoView v = (VideoView) p.gsy_video.getChildAt(0);
        ShadowVideoView s = shadowOf(v);
        assertEquals(url, s.getVideoURIString());
        assertEquals(ShadowVideoView.START, s.getCurrentVideoState());
        assertTrue(p.gsy_video.isInPlayingState());
    }
}
