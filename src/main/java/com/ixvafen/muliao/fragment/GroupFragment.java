/*
 * Group list screen built on the RecycleViewFragment base with a GroupPresenter and GroupAdapter.
 * It reloads page 1 with up to 100 groups on each onResume, opens a group chat when a row is
 * tapped, and opens CreateGroupActivity from the create row. FindFragmet also calls
 * presenter.getList on any GroupFragment it finds after joining a group, and getGroupList exposes
 * the adapter's live list.
 */
package com.ixvafen.muliao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.activity.CreateGroupActivity;
import com.ixvafen.muliao.adapter.GroupAdapter;
import com.ixvafen.muliao.base.RecycleViewFragment;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.presenter.GroupPresenter;

import java.util.List;

public class GroupFragment extends RecycleViewFragment<GroupPresenter, GroupAdapter, GroupBean> {

    @Bind(R.id.ll_create_group)
    LinearLayout llCreateGroup;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_group;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only defers to the base class; a visibility change does no extra work here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected GroupAdapter provideAdapter() {
        return new GroupAdapter(getContext());
    }

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getList(rootView, 1, 100);
    }

    @Override
    public void onItemClick(View view, int position) {
        // TeamCode becomes the conversation id with Group type, and the group's Id goes to
        // ChatActivity separately under "id".
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatName(adapter.mData.get(position).Name);
        chatInfo.setId(adapter.mData.get(position).TeamCode); //通讯云聊天账号
        chatInfo.setType(TIMConversationType.Group);
        startActivity(new Intent(getContext(), ChatActivity.class).
                putExtra("chatInfo", chatInfo).
                putExtra("id", adapter.mData.get(position).Id));
    }

    @OnClick(R.id.ll_create_group)
    public void onViewClicked() {
        startActivity(CreateGroupActivity.class);
    }

    public List<GroupBean> getGroupList(){
        // Returns the adapter's own list rather than a copy, so callers see later reloads, and any
        // change they make alters the adapter's data.
        return adapter.mData;
    }
}
