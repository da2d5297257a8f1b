/*
 * Lists groups in a single-column list and opens a group chat when one is tapped. When the view is
 * set up, the presenter is asked once for page 1 with a size of 1000, and this class asks for no
 * further pages. A tap reads the tapped bean from the adapter's data by position. Its TeamCode and
 * Name go into a group-type ChatInfo, which is passed to ChatActivity under the "chatInfo" extra.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.ShowGroupAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.presenter.SelectGroupPresenter;

public class ShowGroupActivity extends RecycleViewActivity<SelectGroupPresenter, ShowGroupAdapter, GroupBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected ShowGroupAdapter provideAdapter() {
        return new ShowGroupAdapter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // This runs after super.initAllMembersView(), so whatever the base class sets up there,
        // such as the presenter and rootView used here, is in place before the request.
        presenter.getList(rootView, 1, 1000);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_select_only_group;
    }

    @Override
    public SelectGroupPresenter createPresenter() {
        return new SelectGroupPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        // TeamCode becomes the conversation id, so the chat screen addresses the group by this
        // code. Name is only the title it displays.
        chatInfo.setId(adapter.mData.get(position).TeamCode);
        chatInfo.setChatName(adapter.mData.get(position).Name);
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected String provideTitle() {
        return "选择群";
    }

    @Override
    protected String provideButton() {
        return null;
    }
}
