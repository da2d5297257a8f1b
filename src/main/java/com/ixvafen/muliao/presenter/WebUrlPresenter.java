/*
 * Declares a presenter typed to a WebBean entity view that adds nothing to BasePresenter.
 */
package com.ixvafen.muliao.presenter;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.WebBean;
import com.ixvafen.muliao.view.EntityView;

public class WebUrlPresenter extends BasePresenter<EntityView<WebBean>> {

}
