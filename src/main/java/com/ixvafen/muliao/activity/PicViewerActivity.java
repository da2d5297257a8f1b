/*
 * Shows a swipeable gallery of a post's pictures. onCreate reads a Bundle stored under the "data"
 * extra, taking the picture list from "pics" and a mode string from "type". The pager adapter
 * makes one PictureSlideFragment per picture from that list, and a text label shows the page as
 * current/total. Only in "group" mode is the first page read from "start" and applied.
 */
package com.ixvafen.muliao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.beans.DynamicBean;
import com.ixvafen.muliao.fragment.PictureSlideFragment;

import java.util.ArrayList;

public class PicViewerActivity extends AppCompatActivity{

    private ViewPager viewPager;
    private TextView tv_indicator;
    private ArrayList<String> urlList;
    private ArrayList<DynamicBean.PicListBean> pictureList = new ArrayList<>();
    private int start;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);
        Bundle bundle = getIntent().getBundleExtra("data");

        // The list must be set before the adapter is attached, because getCount and getItem both
        // read this field.
        pictureList = (ArrayList<DynamicBean.PicListBean>)bundle.getSerializable("pics");
        type = (String)bundle.getSerializable("type");
        viewPager = findViewById(R.id.viewpager);
        tv_indicator = findViewById(R.id.tv_indicator);
        viewPager.setAdapter(new PictureSlidePagerAdapter(getSupportFragmentManager()));
        if (type.equals("group")) {
            start = (Integer) bundle.getSerializable("start");
            viewPager.setCurrentItem(start);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Positions start at 0, so with five pictures the page at index 2 reads "3/5"; the
                // label is set during scrolling, not when a page is selected.
                tv_indicator.setText((position+1)+"/"+pictureList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * FragmentStatePagerAdapter keeps only pages near the current one alive and saves the others'
     * state, so a long list does not hold every picture fragment.
     */
    private class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {
        public PictureSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PictureSlideFragment.newInstance(pictureList.get(position).ImagePath);
        }

        @Override
        public int getCount() {
            return pictureList.size();
        }
    }
}
