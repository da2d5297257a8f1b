/*
 * Callbacks that deliver a looked-up UserBean and report that the operation succeeded.
 */
package com.ixvafen.muliao.view;

import com.ixvafen.muliao.base.BaseView;
import com.ixvafen.muliao.beans.UserBean;

public interface ZhuanZhangView extends BaseView {
    void model(UserBean bean);

    void success();
}
