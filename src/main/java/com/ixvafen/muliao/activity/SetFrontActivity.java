/*
 * Lets the user choose the chat text size, previewed on two sample chat bubbles.
 * initAllMembersView loads one sample image into both avatar views with rounded corners. It then
 * reads the size stored under the current user's key and applies it to both bubble texts and to
 * the seek bar. Dragging the bar resizes both texts live, and releasing it writes the new size
 * back under the same key.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.RoundedCornersTransform;

public class SetFrontActivity extends ToolBarActivity {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_other)
    TextView tvOther;
    @Bind(R.id.iv_other)
    ImageView ivOther;
    @Bind(R.id.ll_chat_other)
    LinearLayout llChatOther;
    @Bind(R.id.iv_me)
    ImageView ivMe;
    @Bind(R.id.tv_me)
    TextView tvMe;
    @Bind(R.id.ll_chatme)
    LinearLayout llChatme;
    @Bind(R.id.frontSeekBar)
    AppCompatSeekBar frontSeekBar;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        // The corner radius is 6 dp converted to pixels, and setNeedCorner with four trues rounds
        // every corner.
        RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), ToolsUtils.dp2px(getContext(), 6));
        transform.setNeedCorner(true, true, true, true);
        // One options object serves both avatars: the header placeholder shows until loading ends,
        // override asks Glide for a 300 by 300 image, and DiskCacheStrategy.ALL lets the disk
        // cache keep the result.
        RequestOptions options = new RequestOptions() .placeholder(R.mipmap.header).transform(transform) .override(300,300)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getContext()).load(R.drawable.seample_image1).apply(options).into(ivMe);
        Glide.with(getContext()).load(R.drawable.seample_image1).apply(options).into(ivOther);

        // The key includes the user code, so each account keeps its own size; the listener below
        // saves under this same string.
        String frontTag = UserUtil.getUser().UserCode + "-front";
        int defaultSize = UserUtil.getFrontSize(frontTag);
        tvMe.setTextSize(defaultSize);
        tvOther.setTextSize(defaultSize);
        // seek bar progress 0 corresponds to text size 12
        frontSeekBar.setProgress(defaultSize - 12);
        // The listener is attached after setProgress, so setting the initial position does not run
        // onProgressChanged.
        frontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change while dragging and only updates the preview;
                // nothing is persisted here.
                tvMe.setTextSize(12 + progress);
                tvOther.setTextSize(12 + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves only when the drag ends, so intermediate sizes are not written; the value
                // is read back from the bar, not kept in a field.
                UserUtil.putFrontSize(frontTag, 12 + frontSeekBar.getProgress());
            }
        });
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_set_front;
    }

    @Override
    protected String provideTitle() {
        return "设置字体";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
