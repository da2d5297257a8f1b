/*
 * Lists a group's administrators in a linear list and opens the add screen from the tv_edit view.
 * The group arrives as a serialized GroupBean extra, which is read when the base class asks for
 * the adapter. Its Id is passed on to the adapter, the presenter and the add screen.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.GroupVipAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.GroupVipPresenter;

public class GroupVipActivity extends RecycleViewActivity<GroupVipPresenter, GroupVipAdapter, UserBean> {
    public GroupBean groupBean;
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    @Override
    protected String provideTitle() {
        return "群管理员";
    }

    @Override
    protected String provideButton() {
        return "添加";
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected GroupVipAdapter provideAdapter() {
        // This is the only place groupBean is set; if the extra is missing, groupBean is null and
        // the next line throws.
        groupBean = (GroupBean)getIntent().getSerializableExtra("groupBean");
        return new GroupVipAdapter(getContext(), presenter,groupBean.Id);
    }

    @Override
    public GroupVipPresenter createPresenter() {
        return new GroupVipPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // groupBean is set only in provideAdapter, so that method must have run before this line.
        presenter.setTeamid(groupBean.Id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1, 20 items, on every resume refreshes the list after returning from
        // AddVipActivity.
        presenter.getList(rootView,1,20);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @OnClick(R.id.tv_edit)
    protected void message(View view) {

        switch (view.getId()) {
            case R.id.tv_edit:
                startActivity(new Intent(getContext(), AddVipActivity.class).putExtra("teamid",groupBean.Id));

                break;
        }
    }
}
