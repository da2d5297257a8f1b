/*
 * Draws two privacy switches from the cached user at once, then refreshes them from the server and
 * saves the fresh user back into UserUtil. Tapping a switch sends the opposite of the cached
 * value. On success the profile is reloaded, so both the cache and the icons follow the server.
 * The other two rows only open other screens.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.ImageView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;

/**
 * Privacy and security: add me without approval, find me by phone, blacklist, login password.
 * Switch state 1 is on, 0 is off.
 */
public class SetAnQuanActviity extends ToolBarActivity implements View.OnClickListener {
    ImageView iv_add_notpass;
    ImageView iv_search_mobile;

    @Override
    protected String provideTitle() {
        return "隐私与安全";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_anquan;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        iv_add_notpass = findViewById(R.id.iv_add_notpass);
        iv_search_mobile = findViewById(R.id.iv_search_mobile);
        iv_add_notpass.setOnClickListener(this);
        iv_search_mobile.setOnClickListener(this);
        findViewById(R.id.ll_black).setOnClickListener(this);
        findViewById(R.id.ll_change).setOnClickListener(this);
        show(UserUtil.getUser());
        getSelfInfo();
    }

    private void show(UserBean user) {
        // kaiguan_1 marks a switch as on, kaiguan_0 as off.
        iv_add_notpass.setImageResource(user.IsAddFriendNotPass ? R.mipmap.kaiguan_1 : R.mipmap.kaiguan_0);
        iv_search_mobile.setImageResource(user.IsSearchMeByMobile ? R.mipmap.kaiguan_1 : R.mipmap.kaiguan_0);
    }

    private void getSelfInfo() {
        new SubscriberRes<UserBean>(rootView, Net.getService().UserInfo(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(UserBean bean) {
                // The cache is replaced before the redraw, so the next tap in onClick reads the
                // updated flags.
                UserUtil.putUser(bean);
                show(bean);
            }
        };
    }

    @Override
    public void onClick(View view) {
        UserBean user = UserUtil.getUser();
        switch (view.getId()) {
            case R.id.iv_add_notpass:
                // The new state comes from the cache, not from the icon: when IsAddFriendNotPass
                // is true, 0 is sent. Until the reload after a successful change arrives, a second
                // tap sends the same value again.
                changed(Net.getService().SetAddFriendNotPass(user.IsAddFriendNotPass ? 0 : 1));
                break;
            case R.id.iv_search_mobile:
                changed(Net.getService().SetSearchMeByMobile(user.IsSearchMeByMobile ? 0 : 1));
                break;
            case R.id.ll_black:
                startActivity(BlackerActivity.class);
                break;
            case R.id.ll_change:
                startActivity(ChangeActivity.class);
                break;
        }
    }

    /**
     * Shared by both switches. On success it shows a toast and reloads the profile; the returned
     * string is not used.
     */
    private void changed(retrofit2.Call<com.ixvafen.muliao.network.BaseEntityRes<String>> call) {
        new SubscriberRes<String>(rootView, call) {
            @Override
            public void onSuccess(String s) {
                ToolsUtils.toast(getContext(), "设置成功");
                getSelfInfo();
            }
        };
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
