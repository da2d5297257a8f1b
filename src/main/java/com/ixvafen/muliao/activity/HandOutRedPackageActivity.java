/*
 * Checks the amount, the count and the greeting, then takes one of three payment paths: the
 * balance behind the pay password, a WeChat order, or an Alipay order. The WeChat and Alipay
 * orders are requested through the presenter, and the order arrives in model(), the EntityView
 * callback. The balance path calls the service directly. The balance and Alipay paths end in
 * sent(), which puts the packet id, the random number and the greeting into the result and
 * finishes. The WeChat path only dispatches the payment here. A group packet paid from the balance
 * never shows this form and only relays the other screen's result.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.BalanceBean;
import com.ixvafen.muliao.beans.PayResult;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.HandOutRedPackagePresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.dialog.ComonConfirmPopup;
import com.ixvafen.muliao.widget.dialog.PayPasswordDialog;

import java.util.Map;

/**
 * Sends a red packet from a chat. Bundle "data": payType "1" Alipay, "2" balance, "3" WeChat;
 * chatType "1" one-to-one, "2" group; id = friend or team id. A paid packet returns result 100
 * with Bundle "payBundle" {randomNum, redPackageId, innerMessage}; ChatActivity then sends the
 * red-packet message. A group packet from the balance is made by SendGroupRedPackageActivity.
 */
public class HandOutRedPackageActivity extends ToolBarActivity<HandOutRedPackagePresenter> implements EntityView<BalanceBean> {

    // SendGroupRedPackageActivity answers with result 22
    private static final int REQUEST_GROUP_BALANCE = 22;

    /**
     * message is a field because the payment replies arrive later, and sent() must carry the
     * greeting that was current when Send was tapped.
     */
    String payType, chatType, id, message;
    EditText etCount, etAmount, etMessage;

    @Override
    protected String provideTitle() {
        return "发红包";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_handout_red_package;
    }

    @Override
    public HandOutRedPackagePresenter createPresenter() {
        return new HandOutRedPackagePresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The caller must supply the "data" bundle. Every mode decision below reads its three
        // strings.
        Bundle data = getIntent().getBundleExtra("data");
        payType = data.getString("payType");
        chatType = data.getString("chatType");
        id = data.getString("id");
        // For a group paid from the balance, the form fields are never looked up and no listener
        // is set. The activity only waits for the other screen's result.
        if ("2".equals(payType) && "2".equals(chatType)) {
            startActivityForResult(new Intent(this, SendGroupRedPackageActivity.class).putExtra("groupId", id), REQUEST_GROUP_BALANCE);
            return;
        }
        etCount = findViewById(R.id.et_count);
        etAmount = findViewById(R.id.et_amount);
        etMessage = findViewById(R.id.et_message);
        // The count row is for group chats only. In a one-to-one chat it is hidden and count is
        // never checked.
        if (!"2".equals(chatType)) {
            findViewById(R.id.ll_count).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String amount = etAmount.getText().toString().trim();
        String count = etCount.getText().toString().trim();
        // An empty greeting falls back to the hint text, so a greeting is always sent. A greeting
        // of only spaces counts as not empty.
        message = StringUtil.isEmpty(etMessage.getText().toString()) ? etMessage.getHint().toString() : etMessage.getText().toString();
        if (StringUtil.isEmpty(amount) || ".".equals(amount)) {// a lone point is no amount
            ToolsUtils.toast(getContext(), "请输入红包金额");
            return;
        }
        // parseDouble also reads forms such as "0.00" and "0.", and all of them stop here.
        if (Double.parseDouble(amount) == 0) {
            ToolsUtils.toast(getContext(), "红包金额不能为0");
            return;
        }
        boolean group = "2".equals(chatType);
        if (group) {
            if (StringUtil.isEmpty(count)) {
                ToolsUtils.toast(getContext(), "请输入红包个数");
                return;
            }
            if (Integer.parseInt(count) == 0) {
                ToolsUtils.toast(getContext(), "红包个数不能为0");
                return;
            }
            // Each share must be at least one cent. For example, 5 packets need at least 0.05, so
            // an amount of 0.04 is refused while 0.05 passes.
            if (Double.parseDouble(amount) < Integer.parseInt(count) * 0.01) {
                ToolsUtils.toast(getContext(), "每个红包金额不能低于0.01元");
                return;
            }
        }
        // Here a balance payment is always one-to-one, because the group balance case left in
        // initAllMembersView.
        if ("2".equals(payType)) {
            checkPayPassword(amount);
            return;
        }
        // order type: 1 WeChat, 0 Alipay
        int type = "3".equals(payType) ? 1 : 0;
        if (group) {
            presenter.SendManyRandomPacketByWeiXinOrAliPay(rootView, amount, message, id, type, count);
        } else {
            presenter.SendRedPacketByWeiXinOrAliPay(rootView, amount, message, id, type);
        }
    }

    /** One-to-one packet from the balance: the pay password is asked first. */
    private void checkPayPassword(final String amount) {
        // The user is fetched again so the checks use the server's current pay-password state, not
        // the cached user.
        new SubscriberRes<UserBean>(rootView, Net.getService().UserInfo(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(UserBean user) {
                // Both refusals open a confirm that leads to the pay-password screen. The
                // missing-password case also shows a toast first.
                if (!user.IsHavePayPassWord) {
                    ToolsUtils.toast(getContext(), "请先设置支付密码");
                    confirm("您还未设置支付密码，请先完成设置！");
                } else if (user.IsErrorThreeTimes) {
                    confirm("您今日已经连续3次输错密码，无法继续输入，请前往修改密码！");
                } else {
                    new XPopup.Builder(getContext()).asCustom(new PayPasswordDialog(getContext(), new PayPasswordDialog.IOnPasswordComplete() {
                        @Override
                        public void onCompleted(String pass) {
                            sendFromBalance(amount, pass);
                        }
                    })).show();
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    private void confirm(String text) {
        new XPopup.Builder(getContext()).asCustom(new ComonConfirmPopup(getContext(), text, new ComonConfirmPopup.IOnConfirmClick() {
            @Override
            public void onClick() {
                startActivity(PayPasswordActivity.class);
            }
        })).show();
    }

    private void sendFromBalance(String amount, String pass) {
        // The entered password is sent with the request. The reply's Id and RandomNum become the
        // packet id and random number in the result.
        new SubscriberRes<BalanceBean>(rootView, Net.getService().SendOneRedPacket(id, amount, message, pass)) {
            @Override
            public void onSuccess(BalanceBean bean) {
                sent(bean.Id, String.valueOf(bean.RandomNum), message);
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /** The WeChat or Alipay order for the packet: the packet counts once the payment is made. */
    @Override
    public void model(final BalanceBean bean) {
        // For WeChat the pay request is only dispatched. A false return from sendReq shows a
        // failure toast, and nothing here reacts to the payment's outcome.
        if ("3".equals(payType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            PayReq request = new PayReq();
            request.appId = "WECHAT_APP_ID_PLACEHOLDER";
            request.partnerId = bean.partnerid;
            request.prepayId = bean.prepayid;
            request.packageValue = bean.packageName;
            request.nonceStr = bean.noncestr;
            request.timeStamp = bean.timestamp;
            request.sign = bean.sign;
            if (!api.sendReq(request)) {
                ToolsUtils.toast(getContext(), "支付失败");
            }
            return;
        }
        // payV2 blocks until the payment flow ends, so it runs on a new thread. The outcome is
        // posted to the main looper before it touches the UI or finishes the activity.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(HandOutRedPackageActivity.this).payV2(bean.Body, true);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only status "9000" counts as paid. Any other status shows a toast and
                        // leaves the form open for another try.
                        if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                            sent(bean.Id, String.valueOf(bean.RandomNum), message);
                        } else {
                            ToolsUtils.toast(getContext(), "支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void sent(String packetId, String randomNum, String innerMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("randomNum", randomNum);
        bundle.putString("redPackageId", packetId);
        bundle.putString("innerMessage", innerMessage);
        // The result code is ChatActivity's red-packet request code, not RESULT_OK, so the caller
        // has to match on that value.
        setResult(ChatActivity.REQUEST_CODE_REDPACKAGE, new Intent().putExtra("payBundle", bundle));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GROUP_BALANCE) {
            // The group screen's extras hongbaoId, state and content map to the packet id, the
            // random number and the greeting. Any other result also finishes this activity,
            // because its own form was never shown.
            if (resultCode == REQUEST_GROUP_BALANCE && data != null) {
                sent(data.getStringExtra("hongbaoId"), data.getStringExtra("state"), data.getStringExtra("content"));
            } else {
                finish();
            }
        }
    }
}
