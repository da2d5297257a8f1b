/*
 * Callbacks for two payment results: one delivers a PayBean, the other an order-info string.
 */
package com.ixvafen.muliao.view;

import com.ixvafen.muliao.base.BaseView;
import com.ixvafen.muliao.beans.PayBean;

public interface ChongZhiView extends BaseView {
    void successWx(PayBean bean);

    void successZfb(String orderInfo);
}
