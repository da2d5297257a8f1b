/*
 * Lists the user's bank cards and puts adding a new one behind the payment password. Tapping
 * tv_add fetches the user's info. A user without a payment password, or one locked out after
 * repeated wrong entries, is pointed to PayPasswordActivity; any other user is asked for the
 * password. Only a password the server accepts opens AddCardActivity. The list is fetched again on
 * every resume, and when the screen was started with a from value, tapping a card returns its
 * details to the caller.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.MyCardAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.MyCardBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.MyCardPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.widget.dialog.ComonConfirmPopup;
import com.ixvafen.muliao.widget.dialog.PayPasswordDialog;

public class MyCardActivity extends RecycleViewActivity<MyCardPresenter, MyCardAdapter, MyCardBean> {


    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected MyCardAdapter provideAdapter() {
        return new MyCardAdapter(getContext(),presenter);
    }
    /**
     * Set only from the "data" bundle extra. A non-empty value makes item taps return the chosen
     * card as a result.
     */
    public String from;
    @Override
    public MyCardPresenter createPresenter() {
        return new MyCardPresenter();
    }


    @Override
    protected String provideTitle() {
        return "银行卡";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_my_card;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        if(getIntent().getBundleExtra("data")!=null){
            from=getIntent().getBundleExtra("data").getString("from");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddCardActivity or PayPasswordActivity,
        // so the list is fetched again after those screens close.
        presenter.getList(rootView, 1, 100);
    }

    @OnClick(R.id.tv_add)
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                getUserInfo();

                break;

        }
    }

    private void getUserInfo() {
        // The loading dialog is dismissed in both onSuccess and completeDialog.
        showDialog();
        new SubscriberRes<UserBean>(rootView, Net.getService().UserInfo(HttpUtils.getMD5("API_SECRET_PLACEHOLDER"))) {
            @Override
            public void onSuccess(UserBean data) {
                dismissDialog();
                // The missing-password check comes first, so a user without one never reaches the
                // lockout check. Both cases open a confirm popup leading to PayPasswordActivity
                // instead of the password prompt.
                if (!data.IsHavePayPassWord) {
                    ToolsUtils.toast(getContext(), "请先设置支付密码");
                    new XPopup.Builder(getContext()).asCustom(new ComonConfirmPopup(getContext(), "您还未设置支付密码，请先完成设置！",
                            new ComonConfirmPopup.IOnConfirmClick() {
                                @Override
                                public void onClick() {
                                   startActivity( PayPasswordActivity.class);
                                }
                            })).show();
                }else if (data.IsErrorThreeTimes) {
                    new XPopup.Builder(getContext()).asCustom(new ComonConfirmPopup(getContext(),
                            "您今日已经连续3次输错密码，无法继续输入，请前往修改密码！",
                            new ComonConfirmPopup.IOnConfirmClick() {
                                @Override
                                public void onClick() {
                                    startActivity(PayPasswordActivity.class);
                                }
                            }
                    )).show();
                } else {
                    showPopwindow();
                }
            }

            @Override
            public void completeDialog() {
                dismissDialog();
            }
        };
    }

    private void showPopwindow() {
        // Hides any open soft keyboard before the password dialog appears. hideSoftInputFromWindow
        // needs the focused view's window token, so the call is skipped when nothing has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        new XPopup.Builder(getContext()).asCustom(new PayPasswordDialog(getContext(),
                new PayPasswordDialog.IOnPasswordComplete() {
                    @Override
                    public void onCompleted(String text) {
                        CheckPayPassWord(text);
                    }
                })).show();
    }

    private void CheckPayPassWord(String text) {
        // Only a password the server accepts opens AddCardActivity. No loading dialog was shown
        // for this request, so completeDialog has nothing to close.
        new SubscriberRes<String>(rootView, Net.getService().CheckPayPassWord(text)) {
            @Override
            public void onSuccess(String data) {
                startActivity(AddCardActivity.class);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    @Override
    public void onItemClick(View view, int position) {
        // Without from, a tap does nothing. With it, the chosen card's name, code, holder and id
        // go back under BankName, BankCode, BankUserName and bankid.
        if(!StringUtil.isEmpty(from)){
            // The result reuses the intent that started this screen, so its original extras travel
            // back along with the card fields.
            Intent intent = getIntent();
            Bundle bundle=new Bundle();
            bundle.putString("BankName",adapter.mData.get(position).BankName);
            bundle.putString("BankCode",adapter.mData.get(position).BankCode);
            bundle.putString("BankUserName",adapter.mData.get(position).BankUserName);
            bundle.putString("bankid",adapter.mData.get(position).Id);
            intent.putExtras(bundle);
            // The caller must match result code 200, not Activity.RESULT_OK.
            setResult(200, intent);
            finishActivity();
        }

    }

}
