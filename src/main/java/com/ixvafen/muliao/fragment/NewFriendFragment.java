/*
 * Shows the new-friends list in a vertical RecyclerView with a header that leads to the phone
 * contacts screen. The presenter loads the list once at setup with a small page and again with a
 * larger page each time the fragment becomes visible. The adapter receives both the header view
 * and the presenter.
 */
package com.ixvafen.muliao.fragment;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.FriendsContactsActivity;
import com.ixvafen.muliao.adapter.NewAdapter;
import com.ixvafen.muliao.base.RecycleViewFragment;
import com.ixvafen.muliao.beans.NewBean;
import com.ixvafen.muliao.presenter.NewPresenter;

public class NewFriendFragment extends RecycleViewFragment<NewPresenter, NewAdapter, NewBean> {
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_recycleview;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // The first load asks for page 1 with 10 entries.
        presenter.getList(rootView, 1, 10);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter can still be null if visibility is reported before it is created, so the
        // reload waits until it exists. Each visible reload asks for page 1 with 100 entries.
        if (isVisibleToUser && null != presenter) {
            presenter.getList(rootView, 1, 100);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected NewAdapter provideAdapter() {
        // The header is inflated without a parent and handed to the adapter below.
        View view = View.inflate(getContext(), R.layout.ui_header_new, null);
        view.findViewById(R.id.ll_tongxunlu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contacts, SMS and phone-state permissions are requested with retry enabled. The
                // contacts screen opens only from onGrant, and a denial does nothing.
                PermissionCompat.create(getContext()).
                        permissions(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS,
                                Manifest.permission.READ_PHONE_STATE)
                        .retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onGrant() {
                                startActivity(FriendsContactsActivity.class);
                            }

                            @Override
                            public void onDenied(String permission, boolean never) {

                            }
                        }).build().request();
            }
        });
        return new NewAdapter(getContext(), view, presenter);
    }

    @Override
    public NewPresenter createPresenter() {
        return new NewPresenter();
    }

}
