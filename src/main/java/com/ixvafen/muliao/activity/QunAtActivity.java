/*
 * Lists the members of one group so that one can be chosen with a tap. initAllMembersView reads
 * the "teamid" extra, gives it to the presenter and requests page 1 with 20 items.
 * RecycleViewActivity shows the results through QunAtAdapter in a vertical LinearLayoutManager
 * list. A tap sends the member's NickName back to the caller as the activity result and closes the
 * screen.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.QunAtAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.presenter.QunAtPresenter;

public class QunAtActivity extends RecycleViewActivity<QunAtPresenter, QunAtAdapter, GroupMemberBean> {


    /**
     * Tapping a member hands its nickname back to the chat, which puts "@name " into its input.
     */
    @Override
    public void onItemClick(View view, int position) {
        // ChatActivity.REQUEST_CODE_AT is passed as the result code, not RESULT_OK, so the caller
        // has to match resultCode against that constant. position indexes adapter.mData directly.
        setResult(ChatActivity.REQUEST_CODE_AT, new Intent().putExtra("name", adapter.mData.get(position).NickName));
        finish();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected QunAtAdapter provideAdapter() {
        return new QunAtAdapter(getContext());
    }

    @Override
    public QunAtPresenter createPresenter() {
        return new QunAtPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        String teamid =getIntent().getStringExtra("teamid");
        // The team id has to be set before getList so the request is for this group. A missing
        // extra leaves teamid null.
        presenter.setTeamid(teamid);
        presenter.getList(rootView, 1, 20);
    }

    @Override
    protected String provideTitle() {
        return "群成员";
    }

    @Override
    protected String provideButton() {
        return null;
    }
}
