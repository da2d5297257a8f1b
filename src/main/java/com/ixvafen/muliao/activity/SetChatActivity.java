/*
 * Holds two rows that each open another screen. It keeps no state and has no presenter.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;

/**
 * Chat settings: font size and chat background.
 */
public class SetChatActivity extends ToolBarActivity implements View.OnClickListener {

    @Override
    protected String provideTitle() {
        return "聊天设置";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_setchat;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        findViewById(R.id.ll_front).setOnClickListener(this);
        findViewById(R.id.ll_bg).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the font row opens the background screen, so a new row added to this
        // listener needs its own branch.
        if (view.getId() == R.id.ll_front) {
            startActivity(SetFrontActivity.class);
        } else {
            startActivity(ImageBgActivity.class);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
