package com.ixvafen.muliao.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.muliao.R;

/**
 * A screen with the title bar (layout/ui_toolbar: iv_back, tv_head, tv_edit, iv_col). The bar's
 * views are looked up here, since the screens' binders do not bind them. Click listeners that
 * the screens' binders put on tv_edit and iv_col are left alone; iv_back closes the screen.
 */
public abstract class ToolBarActivity<P extends BasePresenter> extends BaseActivity<P> {
    public ImageView iv_back;
    public TextView tv_head;
    public TextView tv_edit;
    public ImageView iv_col;

    @Override
    protected void initAllMembersView() {
        iv_back = findViewById(R.id.iv_back);
        tv_head = findViewById(R.id.tv_head);
        tv_edit = findViewById(R.id.tv_edit);
        iv_col = findViewById(R.id.iv_col);
        String title = provideTitle();
        if (tv_head != null) {
            tv_head.setText(title);
        }
        String button = provideButton();
        if (tv_edit != null) {
            tv_edit.setVisibility(button == null ? View.GONE : View.VISIBLE);
            tv_edit.setText(button);
        }
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
