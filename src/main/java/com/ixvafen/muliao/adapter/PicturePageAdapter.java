/*
 * Builds one full-size ImageView per URL for a ViewPager and loads each picture with Glide after
 * passing the stored path through TextUtil.getImagePaths. Taps go to the optional listener set by
 * setOnPictureClickListener. The view itself is the page key, so isViewFromObject compares
 * identity and destroyItem removes that same view.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvafen.muliao.utils.TextUtil;

import java.util.ArrayList;

/** Full-screen picture pages; a tap on a picture calls the listener (the viewer closes). */
public class PicturePageAdapter extends PagerAdapter {
    private final ArrayList<String> urls;
    private final Context context;
    /**
     * May stay null, and then taps on pictures do nothing.
     */
    private OnPictureClickListener listener;

    public interface OnPictureClickListener {
        void OnClick();
    }

    public PicturePageAdapter(ArrayList<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(TextUtil.getImagePaths(urls.get(position))).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, not when the page is built, so a listener set
                // after the pages exist still receives taps.
                if (listener != null) {
                    listener.OnClick();
                }
            }
        });
        // MATCH_PARENT in both directions makes the view fill the page, and FIT_CENTER then scales
        // the picture inside it without cropping.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
