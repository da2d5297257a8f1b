/*
 * Shows the current user's Amount as a ￥ balance and opens one of six screens from its rows. The
 * balance is set twice. initAllMembersView first fills it from the locally stored user. Then, on
 * each onResume, the presenter's UserCashInfo call runs, and model, the EntityView<QianBaoBean>
 * callback, overwrites tvYue with the bean's Amount. ToolBarActivity takes the layout, title,
 * button and presenter from the provide and create methods below.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.QianBaoBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.QianBaoPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

public class QianBaoActivity extends ToolBarActivity<QianBaoPresenter> implements EntityView<QianBaoBean> {

    @Bind(R.id.tv_yue)
    TextView tvYue;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        UserBean user= UserUtil.getUser();
        // Fills the field straight away from the cached user, so it isn't blank while the refresh
        // runs. UserUtil.getUser must return a stored user here, because its Amount is read
        // directly.
        tvYue.setText("￥"+user.Amount);
    }

    @Override
    protected String provideTitle() {
        return "钱包";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public QianBaoPresenter createPresenter() {
        return new QianBaoPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_qianbao;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the front, so a balance changed on a screen opened
        // from here shows up on return.
        presenter.UserCashInfo(rootView);
    }

    /**
     * All six rows share this handler, and the switch on the clicked view's id picks the target.
     * An id not listed here falls through and does nothing.
     */
    @OnClick({R.id.ll_paypassword, R.id.ll_chongzhi, R.id.ll_tixian, R.id.ll_zhuanzhang, R.id.ll_yinhangka, R.id.ll_hongbao})
    public void onViewClicked(View view) {
        Bundle b;
        switch (view.getId()) {
            case R.id.ll_paypassword:
                b = new Bundle();
                // This is the only row that passes a Bundle, carrying type "change". The others
                // use startActivity(Class), or a plain Intent for ll_zhuanzhang.
                b.putString("type", "change");
                startActivity(PayPasswordActivity.class, b);
                break;
            case R.id.ll_chongzhi:
                startActivity(ChongZhiActivity.class);
                break;
            case R.id.ll_tixian:
                startActivity(TiXianActivity.class);
                break;
            case R.id.ll_zhuanzhang:
                // This row opens HongBaoActivity with title "资金记录" and type 1 as Intent extras, so
                // what that screen shows depends on these two values.
                startActivity(new Intent(getContext(),HongBaoActivity.class).putExtra("title", "资金记录").putExtra("type", 1));
                break;
            case R.id.ll_yinhangka:
                startActivity(MyCardActivity.class);
                break;
            case R.id.ll_hongbao:
                startActivity(HongbaoRecordActivity.class);
                break;
        }
    }

    @Override
    public void model(QianBaoBean bean) {
       // Replaces the cached amount set in initAllMembersView with the Amount from the bean the
       // presenter delivers.
       TextUtil.setText(tvYue,"￥"+bean.Amount);
    }
}
