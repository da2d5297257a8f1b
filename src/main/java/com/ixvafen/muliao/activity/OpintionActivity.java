/*
 * Screen for sending a free-text message through OpintionPresenter. The title extra sets both the
 * toolbar title and tv_text. After a successful send, success uses that same title to pick the
 * confirmation toast and then closes the screen.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.presenter.OpintionPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

public class OpintionActivity extends ToolBarActivity<OpintionPresenter> implements StateView {
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_text)
    TextView tv_text;

    @Override
    protected String provideTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_opintion;
    }

    @Override
    public OpintionPresenter createPresenter() {
        return new OpintionPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        TextUtil.setText(tv_text, getIntent().getStringExtra("title"));
    }

    @OnClick({R.id.tv_submit})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String content = et_content.getText().toString();
                // An empty entry only shows a toast; anything else goes to the presenter as typed,
                // without trimming.
                if (StringUtil.isEmpty(content)) {
                    ToolsUtils.toast(getContext(), "请输入内容");
                } else {
                    presenter.Yjfk(rootView, content);
                }
                break;

        }
    }

    /**
     * Nothing is done here when the presenter calls verification.
     */
    @Override
    public void verification() {

    }

    @Override
    public void success() {
        // Exact string match on the title extra; any other title, or none, gets the feedback
        // confirmation.
        if ("举报".equals(getIntent().getStringExtra("title"))) {
            ToolsUtils.toast(getContext(), "举报成功");
        } else {
            ToolsUtils.toast(getContext(), "意见反馈成功");
        }
        finishActivity();
    }
}
