/*
 * Wraps a VideoView in a frame that layers a cover view and a back button above it. setUp attaches
 * the controller and the URI, and startPlayLogic starts playback. Two flags track whether playback
 * was started and whether this view paused it, so onVideoPause and onVideoResume act only on
 * playback this view controls. The cover is hidden once the media is prepared, and completion or
 * release clears the started flag.
 */
package com.ixvafen.muliao.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The app's video player: Android's VideoView with a cover picture shown until playback starts,
 * a back button and the standard play/pause/seek controller.
 */
public class SampleVideo extends FrameLayout {

    public View back;
    private final VideoView videoView;
    private final FrameLayout thumb;
    /**
     * Read only in setUp, so setIsTouchWiget has to be called before setUp to take effect.
     */
    private boolean touchWidget = true;
    /**
     * startPlayLogic sets started, and completion or release clears it; paused is true only after
     * onVideoPause has actually paused a playing video.
     */
    private boolean started, paused;

    public SampleVideo(Context context) {
        this(context, null);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        // Added after the video, so the cover draws above it; the back image is added last and
        // stays on top of both.
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        back = backView;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback can begin only once the media is prepared, so the cover is hidden here
                // rather than in startPlayLogic.
                thumb.setVisibility(GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After a clip ends, onVideoResume does nothing until startPlayLogic is called
                // again.
                started = false;
            }
        });
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether the controller (seek, pause) is offered on touch. */
    public void setIsTouchWiget(boolean touch) {
        touchWidget = touch;
    }

    // Orientation and full-screen options: this player never rotates or goes full screen itself.
    public void setRotateViewAuto(boolean auto) {
    }

    public void setLockLand(boolean lock) {
    }

    public void setShowFullAnimation(boolean show) {
    }

    public void setAutoFullWithSize(boolean auto) {
    }

    public void setNeedLockFull(boolean need) {
    }

    public void setSeekRatio(float ratio) {
    }

    public void setUp(String url) {
        if (touchWidget) {
            MediaController controller = new MediaController(getContext());
            controller.setAnchorView(this);
            videoView.setMediaController(controller);
        }
        videoView.setVideoURI(Uri.parse(url));
    }

    public void startPlayLogic() {
        started = true;
        paused = false;
        videoView.start();
    }

    public void onVideoPause() {
        // Example: if the video is started but still buffering, isPlaying is false, so nothing is
        // paused and paused stays false; a later onVideoResume then does nothing.
        if (started && videoView.isPlaying()) {
            videoView.pause();
            paused = true;
        }
    }

    public void onVideoResume() {
        if (started && paused) {
            videoView.start();
            paused = false;
        }
    }

    /**
     * True from startPlayLogic on, including while paused or not yet prepared, until completion or
     * release.
     */
    public boolean isInPlayingState() {
        return started;
    }

    public void release() {
        started = false;
        videoView.stopPlayback();
    }
}
