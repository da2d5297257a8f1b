/*
 * Sends money from the current user to the user whose id arrives in the intent. Setup asks the
 * presenter for the recipient's profile, which comes back through model, and fetches the wallet
 * balance into qianBaoBean. A tap on the transfer button checks the amount against that balance
 * and a 50000 cap, then throttles repeats. It then fetches the current user's info to choose
 * between a pay-password prompt and the password dialog. A completed password triggers Transfer,
 * which on code 200 returns the amount, recipient id and note to the caller and finishes.
 */
package com.ixvafen.muliao.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.QianBaoBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.BaseEntityRes;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.ZhuanZhangPresenter;
import com.ixvafen.muliao.utils.ImageUtils;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.ZhuanZhangView;
import com.ixvafen.muliao.widget.dialog.ComonConfirmPopup;
import com.ixvafen.muliao.widget.dialog.PayPasswordDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZhuanZhangActivity extends ToolBarActivity<ZhuanZhangPresenter> implements ZhuanZhangView {

    /**
     * Static, so the 3-second window spans every instance of this screen; 0 means no accepted tap
     * yet.
     */
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 3000;  //最小的点击间隔
    /**
     * Recipient user id, used both for the profile lookup and as the target of Transfer.
     */
    String id;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    EditText etMoney;
    @Bind(R.id.et_shuoming)
    EditText et_shuoming;
    String money;
    /**
     * Stays null until the UserCashInfo response arrives; while it is null, taps on the transfer
     * button do nothing.
     */
    public QianBaoBean qianBaoBean;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        id = getIntent().getStringExtra("id");
        // The profile and wallet requests are independent, and neither waits for the other.
        presenter.SearchFriendById(rootView,id);
        UserCashInfo(rootView);
    }

    @Override
    protected String provideTitle() {
        return "转账";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_zhuanzhang;
    }

    @Override
    public ZhuanZhangPresenter createPresenter() {
        return new ZhuanZhangPresenter();
    }

    @Override
    public void model(UserBean userBean) {
        TextUtil.setText(tvName, userBean.NickName);
        ImageUtils.addImg(getContext(), userBean.HeadUrl, ivHead, 2);
    }

    @Override
    public void success() {
        // This result carries the amount prefixed with the transfer label, unlike the result set
        // in Transfer, which carries the bare amount plus recipient and note.
        setResult(ChatActivity.REQUEST_CODE_ZHUANZHANG, new Intent().putExtra("money", "转账" + money));
        finishActivity();
    }

    @OnClick(R.id.tv_zhuan)
    public void onViewClicked() {
        money = etMoney.getText().toString();
        if (qianBaoBean != null) {
            if (StringUtil.isEmpty(money) || ".".equals(money)) {// a lone point is no amount
                ToolsUtils.toast(getContext(), "请输入转账金额");
            } else if (StringUtil.isEmpty(qianBaoBean.Amount)) {
                ToolsUtils.toast(getContext(), "钱包余额不足");
            } else if (Double.parseDouble(money) > Double.parseDouble(qianBaoBean.Amount)) {
                ToolsUtils.toast(getContext(), "钱包余额不足");
            } else if (Double.parseDouble(money) > 50000) {
                ToolsUtils.toast(getContext(), "单笔转账不能高于5万");
            } else {
                long currentTime = System.currentTimeMillis();
                // Only taps that pass validation reach the throttle. Example: an accepted tap at
                // 10000 ms sets lastClickTime, a tap at 12000 ms (gap 2000) is silently ignored,
                // and a tap at 13000 ms (gap 3000) goes through.
                if (ZhuanZhangActivity.lastClickTime == 0 || currentTime - ZhuanZhangActivity.lastClickTime >= MIN_CLICK_DELAY_TIME) {  //如果连续点击的时间大于最小点击间隔
                    ZhuanZhangActivity.lastClickTime = currentTime;
                    getUserInfo(money);
                }
            }
        }
    }

    public void UserCashInfo(View rootView) {
        new SubscriberRes<QianBaoBean>(rootView,
                Net.getService().UserCashInfo(HttpUtils.getMD5("YOUR_API_SECRET"))) {

            @Override
            public void onSuccess(QianBaoBean qianBaoBeans) {
                qianBaoBean = qianBaoBeans;
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * The validated amount is carried through to the password dialog. A null user skips both
     * pay-password checks and opens the dialog directly.
     */
    private void getUserInfo(String amount) {
        new SubscriberRes<UserBean>(rootView,
                Net.getService().UserInfo(HttpUtils.getMD5("YOUR_API_SECRET"))) {

            @Override
            public void onSuccess(UserBean userBean) {
                if (userBean != null) {
                    if (!userBean.IsHavePayPassWord) {
                        ToolsUtils.toast(getContext(), "请先设置支付密码");
                        new XPopup.Builder(getContext()).asCustom(new ComonConfirmPopup(
                                getContext(), "您还未设置支付密码，请先完成设置！", new ComonConfirmPopup.IOnConfirmClick() {
                            @Override
                            public void onClick() {
                                startActivity(PayPasswordActivity.class);
                            }
                        })).show();
                    } else if (userBean.IsErrorThreeTimes) {
                        new XPopup.Builder(getContext()).asCustom(new ComonConfirmPopup(
                                getContext(), "您今日已经连续3次输错密码，无法继续输入，请前往修改密码！", new ComonConfirmPopup.IOnConfirmClick() {
                            @Override
                            public void onClick() {
                                startActivity(PayPasswordActivity.class);
                            }
                        })).show();
                    } else {
                        showPopwindow(amount);
                    }
                } else {
                    showPopwindow(amount);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    private void showPopwindow(String amount) {
        //关闭手机输入法
        InputMethodManager manager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // getCurrentFocus can be null when no view has focus, and then there is no window token to
        // hide the keyboard from.
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        new XPopup.Builder(getContext()).asCustom(new PayPasswordDialog(getContext(),
                new PayPasswordDialog.IOnPasswordComplete() {
                    @Override
                    public void onCompleted(String password) {
                        // Uses the amount of the tap that opened this dialog (a later, refused tap
                        // may have changed the field), and the note text trimmed at the moment the
                        // password is completed.
                        money = amount;
                        Transfer(rootView, id, money, password, et_shuoming.getText().toString().trim());
                    }
                })).show();
    }

    /**
     * Calls the Retrofit service directly instead of through SubscriberRes, so this method reads
     * the server's result codes itself. On Android, Retrofit delivers these callbacks on the main
     * thread, which lets them touch views.
     */
    public void Transfer(View rootView, String toUserId, String money, String payPassword, String labelText) {
        Net.getService().Transfer(toUserId, money, payPassword, labelText).enqueue(new Callback<BaseEntityRes<UserBean>>() {
            @Override
            public void onResponse(Call<BaseEntityRes<UserBean>> call, Response<BaseEntityRes<UserBean>> response) {
                // Retrofit returns a null body for non-2xx HTTP statuses, and in that case nothing
                // is shown.
                if (response.body() != null) {
                    if (response.body().code == 200) {
                        // The money here is the parameter, not the field. The note is read from
                        // the field again untrimmed, with an empty field mapped to "".
                        setResult(ChatActivity.REQUEST_CODE_ZHUANZHANG, new Intent().putExtra("money", money)
                                .putExtra("transferToUserId",id)
                                .putExtra("labelText",
                                        StringUtil.isEmpty(et_shuoming.getText().toString()) ? "" : et_shuoming.getText().toString()));
                        finishActivity();
                    } else if (response.body().code == 9004) {
                        ToolsUtils.toast(getContext(), "请先设置支付密码");
                        new XPopup.Builder(getContext()).asCustom(new ComonConfirmPopup(
                                getContext(), "您还未设置支付密码，请先完成设置！", new ComonConfirmPopup.IOnConfirmClick() {
                            @Override
                            public void onClick() {
                                startActivity(PayPasswordActivity.class);
                            }
                        })).show();
                    } else {
                        // The error text takes priority over the message; when both are empty, no
                        // toast appears.
                        if (!StringUtil.isEmpty(response.body().error)) {
                            ToolsUtils.toast(getContext(), response.body().error);
                        } else if (!StringUtil.isEmpty(response.body().message)) {
                            ToolsUtils.toast(getContext(), response.body().message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntityRes<UserBean>> call, Throwable t) {
                // Any exception thrown while showing the failure toast is swallowed.
                try {
                    ToolsUtils.toast(getContext(), t.getMessage());
                } catch (Exception e) {
                }
            }
        });
    }
}
