/*
 * A recharge screen where the user picks one of six preset amounts or types an amount, chooses
 * WeChat Pay or Alipay, then taps recharge. The presenter places the order and calls back into
 * successWx or successZfb. The WeChat path copies the returned order bean into a PayReq and sends
 * it through the WeChat SDK. The Alipay path runs PayTask on a worker thread and posts the result
 * map to mHandler, which finishes the screen when the result status reports success. The isWei
 * flag, set by the method rows and read by the recharge click, decides which path runs.
 */
package com.ixvafen.muliao.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.PayBean;
import com.ixvafen.muliao.beans.PayResult;
import com.ixvafen.muliao.presenter.ChongZhiPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.ChongZhiView;

import java.util.Map;

public class ChongZhiActivity extends ToolBarActivity<ChongZhiPresenter> implements ChongZhiView {


    /**
     * These fields are filled by the generated binder, which assigns them directly, so they must
     * stay non-private.
     */
    @Bind(R.id.et_payMoney)
    EditText et_payMoney;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.tv_3)
    TextView tv3;
    @Bind(R.id.tv_4)
    TextView tv4;
    @Bind(R.id.tv_5)
    TextView tv5;
    @Bind(R.id.tv_6)
    TextView tv6;
    @Bind(R.id.iv_wx)
    ImageView ivWx;
    @Bind(R.id.iv_zfb)
    ImageView ivZfb;

    /**
     * Starts false, so Alipay is used unless the WeChat row has been tapped.
     */
    boolean isWei = false;
    /**
     * Static and set in initAllMembersView, so it holds the most recently initialised instance of
     * this screen.
     */
    public static Activity mActivity;

    @Override
    protected String provideTitle() {
        return "充值";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chongzhi;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mActivity = this;
        // Touching the amount field clears it and un-highlights every tile, so a typed amount is
        // never shown beside a highlighted preset. Returning false lets the EditText still handle
        // the touch itself, for focus and cursor placement.
        et_payMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        et_payMoney.setCursorVisible(true);
                        et_payMoney.setText("");
                        change(null);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public ChongZhiPresenter createPresenter() {
        return new ChongZhiPresenter();
    }


    /**
     * Preset tiles write their amount into et_payMoney, so the recharge branch reads one source
     * whether the amount was picked or typed. For example, tapping tv_4 highlights tv4 and sets
     * the text to "500".
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.ll_weixin, R.id.ll_zfb, R.id.tv_chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                change(tv1);
                et_payMoney.setText("50");
                break;
            case R.id.tv_2:
                change(tv2);
                et_payMoney.setText("100");
                break;
            case R.id.tv_3:
                change(tv3);
                et_payMoney.setText("200");
                break;
            case R.id.tv_4:
                change(tv4);
                et_payMoney.setText("500");
                break;
            case R.id.tv_5:
                change(tv5);
                et_payMoney.setText("1000");
                break;
            case R.id.tv_6:
                change(tv6);
                et_payMoney.setText("5000");
                break;
            case R.id.ll_weixin:
                isWei = true;
                ivWx.setImageResource(R.mipmap.xuanze_1);
                ivZfb.setImageResource(R.mipmap.xuanze_0);
                break;
            case R.id.ll_zfb:
                isWei = false;
                ivZfb.setImageResource(R.mipmap.xuanze_1);
                ivWx.setImageResource(R.mipmap.xuanze_0);
                break;
            case R.id.tv_chongzhi:
                // The trimmed text is checked here and again before being passed on. It is handed
                // over as a string, with no parsing into a number at this point.
                if (StringUtil.isEmpty(et_payMoney.getText().toString().trim())) {
                    ToolsUtils.toast(getContext(), "请输入充值的金额");
                    return;
                }
                if (isWei) {
                    presenter.WeixinOrderPay(rootView, et_payMoney.getText().toString().trim());
                } else {
                    presenter.AliPayOrder(rootView, et_payMoney.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Resets all six tiles to the unselected colour and background, then highlights tv if it is
     * given. Passing null therefore leaves no tile selected, which is what the touch listener
     * relies on.
     */
    private void change(TextView tv) {
        tv1.setTextColor(getResources().getColor(R.color.theme_black));
        tv1.setBackgroundResource(R.drawable.shape_chongzhi_unselect);
        tv2.setTextColor(getResources().getColor(R.color.theme_black));
        tv2.setBackgroundResource(R.drawable.shape_chongzhi_unselect);
        tv3.setTextColor(getResources().getColor(R.color.theme_black));
        tv3.setBackgroundResource(R.drawable.shape_chongzhi_unselect);
        tv4.setTextColor(getResources().getColor(R.color.theme_black));
        tv4.setBackgroundResource(R.drawable.shape_chongzhi_unselect);
        tv5.setTextColor(getResources().getColor(R.color.theme_black));
        tv5.setBackgroundResource(R.drawable.shape_chongzhi_unselect);
        tv6.setTextColor(getResources().getColor(R.color.theme_black));
        tv6.setBackgroundResource(R.drawable.shape_chongzhi_unselect);

        if (tv != null) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_chongzhi_select);

        }
    }

    @Override
    public void successWx(PayBean bean) {
        // A null bean ends the call silently, with no request and no message.
        if (bean != null) {
            // The app is registered with the SDK before sendReq. The request's other fields are
            // copied unchanged from the bean, including its sign, which is not computed here.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
            msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            PayReq request = new PayReq();
            request.appId = "WECHAT_APP_ID_PLACEHOLDER";
            request.partnerId = bean.partnerid;
            request.prepayId = bean.prepayid;
            request.packageValue = bean.packages;
            request.nonceStr = bean.noncestr;
            request.timeStamp = bean.timestamp;
            request.sign = bean.sign;
            msgApi.sendReq(request);
        }
    }

    @Override
    public void successZfb(final String orderinfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread instead of the UI
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChongZhiActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                // The value 1 matches the only case that handleMessage acts on.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付宝支付，结果通过 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation without an explicit Looper, so it is tied to the thread
     * that constructs the activity. handleMessage therefore runs where finishActivity and the
     * toasts are called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            finishActivity();
                            Toast.makeText(getContext(), "支付成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }
                }
                default:
                    break;
            }
        }
    };
}
