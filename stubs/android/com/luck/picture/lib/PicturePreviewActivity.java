// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the 2.x line is not served for android.support.
// Full-screen preview: swipes through the given images, or plays one video.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * This one screen serves both the external image preview and video playback. In PictureSelector
 * 2.x those are separate screens, and its preview activity of this name lets the user tick or
 * untick images, which this one does not.
 */
public class PicturePreviewActivity extends Activity {
    static final String EXTRA_POSITION = "position", EXTRA_MEDIAS = "medias", EXTRA_VIDEO = "video";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        String video = getIntent().getStringExtra(EXTRA_VIDEO);
        if (video != null) {
            VideoView player = new VideoView(this);
            player.setMediaController(new MediaController(this));
            player.setVideoPath(video);
            root.addView(player, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
            setContentView(root);
            player.start();
            return;
        }
        final List<LocalMedia> medias = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIAS);
        final List<LocalMedia> list = medias != null ? medias : new ArrayList<LocalMedia>();
        final TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        index.setPadding(24, 24, 24, 24);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PicturePreviewActivity.this);
                image.setImageBitmap(PictureSelectorActivity.decodeAtMost(shown(list.get(position)), 2048));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + list.size());
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), list.size() - 1));
        pager.setCurrentItem(position);
        index.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
        root.addView(pager);
        root.addView(index, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    /** The cropped or compressed copy when there is one, else the original. */
    private static String shown(LocalMedia m) {
        if (m.getCutPath() != null) return m.getCutPath();
        return m.getCompressPath() != null ? m.getCompressPath() : m.getPath();
    }
}
