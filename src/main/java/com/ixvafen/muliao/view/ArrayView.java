package com.ixvafen.muliao.view;

import com.ixvafen.muliao.base.BaseView;

import java.util.List;

/** A screen that shows a list; total is the server's item count, used for paging. */
public interface ArrayView<T> extends BaseView {
    void addNews(List<T> list, int total);

    void hideProgress();
}
