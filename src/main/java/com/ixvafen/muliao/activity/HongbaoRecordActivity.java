/*
 * Two-tab screen for red-packet records, one tab for received packets and one for sent packets.
 * Each tab is a HongBaoFragment placed in one FrameLayout and told its side through a "type"
 * argument of "get" or "send". Tapping a tab recolours both labels and calls setSelect. setSelect
 * hides every existing fragment and then either adds the chosen one (first visit, with its tag) or
 * shows it, all in one transaction. Fragments are created on first use and then kept, and their
 * tags let a recreated activity find them again.
 */
package com.ixvafen.muliao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.QianBaoBean;
import com.ixvafen.muliao.fragment.HongBaoFragment;
import com.ixvafen.muliao.presenter.QianBaoPresenter;
import com.ixvafen.muliao.view.EntityView;

/// <summary>
/// 红包记录
/// </summary>
public class HongbaoRecordActivity extends ToolBarActivity<QianBaoPresenter> implements EntityView<QianBaoBean> {
    /**
     * The three views are bound by the generated ViewBinder, which also wires the tab clicks.
     */
    @Bind(R.id.tv_hongbao_get)
    TextView tvHongbaoGet;
    @Bind(R.id.tv_hongbao_send)
    TextView tvHongbaoSend;
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Null until its tab is first opened or until the fragment is found again by tag.
     */
    HongBaoFragment hongBaoFragmentGet;
    HongBaoFragment hongBaoFragmentSend;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_hongbao_record;
    }

    @Override
    protected String provideTitle() {
        return "收到的红包";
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
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Opens on the received tab. The tab colours are not set here, so the initial highlight
        // comes from the layout. A recreated screen gets back the fragments it had added.
        hongBaoFragmentGet = (HongBaoFragment) getSupportFragmentManager().findFragmentByTag("get");
        hongBaoFragmentSend = (HongBaoFragment) getSupportFragmentManager().findFragmentByTag("send");
        // Runs after the tag lookups, so a restored fragment is shown instead of a second one
        // being added under the same tag.
        setSelect(1);
    }

    @OnClick({R.id.tv_hongbao_get, R.id.tv_hongbao_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hongbao_get:
                // The active tab is drawn in blue and the other in black.
                tvHongbaoGet.setTextColor(Color.parseColor("#47A8EC"));
                tvHongbaoSend.setTextColor(Color.parseColor("#000000"));
                setSelect(1);
                break;
            case R.id.tv_hongbao_send:
                tvHongbaoSend.setTextColor(Color.parseColor("#47A8EC"));
                tvHongbaoGet.setTextColor(Color.parseColor("#000000"));
                setSelect(2);
                break;
        }
    }

    /// <summary>
    /// 设置当前选中的fragment（1 收到的，2 发出的）
    /// </summary>
    private void setSelect(int i) {
        // For example, opening Send for the first time hides Get and adds Send with the tag
        // "send". Tapping Get afterwards hides both and shows the existing Get fragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        //先隐藏所有的fragment
        hideFragment(transaction);

        // Any value other than 1 or 2 only hides; it leaves the frame empty.
        switch (i) {
            case 1:
                if (hongBaoFragmentGet == null) {
                    hongBaoFragmentGet = new HongBaoFragment();
                    Bundle bundle = new Bundle();
                    // 传入参数 get为收到的
                    bundle.putString("type", "get");
                    hongBaoFragmentGet.setArguments(bundle);
                    // This tag is the one looked up in initAllMembersView.
                    transaction.add(R.id.fl_content, hongBaoFragmentGet, "get");
                } else {
                    transaction.show(hongBaoFragmentGet);
                }
                break;
            case 2:
                if (hongBaoFragmentSend == null) {
                    hongBaoFragmentSend = new HongBaoFragment();
                    Bundle bundle = new Bundle();
                    // 传入参数 send为发出的
                    bundle.putString("type", "send");
                    hongBaoFragmentSend.setArguments(bundle);
                    transaction.add(R.id.fl_content, hongBaoFragmentSend, "send");
                } else {
                    transaction.show(hongBaoFragmentSend);
                }
                break;
        }
        //不要忘记提交
        transaction.commit();
    }

    //隐藏所有的fragment
    private void hideFragment(FragmentTransaction transaction) {
        // A fragment that was never created has not been added, so it is skipped.
        if (hongBaoFragmentGet != null) {
            transaction.hide(hongBaoFragmentGet);
        }
        if (hongBaoFragmentSend != null) {
            transaction.hide(hongBaoFragmentSend);
        }
    }


    @Override
    public void model(QianBaoBean bean) {

    }
}
