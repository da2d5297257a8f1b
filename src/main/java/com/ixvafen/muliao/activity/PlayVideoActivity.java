/*
 * Plays one friend-circle video. initAllMembersView reads the "imagePath" cover and "videoUrl"
 * extras, sets up the SampleVideo player with the cover as its thumbnail, gives it the URL and
 * starts playback, and wires the back icon to close the screen. The lifecycle methods pause and
 * resume the player along with the activity and release it on destroy if it is still playing.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.video.SampleVideo;

/**
 * 朋友圈播放视频界面
 */

public class PlayVideoActivity extends ToolBarActivity {
    public SampleVideo gsy_video;
    public String imagePath;
    public String videoUrl;
    @Bind(R.id.iv_fanhui)
    ImageView iv_fanhui;

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_playvideo;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The player is not bound by the binder, so it is found here; initVideo and the lifecycle
        // methods all use this field.
        gsy_video = findViewById(R.id.gsy_video);
        imagePath = getIntent().getStringExtra("imagePath");
        videoUrl = getIntent().getStringExtra("videoUrl");
        initVideo(imagePath, videoUrl);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        gsy_video.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gsy_video.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出播放
        if (gsy_video.isInPlayingState()){
            gsy_video.release();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The thumbnail and options are set before setUp, and startPlayLogic comes last, so playback
     * starts at once with these settings.
     */
    public void initVideo(String coverUrl, String videoUrl) {
        //增加封面
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextUtil.getImagePath(getContext(),coverUrl,imageView,2);
        gsy_video.setThumbImageView(imageView);
        //隐藏返回键
        gsy_video.back.setVisibility(View.GONE);
        //是否可以滑动调整
        gsy_video.setIsTouchWiget(true);
        //设置旋转
        gsy_video.setRotateViewAuto(false);
        gsy_video.setLockLand(false);
        gsy_video.setShowFullAnimation(false);//关闭全屏动画
        gsy_video.setAutoFullWithSize(false);//横屏时根据视频比例自动放大画面，默认false
        gsy_video.setNeedLockFull(false);
        gsy_video.setSeekRatio(1);

        gsy_video.setUp(videoUrl);

        gsy_video.startPlayLogic();
    }

}
