package com.ixvafen.muliao.view;

import com.ixvafen.muliao.base.BaseView;

/** A screen that shows one object from the server. */
public interface EntityView<T> extends BaseView {
    void model(T data);
}
