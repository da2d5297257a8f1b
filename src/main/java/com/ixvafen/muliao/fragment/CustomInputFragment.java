/*
 * Builds a two-page swipeable panel of chat input actions. onCreateView inflates the fragment
 * layout and the two page views, sets click listeners on the three action rows of the first page,
 * and hands both pages to the inner PagerAdapter, which attaches and detaches those same view
 * instances as the ViewPager asks. The single-chat flag comes from the fragment arguments, so the
 * fragment needs a Bundle holding "isSingleChat" before its view is created. onAttach keeps the
 * host as a ChatActivity, so this fragment can only be attached to that activity or a subclass of
 * it.
 */
package com.ixvafen.muliao.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CustomInputFragment extends BaseInputFragment {

    /**
     * Copied from the "isSingleChat" argument each time onCreateView runs.
     */
    private boolean isSingleChat;
    /**
     * Set in onAttach by casting the host context; a host that is not a ChatActivity makes that
     * cast throw ClassCastException.
     */
    private ChatActivity mChatActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_input, container, false);
        ViewPager actionVp = view.findViewById(R.id.actionVp);

        // getArguments() is null when no Bundle was set, and then this line throws; a Bundle
        // without the key gives false.
        isSingleChat = getArguments().getBoolean("isSingleChat");
        List<View> viewList = new ArrayList<>();
        // Page views are inflated with no parent because the adapter, not the inflater, adds them
        // to the ViewPager container.
        View input_page1_layout = inflater.inflate(R.layout.fragment_custom_inputpage1_layout, null, false);
        View input_page2_layout;
        if (isSingleChat) {
            input_page2_layout = inflater.inflate(R.layout.fragment_custom_many_inputpage2_layout, null, false);
        } else {
            input_page2_layout = inflater.inflate(R.layout.fragment_custom_many_inputpage2_layout, null, false);
        }

        LinearLayout aliLl = input_page1_layout.findViewById(R.id.actionAliLl);
        LinearLayout balanceLl = input_page1_layout.findViewById(R.id.actionBalanceLl);
        LinearLayout weixinLl = input_page1_layout.findViewById(R.id.actionWeixinLl);

        aliLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        balanceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        weixinLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // List order is page order: index 0 is the page with the three action rows, index 1 the
        // second page.
        viewList.add(input_page1_layout);
        viewList.add(input_page2_layout);

        InputViewpagerAdapter adapter = new InputViewpagerAdapter(viewList);
        actionVp.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mChatActivity = (ChatActivity) context;
    }

    /**
     * Pages are fixed views held for the adapter's lifetime. instantiateItem attaches the view at
     * a position and returns that view as the page key, and isViewFromObject matches by identity.
     */
    public class InputViewpagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public InputViewpagerAdapter(List<View> viewList) {
            mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // addView throws IllegalStateException if the view already has a parent, so
            // destroyItem must have removed it before the pager asks for the same position again.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returned the view itself as the
            // key.
            return view == object;
        }
    }
}
