package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.GTransferListBean;
import com.ixvafen.muliao.view.ArrayView;

/**
 * 转账记录
 */
public class ZhuanZhangJiLuPresenter extends ListPresenter<ArrayView<GTransferListBean.GTransferListData>> {
    @Override
    public void getList(View rootView, int page, int pageSize) {
    }
}
