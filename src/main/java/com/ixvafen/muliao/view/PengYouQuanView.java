package com.ixvafen.muliao.view;

import com.ixvafen.muliao.beans.DynamicBean;

public interface PengYouQuanView<T> extends ArrayView<T> {
    /** Header info of the feed. */
    void success(DynamicBean bean);

    /** Like toggled on the row at this adapter position. */
    void updateThis(int position);
}
