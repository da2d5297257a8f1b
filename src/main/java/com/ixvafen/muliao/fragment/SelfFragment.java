/*
 * The profile tab. It first fills its header from the locally stored user, then asks SelfPresenter
 * for fresh data each time the page resumes or becomes visible again; the presenter answers
 * through model. Every entry row sends its click to the same onClick, which opens the matching
 * screen and passes the stored user's fields where the target needs them.
 */
package com.ixvafen.muliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.CollectActivity;
import com.ixvafen.muliao.activity.ErWeiMaActivity;
import com.ixvafen.muliao.activity.KeFuActivity;
import com.ixvafen.muliao.activity.OpintionActivity;
import com.ixvafen.muliao.activity.PengYouQuanActivity;
import com.ixvafen.muliao.activity.QianBaoActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.activity.SettingActivity;
import com.ixvafen.muliao.activity.SystemNewsActivity;
import com.ixvafen.muliao.activity.WebUrlActivity;
import com.ixvafen.muliao.base.ToolBarFragment;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.SelfPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

/**
 * The "我的" tab: the own header (refreshed from UserInfo) and the entries to the own screens.
 */
public class SelfFragment extends ToolBarFragment<SelfPresenter> implements EntityView<UserBean>, View.OnClickListener {
    ImageView iv_head;
    TextView tv_name;
    TextView tv_id;

    @Override
    protected String provideTitle() {
        return "我的";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_self;
    }

    @Override
    public SelfPresenter createPresenter() {
        return new SelfPresenter();
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        iv_head = view.findViewById(R.id.iv_head);
        tv_name = view.findViewById(R.id.tv_name);
        tv_id = view.findViewById(R.id.tv_id);
        // Each id must exist in ui_fragment_self, because a missing one gives null and the
        // listener call throws.
        int[] ids = {R.id.ll_head, R.id.ll_qianbao, R.id.ll_shoucang, R.id.ll_dongtai, R.id.ll_erweima,
                R.id.ll_xitong, R.id.ll_kefu, R.id.ll_yijian, R.id.ll_guanyu, R.id.ll_shezhi};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Shows the cached user at once, so the header is filled while the server request is
        // running.
        model(UserUtil.getUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page from another activity, so changes made elsewhere show
        // up.
        presenter.getSelfInfo(rootView);
    }

    // Tabs are switched by hide/show, which does not resume the fragment.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.getSelfInfo(rootView);
        }
    }

    @Override
    public void model(UserBean user) {
        // tv_name is null before the views are set up, so a null user or an answer that arrives
        // before setup changes nothing.
        if (user == null || tv_name == null) return;
        TextUtil.setText(tv_name, user.NickName);
        // For example, UserCode 12345 shows as "账号：12345".
        TextUtil.setText(tv_id, "账号：" + user.UserCode);
        TextUtil.getImagePath(getContext(), user.HeadUrl, iv_head, 1);
    }

    @Override
    public void onClick(View view) {
        // Read fresh on each click. Only the head and QR code rows read fields of it; the other
        // rows just open their screen.
        UserBean user = UserUtil.getUser();
        switch (view.getId()) {
            case R.id.ll_head:
                // "from" shows the logout button of the own profile
                startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid", user.Id).putExtra("from", "from"));
                break;
            case R.id.ll_qianbao:
                startActivity(new Intent(getContext(), QianBaoActivity.class));
                break;
            case R.id.ll_shoucang:
                startActivity(new Intent(getContext(), CollectActivity.class));
                break;
            case R.id.ll_dongtai:
                startActivity(new Intent(getContext(), PengYouQuanActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_erweima:
                // The QR screen gets the id, head picture, nickname and QR code value from the
                // stored user, without a new request.
                startActivity(new Intent(getContext(), ErWeiMaActivity.class).putExtra("id", user.Id)
                        .putExtra("image", user.HeadUrl).putExtra("name", user.NickName).putExtra("erweima", user.QrCode));
                break;
            case R.id.ll_xitong:
                startActivity(new Intent(getContext(), SystemNewsActivity.class));
                break;
            case R.id.ll_kefu:
                startActivity(new Intent(getContext(), KeFuActivity.class));
                break;
            case R.id.ll_yijian:
                startActivity(new Intent(getContext(), OpintionActivity.class).putExtra("title", "意见反馈"));
                break;
            case R.id.ll_guanyu:
                startActivity(new Intent(getContext(), WebUrlActivity.class).putExtra("title", "关于我们").putExtra("type", 1));
                break;
            case R.id.ll_shezhi:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }
}
