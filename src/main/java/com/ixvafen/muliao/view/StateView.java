package com.ixvafen.muliao.view;

import com.ixvafen.muliao.base.BaseView;

public interface StateView extends BaseView {
    /** The operation went through. */
    void success();

    /** The SMS code was sent: start the countdown. */
    void verification();
}
