/*
 * Top-level settings menu. It shows the current cache size, opens the chat, message, security and
 * change screens, and clears the cache in place.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.utils.CleanMessageUtil;
import com.ixvafen.muliao.utils.TextUtil;

public class SettingActivity extends ToolBarActivity {

    @Bind(R.id.tv_huancun)
    TextView tv_huancun;

    @Override
    protected String provideTitle() {
        return "设置";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_setting;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        String totalCacheSize;
        // If computing the size throws, the label shows "0.00KB" instead of staying blank.
        try {
            totalCacheSize = CleanMessageUtil.getTotalCacheSize(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            totalCacheSize = "0.00KB";
        }
        TextUtil.setText(tv_huancun, totalCacheSize);
    }

    @OnClick({R.id.ll_liaotian, R.id.ll_xinxiaoxi, R.id.ll_xiaoxi, R.id.ll_anquan, R.id.ll_clean, R.id.ll_message,R.id.ll_change})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_liaotian:
                startActivity(SetChatActivity.class);
                break;
            // Three different rows all lead to the same message settings screen.
            case R.id.ll_xinxiaoxi:
            case R.id.ll_xiaoxi:
            case R.id.ll_message:
                startActivity(SetMessageActivity.class);
                break;
            case R.id.ll_anquan:
                startActivity(SetAnQuanActviity.class);
                break;
            case R.id.ll_clean:
                // After clearing, the label is set straight to "0.00KB" without measuring the
                // cache again.
                CleanMessageUtil.clearAllCache(getContext());
                TextUtil.setText(tv_huancun, "0.00KB");
                break;
            case R.id.ll_change:
                startActivity(ChangeActivity.class);
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
