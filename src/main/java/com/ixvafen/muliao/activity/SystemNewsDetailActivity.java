/*
 * Shows one system notice read-only. Its title, time and body come from Intent extras set by
 * SystemNewsActivity and are written into three TextViews that the generated ViewBinder fills.
 * There is no presenter: createPresenter returns null.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;

public class SystemNewsDetailActivity extends ToolBarActivity {
    @Bind(R.id.tv_news_title)
    TextView tvNewsTitle;
    @Bind(R.id.tv_news_time)
    TextView tvNewsTime;
    @Bind(R.id.tv_news_content)
    TextView tvNewsContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_system_news_detail;
    }

    @Override
    protected void initAllMembersView() {
        // The TextViews are used only after super.initAllMembersView() returns, so they must
        // already be bound by then, or setText would throw a NullPointerException.
        super.initAllMembersView();
        Intent intent = getIntent();
        // getStringExtra gives null for a missing key. TextView.setText treats null as empty text,
        // so a missing extra shows a blank field instead of failing.
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");
        String time = intent.getStringExtra("time");

        tvNewsTitle.setText(title);
        tvNewsTime.setText(time);
        tvNewsContent.setText(content);
    }

    @Override
    protected String provideTitle() {
        return "系统消息";
    }

    @Override
    protected String provideButton() {
        return null;
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
