/*
 * A screen that withdraws wallet balance through one of three payout routes, picked by type. On
 * start the presenter requests wallet data, which arrives in model() and fills qianBaoBean with
 * the balance and each route's fee and open/closed config. The route popup switches type and the
 * visible inputs. A withdraw click checks the amount against the balance and the route inputs,
 * getUserInfo checks the pay-password state, showPopwindow collects the password, and CreateCash
 * posts the request for the current type. Route 2 needs a binding made through ShareSDK's Wechat
 * login, recorded in isBindToWeixin; route 3 needs bankid, returned from MyCardActivity through
 * onActivityResult.
 */
package com.ixvafen.muliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.QianBaoBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.BaseEntityRes;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.TiXianPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.dialog.ComonConfirmPopup;
import com.ixvafen.muliao.widget.dialog.ErrorInfoDialog;
import com.ixvafen.muliao.widget.dialog.PayPasswordDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TiXianActivity extends ToolBarActivity<TiXianPresenter> implements EntityView<QianBaoBean> {
    /**
     * Milliseconds within which a second withdraw submit is ignored.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * Static, so the last submit time is shared by every instance of this screen and survives
     * recreation; zero means no submit yet.
     */
    private static long lastClickTime;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_shouxufei)
    TextView tv_shouxufei;
    @Bind(R.id.ll_account)
    LinearLayout ll_account;
    @Bind(R.id.iv_account)
    ImageView iv_account;
    @Bind(R.id.et_al_account)
    EditText et_al_account;
    @Bind(R.id.et_al_name)
    EditText et_al_name;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.tv_yue)
    TextView tv_yue;
    @Bind(R.id.ll_al_account)
    LinearLayout ll_al_account;
    @Bind(R.id.ll_card)
    LinearLayout ll_card_account;
    @Bind(R.id.tv_tixing)
    TextView tv_tixing;

    /**
     * Route-picker popup, replaced each time showPopwindowType runs; the item listeners dismiss
     * whichever instance is current.
     */
    public PopupWindow window;

    @Bind(R.id.tv_card_name)
    TextView tvCardName;

    @Bind(R.id.tv_card_account)
    TextView tvCardAccount;

    @Bind(R.id.tv_card_Num)
    TextView tvCardNum;

    @Bind(R.id.tv_set_card)
    TextView tvSetCard;

    @Bind(R.id.tv_all)
    TextView tvAll;

    @Bind(R.id.tv_tixian)
    TextView tvTixian;

    @Bind(R.id.snack_layout)
    LinearLayout snackLayout;
    /**
     * Wallet data from the last model() call; null until the presenter answers, which is why
     * message and showPopwindowType check it before reading.
     */
    public QianBaoBean qianBaoBean;
    private UserBean userBean;

    @Bind(R.id.tv_recommend)
    TextView tv_recommend;

    /**
     * Set only in onActivityResult from the card picker; route 3 refuses to submit while it is
     * empty and passes it as the account to CreateCashByBank.
     */
    public String bankid;
    // 1 = Alipay, 2 = WeChat, 3 = bank card
    public int type = 1;


    @Override
    public TiXianPresenter createPresenter() {
        return new TiXianPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_tixian;
    }

    @Override
    protected String provideTitle() {
        return "提现";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Starts the wallet request; the result comes back through model(), so qianBaoBean stays
        // null until then.
        presenter.UserCashInfo(rootView);
        // Static handle on the live instance; onDestroy clears it only if it still points here.
        mActivity = this;

    }

    /**
     * Single handler for the four bound click targets. For the withdraw button the checks run in a
     * fixed order: amount present, wallet loaded, amount within balance, repeat-submit gap, then
     * the route's own inputs. Only when all of them pass does getUserInfo start the password flow.
     */
    @OnClick({R.id.ll_account, R.id.tv_set_card, R.id.tv_all, R.id.tv_tixian})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                showPopwindowType();
                break;
            case R.id.tv_set_card:
                // Request code 200 must match the check in onActivityResult, which also needs
                // result code 200 from the card screen.
                Bundle bundle = new Bundle();
                bundle.putString("from", "tixian");
                startActivityForResult(MyCardActivity.class, bundle, 200);
                break;
            case R.id.tv_all:
                // nothing to fill until the wallet has loaded
                if (qianBaoBean != null) TextUtil.setText(et_money, qianBaoBean.Amount);
                break;
            case R.id.tv_tixian:
                // Raw amount text; this same string, not a parsed number, is later sent to the
                // server.
                String strQian = et_money.getText().toString();
                // a lone point is no amount
                if (StringUtil.isEmpty(strQian) || ".".equals(strQian)) {
                    ToolsUtils.toast(getContext(), "请输入提现金额");
                    return;
                }
               // With no wallet data there is no balance to compare against, so the low-balance
               // toast is shown instead of parsing a null amount.
               if (qianBaoBean == null || StringUtil.isEmpty(qianBaoBean.Amount)){
                   ToolsUtils.toast(getContext(), "钱包余额不足");
                   return;
               }
                // Example: input "12.5" against Amount "10.00" gives 12.5 > 10.0, so the
                // low-balance toast shows; an amount equal to the balance passes.
                double money = Double.parseDouble(strQian);
                if (money > (Double.parseDouble(qianBaoBean.Amount))) {
                    ToolsUtils.toast(getContext(), "钱包余额不足");
                    return;
                }

                // ignore repeated submits within MIN_CLICK_DELAY_TIME
                long currentTime = System.currentTimeMillis();
                // Example: submits at t=10000 and t=11500 are 1500 ms apart, under 3000, so the
                // second returns silently; a submit at t=13000 passes. lastClickTime is updated
                // before the route checks, so a submit that then fails those checks still starts
                // the 3-second gap.
                if (lastClickTime != 0 && (currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = currentTime;
                // Route 1 needs both the typed account and the typed name before the password flow
                // starts.
                if (type == 1) {
                    String zhifubaoAccount = et_al_account.getText().toString();
                    String strName = et_al_name.getText().toString();
                    if (StringUtil.isEmpty(zhifubaoAccount)) {
                        ToolsUtils.toast(getContext(), "请输入支付宝账号");
                        return;
                    }
                    if (StringUtil.isEmpty(strName)) {
                        ToolsUtils.toast(getContext(), "请输入支付宝姓名");
                        return;
                    }
                    getUserInfo(strQian);
                } else if (type == 2) {
                    // Route 2 proceeds only after BindWeChat succeeded on this screen; choosing
                    // route 2 in the popup resets the flag.
                    if (isBindToWeixin) {
                        getUserInfo(strQian);
                    }else {
                        ToolsUtils.toast(getContext(), "未成功绑定到微信");
                    }
                } else if (type == 3) {
                    // Route 3 needs a card chosen through the card picker first.
                    if (StringUtil.isEmpty(bankid)) {
                        ToolsUtils.toast(getContext(), "请选择银行卡");
                        return;
                    }
                    getUserInfo(strQian);
                }
                break;
        }
    }

    @Override
    public void model(QianBaoBean qianBaoBean) {
        this.qianBaoBean = qianBaoBean;
        TextUtil.setText(tv_shouxufei, "系统自动扣除" + qianBaoBean.CachConfig.ALServiceFeeBL + "%的手续费");

        TextUtil.setText(tv_yue, "可用余额" + qianBaoBean.Amount + "元");
    }

    /**
     * Checks pay-password state before the password dialog opens. `amount` is the raw amount text and
     * is passed unchanged to CreateCash.
     */
    private void getUserInfo(final String amount) {
        // Fetches the current user record, whose pay-password flags decide whether the password
        // dialog may open.
        new SubscriberRes<UserBean>(rootView, Net.getService().UserInfo(HttpUtils.getMD5("52dOnZZ07Q9MfcBZ"))) {

            @Override
            public void onSuccess(UserBean model) {
                // A null record does not block the flow; it goes straight to the password dialog
                // as well.
                if (model != null) {
                    // Without a pay password the user is sent to PayPasswordActivity through a
                    // confirm popup, and no password dialog opens.
                    if (!model.IsHavePayPassWord) {
                        ToolsUtils.toast(getContext(), "请先设置支付密码");
                        new XPopup.Builder(getContext())
                                .asCustom(new ComonConfirmPopup(getContext(), "您还未设置支付密码，请先完成设置！", new ComonConfirmPopup.IOnConfirmClick() {
                                    @Override
                                    public void onClick() {
                                        startActivity(PayPasswordActivity.class);
                                    }
                                }))
                                .show();
                    } else {
                        // After three wrong entries today the password dialog is withheld
                        // entirely; confirming sends the user to change the password.
                        if (model.IsErrorThreeTimes) {
                            new XPopup.Builder(getContext())
                                    .asCustom(new ComonConfirmPopup(getContext(), "您今日已经连续3次输错密码，无法继续输入，请前往修改密码！", new ComonConfirmPopup.IOnConfirmClick() {
                                        @Override
                                        public void onClick() {
                                            startActivity(PayPasswordActivity.class);
                                        }
                                    }))
                                    .show();
                        } else {
                            showPopwindow(amount);
                        }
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


    /**
     * Builds a full-screen route picker shown below ll_account. The item listeners are attached
     * only once wallet config has loaded, so before model() runs the items show but do nothing.
     * Each item sets type, swaps the icon, label, fee text and visible input blocks, dismisses the
     * popup, and then shows the reason dialog if that route is closed.
     */
    private void showPopwindowType() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.ui_pop_selecttype, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // A non-null background lets touches outside the popup and the back key dismiss it.
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(background);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, ll_account, 0, 0, 1);

        LinearLayout ll_alipay = view.findViewById(R.id.ll_alipay);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_card = view.findViewById(R.id.ll_card);
        TextView  tv_alipay = view.findViewById(R.id.tv_alipay);
        TextView  tv_wx = view.findViewById(R.id.tv_wx);
        TextView tv_card = view.findViewById(R.id.tv_card);

        // The fee lines for all three routes come from the same config object, each with its own
        // rate field.
        if (qianBaoBean!=null&& qianBaoBean.CachConfig!=null){
            TextUtil.setText(tv_alipay, "系统自动扣除" + qianBaoBean.CachConfig.ALServiceFeeBL + "%的手续费");
            TextUtil.setText(tv_wx, "系统自动扣除" + qianBaoBean.CachConfig.WXServiceFeeBL + "%的手续费");
            TextUtil.setText(tv_card, "系统自动扣除" + qianBaoBean.CachConfig.BankServiceFeeBL + "%的手续费");

            ll_alipay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TextUtil.setText(tv_shouxufei, "系统自动扣除" + qianBaoBean.CachConfig.ALServiceFeeBL + "%的手续费");
                    iv_account.setImageResource(R.mipmap.zhi_zhifubao);
                    TextUtil.setText(tv_name, "支付宝");
                    ll_al_account.setVisibility(View.VISIBLE);
                    tv_tixing.setVisibility(View.VISIBLE);
                    ll_card_account.setVisibility(View.GONE);
                    tv_recommend.setVisibility(View.VISIBLE);
                    type = 1;
                    window.dismiss();
                    // The route stays selected while closed; the dialog shows the server's
                    // WhyAliCash text, or a default message when that text is empty.
                    if (!qianBaoBean.CachConfig.IsOpenAliCash){
                        if (StringUtil.isEmpty(qianBaoBean.CachConfig.WhyAliCash)){
                            showErrorDialog("支付宝提现暂不开通");
                        }else {
                            showErrorDialog(qianBaoBean.CachConfig.WhyAliCash);
                        }
                    }
                }});
            ll_wx.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Resets the binding so every pick of route 2 has to finish authorization and
                    // BindWeChat again before a submit can pass.
                    isBindToWeixin = false;
                    ll_al_account.setVisibility(View.GONE);
                    tv_tixing.setVisibility(View.GONE);
                    ll_card_account.setVisibility(View.GONE);
                    tv_recommend.setVisibility(View.GONE);
                    TextUtil.setText(tv_shouxufei, "系统自动扣除" + qianBaoBean.CachConfig.WXServiceFeeBL + "%的手续费");
                    iv_account.setImageResource(R.mipmap.zhi_weixin);
                    TextUtil.setText(tv_name, "微信");
                    type = 2;
                    window.dismiss();
                    if (!qianBaoBean.CachConfig.IsOpenWXCash){
                        if (StringUtil.isEmpty(qianBaoBean.CachConfig.WhyWXCash)){
                            showErrorDialog("微信提现暂不开通");
                        }else {
                            showErrorDialog(qianBaoBean.CachConfig.WhyWXCash);
                        }
                    }else {
                        // re-authorize with WeChat and bind the returned user
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        // Removing a still-valid authorization first forces a fresh login, so
                        // platform.getDb() in onComplete holds the account just authorized.
                        if (wechat.isAuthValid()) {
                            wechat.removeAccount(true);
                        }
                        // The ShareSDK callbacks are not assumed to run on the UI thread, so the
                        // toast and BindWeChat are posted through runOnUiThread.
                        wechat.setPlatformActionListener(new PlatformActionListener() {
                            public void onError(Platform platform, int i, Throwable throwable) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast("登陆失败");

                                    }
                                });
                                throwable.printStackTrace();
                            }

                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // Kept in a field so the posted Runnable can read the authorized
                                // user's id, name and icon.
                                platDB = platform.getDb();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BindWeChat(rootView, platDB.getUserId(), platDB.getUserName(),platDB.getUserIcon());

                                    }
                                });

                            }

                            public void onCancel(Platform platform, int i) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        });
                        wechat.SSOSetting(false);
                        // Starts authorization and reports the user through the listener set
                        // above, so the listener has to be in place before this call.
                        wechat.showUser(null);

                    }

                }
            });

            ll_card.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TextUtil.setText(tv_shouxufei, "系统自动扣除" + qianBaoBean.CachConfig.BankServiceFeeBL + "%的手续费");
                    iv_account.setImageResource(R.mipmap.zhi_yinhangka);
                    TextUtil.setText(tv_name, "银行卡");
                    type = 3;
                    ll_al_account.setVisibility(View.GONE);
                    tv_tixing.setVisibility(View.GONE);
                    ll_card_account.setVisibility(View.VISIBLE);
                    tv_recommend.setVisibility(View.GONE);
                    window.dismiss();
                    // As with the other routes, a closed bank route stays selected and only shows
                    // WhyBanksCash or a default message.
                    if (!qianBaoBean.CachConfig.IsOpenBankCash){
                        if (StringUtil.isEmpty(qianBaoBean.CachConfig.WhyBanksCash)){
                            showErrorDialog("银行卡提现暂不开通");
                        }else {
                            showErrorDialog(qianBaoBean.CachConfig.WhyBanksCash);
                        }
                    }
                }});

        }

        LinearLayout ll_setting = view.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }

    /**
     * Opens the pay-password dialog; on completion the amount text and the password go to
     * CreateCash together with the inputs of whatever route type holds at that moment.
     */
    private void showPopwindow(String amount) {
        // hide the soft keyboard before asking for the pay password
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view has focus; the keyboard is then left as it is.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        new XPopup.Builder(getContext())
                .asCustom(new PayPasswordDialog(getContext(), new PayPasswordDialog.IOnPasswordComplete() {
                    @Override
                    public void onCompleted(String pass) {
                        // Route 1 sends the typed account and name, route 2 sends empty strings
                        // for both, and route 3 sends bankid in the account slot.
                        if (type == 1) {
                            CreateCash(rootView, amount, et_al_account.getText().toString(), et_al_name.getText().toString(), pass, type);
                        } else if (type == 2) {
                            CreateCash(rootView, amount, "", "", pass, type);
                        } else if (type == 3) {
                            CreateCash(rootView, amount, bankid, "", pass, type);
                        }
                    }
                }))
                .show();
    }
    /**
     * Local database of the platform that last completed authorization; its user id, name and icon
     * feed BindWeChat.
     */
    public   PlatformDb platDB;
    /**
     * True only after BindWeChat succeeds; reset each time route 2 is picked in the popup.
     */
    public   boolean isBindToWeixin=false;
    /**
     * Sends the authorized user's openid, name and icon to the server. Only onSuccess sets
     * isBindToWeixin, so any other outcome leaves it false and a route 2 submit keeps showing the
     * not-bound toast.
     */
    public  void BindWeChat(View rootView, String wechatopenid, String WechatName, String userIcon) {
        new SubscriberRes<String>(rootView, Net.getService().BindWeChat(wechatopenid, WechatName, userIcon)) {
            @Override
            public void onSuccess(String model) {
                ToolsUtils.toast(getContext(), "成功绑定微信");
                isBindToWeixin=true;
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * Static handle on the live instance, set in initAllMembersView and cleared in onDestroy.
     */
    public static Activity mActivity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so destroying an older instance does not wipe a
        // newer one that has already set it.
        if (mActivity == this) mActivity = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200: the request code from the tv_set_card launch and the result code
        // set by the card screen. The extras fill the card block and bankid; BankName goes into
        // tvCardAccount.
        if (requestCode == 200 && resultCode == 200) {
            Bundle extras = data.getExtras();
            tvCardName.setText(extras.getString("BankUserName"));
            tvCardAccount.setText(extras.getString("BankName"));
            tvCardNum.setText(extras.getString("BankCode"));
            bankid = extras.getString("bankid");
        }
    }

    private void showErrorDialog(String msg) {
        new XPopup.Builder(getContext())
                .asCustom(new ErrorInfoDialog(getContext(), msg))
                .show();
    }

    /**
     * Posts the withdrawal through one of three endpoints chosen by type; Account is the typed
     * account for type 1 and the bank id for type 3. All three responses are handled alike. Code
     * 200 toasts success and closes the screen, and 9004 asks the user to set a pay password. Any
     * other code toasts the server's error text, or its message text if error is empty. If both
     * are empty, nothing is shown.
     */
    public void CreateCash(View rootView, String Amount, String Account, String Name,  String payPassWord,int type) {
        if (type == 1) {
            Net.getService().CreateCash(Amount, Account, Name,payPassWord).enqueue(new Callback<BaseEntityRes<String>>() {
                @Override
                public void onResponse(Call<BaseEntityRes<String>> call, Response<BaseEntityRes<String>> response) {
                    // Retrofit gives a null body for non-2xx responses, so those end without any
                    // message.
                    if (response.body() != null) {
                        if (response.body().code == 200) {
                            ToolsUtils.toast(getContext(), "提现申请成功，请耐心等待");
                            finishActivity();
                        } else if (response.body().code == 9004) {
                            ToolsUtils.toast(getContext(), "请先设置支付密码");
                            new XPopup.Builder(getContext())
                                    .asCustom(new ComonConfirmPopup(getContext(), "您还未设置支付密码，请先完成设置！", new ComonConfirmPopup.IOnConfirmClick() {
                                        @Override
                                        public void onClick() {

                                            startActivity(PayPasswordActivity.class);
                                        }
                                    }))
                                    .show();

                        } else if (!StringUtil.isEmpty(response.body().error)) {
                            ToolsUtils.toast(getContext(), response.body().error);
                        } else if (!StringUtil.isEmpty(response.body().message)) {
                            ToolsUtils.toast(getContext(), response.body().message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseEntityRes<String>> call, Throwable t) {
                    // Network failures show the throwable's message, and any exception raised
                    // while showing it is swallowed.
                    try {
                        ToolsUtils.toast(getContext(), t.getMessage());
                    } catch (Exception e) {
                    }
                }
            });
        } else if (type == 2) {
            // Route 2 sends only the amount and the password; the payout target comes from the
            // server-side WeChat binding.
            Net.getService().CreateCashByWechat(Amount,payPassWord).enqueue(new Callback<BaseEntityRes<String>>() {
                @Override
                public void onResponse(Call<BaseEntityRes<String>> call, Response<BaseEntityRes<String>> response) {
                    if (response.body() != null) {
                        if (response.body().code == 200) {
                            ToolsUtils.toast(getContext(), "提现申请成功，请耐心等待");
                            finishActivity();
                        } else if (response.body().code == 9004) {

                            ToolsUtils.toast(getContext(), "请先设置支付密码");
                            new XPopup.Builder(getContext())
                                    .asCustom(new ComonConfirmPopup(getContext(), "您还未设置支付密码，请先完成设置！", new ComonConfirmPopup.IOnConfirmClick() {
                                        @Override
                                        public void onClick() {

                                            startActivity(PayPasswordActivity.class);
                                        }
                                    }))
                                    .show();

                        } else if (!StringUtil.isEmpty(response.body().error)) {
                            ToolsUtils.toast(getContext(), response.body().error);
                        } else if (!StringUtil.isEmpty(response.body().message)) {
                            ToolsUtils.toast(getContext(), response.body().message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseEntityRes<String>> call, Throwable t) {
                    try {
                        ToolsUtils.toast(getContext(), t.getMessage());
                    } catch (Exception e) {
                    }
                }
            });
        } else if (type == 3) {
            // Argument order here is amount, password, then the bank id passed in as Account.
            Net.getService().CreateCashByBank(Amount,payPassWord, Account).enqueue(new Callback<BaseEntityRes<String>>() {
                @Override
                public void onResponse(Call<BaseEntityRes<String>> call, Response<BaseEntityRes<String>> response) {
                    if (response.body() != null) {
                        if (response.body().code == 200) {
                            ToolsUtils.toast(getContext(), "提现申请成功，请耐心等待");
                            finishActivity();
                        } else if (response.body().code == 9004) {
                            ToolsUtils.toast(getContext(), "请先设置支付密码");
                            new XPopup.Builder(getContext())
                                    .asCustom(new ComonConfirmPopup(getContext(), "您还未设置支付密码，请先完成设置！", new ComonConfirmPopup.IOnConfirmClick() {
                                        @Override
                                        public void onClick() {

                                            startActivity(PayPasswordActivity.class);
                                        }
                                    }))
                                    .show();

                        } else if (!StringUtil.isEmpty(response.body().error)) {
                            ToolsUtils.toast(getContext(), response.body().error);
                        } else if (!StringUtil.isEmpty(response.body().message)) {
                            ToolsUtils.toast(getContext(), response.body().message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseEntityRes<String>> call, Throwable t) {
                    try {
                        ToolsUtils.toast(getContext(), t.getMessage());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

}
