/*
 * Customer-service contact list. It loads page 1 with up to 20 entries once at start, and tapping
 * a contact opens a one-to-one chat. The chat intent carries a ChatInfo of type C2C built from the
 * row's UserCode and NickName, plus the row's UserId under "id" and an isKefu flag set to true.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.KeFuAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.KeFuBean;
import com.ixvafen.muliao.presenter.KeFuPresenter;

/// <summary>
/// 客服中心
/// </summary>
public class KeFuActivity extends RecycleViewActivity<KeFuPresenter, KeFuAdapter, KeFuBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected KeFuAdapter provideAdapter() {
        return new KeFuAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    @Override
    protected String provideTitle() {
        return "客服";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public KeFuPresenter createPresenter() {
        return new KeFuPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Only this single first page of 20 is requested here.
        presenter.getList(rootView, 1, 20);
    }

    @Override
    public void onItemClick(View view, int position) {
        ChatInfo chatInfo = new ChatInfo();
        // The chat is addressed by UserCode; UserId travels separately as the "id" extra.
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(adapter.mData.get(position).UserCode);
        chatInfo.setChatName(adapter.mData.get(position).NickName);

        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("id", adapter.mData.get(position).UserId);
        // Marks the chat as a customer-service conversation for ChatActivity.
        intent.putExtra("isKefu", true);
        // Starts the chat with the new-task flag added to the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
