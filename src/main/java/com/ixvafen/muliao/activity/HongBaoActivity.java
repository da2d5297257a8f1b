/*
 * Shows a paged, swipe-refreshable list of transaction records that can be filtered by record
 * type. On start it fetches the record types from the server, puts an "all types" entry with Id
 * "0" in front of them, sets that entry as the presenter's type and loads the first page. The
 * header button opens a type picker, and a choice sets the new type on the presenter and reloads
 * the list. The presenter holds the active type, so it has to be set before each load. Rows that
 * carry a PackId open a red-packet detail screen.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.HongBaoAdapter;
import com.ixvafen.muliao.base.SwipeRefreshActivity;
import com.ixvafen.muliao.beans.JiLuBean;
import com.ixvafen.muliao.beans.JiLuTypeBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.HongBaoPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.widget.dialog.ZijinTypeDialog;

import java.util.ArrayList;

public class HongBaoActivity extends SwipeRefreshActivity<HongBaoPresenter, HongBaoAdapter, JiLuBean> {
    /**
     * Filled only by a successful getTypeList call. It stays empty if that request fails or
     * returns nothing, and then the type picker never opens.
     */
    private ArrayList<JiLuTypeBean> mJiLuTypeList = new ArrayList<>();
    private HongBaoAdapter hongBaoAdapter;
    public int type;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected HongBaoAdapter provideAdapter() {
        hongBaoAdapter = new HongBaoAdapter(getContext());
        return hongBaoAdapter;
    }

    @Override
    protected String provideTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String provideButton() {
        return "类型";
    }

    @Override
    public HongBaoPresenter createPresenter() {
        return new HongBaoPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Red-packet rows (those with a PackId) open the packet detail.
        if (!StringUtil.isEmpty(adapter.mData.get(position).PackId)){
            // The row's PackId is passed to the detail screen under the extra name "cashId".
            startActivity(new Intent(getContext(), GroupRedPackageActivity.class).putExtra("cashId", adapter.mData.get(position).PackId));

        }
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // This method starts no list load itself. The first page is requested from the success
        // callback in getTypeList, after a type has been set.
        getTypeList();

        //资金类型选择
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker only once the type list has arrived.
                if (mJiLuTypeList != null && mJiLuTypeList.size() > 0) {
                    new XPopup.Builder(getContext())
                            .asCustom(new ZijinTypeDialog(getContext(), mJiLuTypeList, new ZijinTypeDialog.IOnZijinTypeSelect() {
                                @Override
                                public void onSelect(String typeId, String typeName) {
                                    tv_head.setText(typeName);
                                    //设置资金类型
                                    presenter.setType(typeId);
                                    // Shows the spinner and reloads the list with the newly chosen
                                    // type.
                                    showProgress();
                                    requestDataRefresh();
                                }
                            })).show();
                }
            }
        });


    }

    //获取交易记录类型
    private void getTypeList() {
        new SubscriberRes<ArrayList<JiLuTypeBean>>(rootView, Net.getService().FinTypeList()) {
            @Override
            public void onSuccess(ArrayList<JiLuTypeBean> jiLuTypeBeans) {
                if (jiLuTypeBeans != null && jiLuTypeBeans.size() > 0) {
                    // The synthetic entry goes first. For example, a server reply of [A, B]
                    // becomes [全部类型 (Id "0"), A, B], so the initial filter is "0".
                    JiLuTypeBean allType = new JiLuTypeBean();
                    allType.Id = "0";
                    allType.Name = "全部类型";
                    mJiLuTypeList.add(allType);
                    mJiLuTypeList.addAll(jiLuTypeBeans);

                    presenter.setType(mJiLuTypeList.get(0).Id);
                    tv_head.setText(mJiLuTypeList.get(0).Name);

                    showProgress();
                    // Loads the first page directly through the presenter, using the page and
                    // count held by the base class.
                    presenter.getList(rootView,page,count);
                }
            }

            // Overridden with an empty body, which replaces the base class's completion handling
            // for this request.
            @Override
            public void completeDialog() {

            }
        };
    }
}
