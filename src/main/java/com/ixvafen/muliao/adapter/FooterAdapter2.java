/*
 * Shows each StatusBean item as an inflated ui_footview_view2 layout. convert is empty, so rows
 * display only the layout's static content and take nothing from their bean.
 */
package com.ixvafen.muliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.beans.StatusBean;

public class FooterAdapter2 extends BaseQuickAdapter<StatusBean,BaseViewHolder> {

    public FooterAdapter2() {
        super(R.layout.ui_footview_view2);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatusBean statusBean) {

    }
}
