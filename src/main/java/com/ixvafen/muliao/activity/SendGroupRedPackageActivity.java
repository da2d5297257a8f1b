/*
 * This screen sends a red packet to a group. The user enters an amount, a packet count and an
 * optional greeting, and a live preview shows the amount with two decimals. On setup it reads
 * groupId from the launching intent and requests the user's wallet, which is kept in qianBaoBean.
 * Tapping send checks the inputs against that balance and opens a pay-password popup; once the
 * password is fully typed, the presenter's SendManyRandomPacket request is made with the values
 * fixed when the popup opened. When model receives the created packet, the screen hands its
 * details back to the caller with result code 22 and closes.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.QianBaoBean;
import com.ixvafen.muliao.beans.RedPackageBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.SendGroupRedPackagePresenter;
import com.ixvafen.muliao.utils.EditInputFilter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.NumPswView;

import java.text.DecimalFormat;

public class SendGroupRedPackageActivity extends ToolBarActivity<SendGroupRedPackagePresenter> implements EntityView<RedPackageBean> {

    /**
     * Formats the preview amount with exactly two decimals, e.g. 5 becomes 5.00 and 12.5 becomes
     * 12.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.et_number)
    EditText et_number;
    @Bind(R.id.et_liuyan)
    EditText et_liuyan;
    @Bind(R.id.tv_money)
    TextView tv_money;
    /**
     * Latest amount text behind the preview, set by the amount watcher; the send path reads the
     * amount field itself instead.
     */
    public String money;
    /**
     * Greeting chosen at send time, falling back to the greeting field's hint when the field is
     * empty.
     */
    public String intro;
    /**
     * The pay-password popup, replaced by a new one each time showPopwindow runs.
     */
    public PopupWindow window;
    public int type = 0;
    /**
     * Target group from the intent extra groupId, passed on with the send request.
     */
    public String groupId;
    /**
     * Wallet info, null until the wallet request succeeds; its Amount is the balance checked in
     * message and shown in the popup.
     */
    public QianBaoBean qianBaoBean;


    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_send_group_red_package;
    }

    @Override
    public SendGroupRedPackagePresenter createPresenter() {
        return new SendGroupRedPackagePresenter();
    }

    @Override
    protected String provideTitle() {
        return "发红包";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Reads groupId, starts the wallet request, then limits the amount field through
        // EditInputFilter and mirrors it into the preview.
        groupId = getIntent().getStringExtra("groupId");
        InputFilter[] filters = {new EditInputFilter()};
        /**
         *获取用户钱包信息
         */
        UserCashInfo(rootView);
        et_money.setFilters(filters);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or a lone point, falls back to the hint, so the preview always
                // shows a number.
                money = StringUtil.isEmpty(et_money.getText().toString().trim()) || ".".equals(et_money.getText().toString()) ? et_money.getHint().toString() : et_money.getText().toString().trim();
                // For example typing 12.5 sets money to 12.5 and the preview to 12.50; clearing
                // the field shows the hint formatted the same way.
                TextUtil.setText(tv_money, df.format(Double.parseDouble(money)) + "");
            }
        });
    }

    @OnClick(R.id.tv_send)
    protected void message(View view) {
        // Checks run in a fixed order and the first one that fails shows a toast and returns:
        // amount present, balance loaded, amount within balance, count present, count not 0,
        // amount not 0, then at least 0.01 per packet.
        switch (view.getId()) {
            case R.id.tv_send://发送
                String price = et_money.getText().toString();
                intro = StringUtil.isEmpty(et_liuyan.getText().toString()) ? et_liuyan.getHint().toString() : et_liuyan.getText().toString();
                if (StringUtil.isEmpty(price) || ".".equals(price)) {// a lone point is no amount
                    ToolsUtils.toast(getContext(), "请输入红包金额");
                    return;
                }
                // An empty balance, or none yet (not loaded, or its request failed), is treated as
                // insufficient funds rather than zero.
                if (qianBaoBean == null || StringUtil.isEmpty(qianBaoBean.Amount)) {
                    ToolsUtils.toast(getContext(), "钱包余额不足");
                    return;
                }
                // Compared as doubles, so an amount of 50 against a balance of 49.99 is refused.
                if (Double.parseDouble(price) > Double.parseDouble(qianBaoBean.Amount)) {
                    ToolsUtils.toast(getContext(), "钱包余额不足");
                    return;
                }
                if (StringUtil.isEmpty(et_number.getText().toString())) {
                    ToolsUtils.toast(getContext(), "请输入红包个数");
                    return;
                }

                // Only the exact text 0 is caught here; the per-packet check below then compares
                // the amount with count × 0.01.
                if(et_number.getText().toString().equals("0")){
                    ToolsUtils.toast(getContext(),"红包个数不能为0");
                    return;
                }
                if(Double.parseDouble(price)==0){
                    ToolsUtils.toast(getContext(),"红包金额不能为0");
                    return;
                }else if(Double.parseDouble(price)<Double.parseDouble(et_number.getText().toString())*0.01){
                    ToolsUtils.toast(getContext(),"每个红包金额不能低于0.01元");
                    return;
                }
                ((InputMethodManager) et_liuyan.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The greeting is worked out again here with the same hint fallback used for
                // intro.
                showPopwindow(price, et_number.getText().toString(), StringUtil.isEmpty(et_liuyan.getText().toString()) ? et_liuyan.getHint().toString() : et_liuyan.getText().toString());
                break;
        }
    }

    /**
     * 获取用户钱包信息
     *
     * @param rootView
     */
    public void UserCashInfo(View rootView) {

        // The anonymous SubscriberRes handles the wallet response; on success it replaces
        // qianBaoBean, which message and showPopwindow read, and completeDialog is overridden to
        // do nothing.
        new SubscriberRes<QianBaoBean>(rootView, Net.getService().UserCashInfo(HttpUtils.getMD5("YOUR_API_KEY"))) {
            @Override
            public void onSuccess(QianBaoBean qianBaoBean) {
                SendGroupRedPackageActivity.this.qianBaoBean = qianBaoBean;
            }

            @Override
            public void completeDialog() {

            }

        };
    }

    @Override
    public void model(RedPackageBean model) {
        ((InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Hands back to the caller the new packet's Id, the previewed amount, the greeting (or its
        // hint), the current user's avatar and nickname, the count and RandomNum under the key
        // state.
        setResult(22, new Intent().putExtra("hongbaoId", model.Id + "")
                .putExtra("amount", tv_money.getText().toString())
                .putExtra("content", StringUtil.isEmpty(et_liuyan.getText().toString().trim()) ? et_liuyan.getHint().toString() : et_liuyan.getText().toString())
                .putExtra("photo", UserUtil.getUser().HeadUrl)
                .putExtra("name", UserUtil.getUser().NickName)
                .putExtra("num", et_number.getText().toString())
                .putExtra("state", model.RandomNum));
        // Closes this screen once the result is set.
        finish();
    }

    /**
     * Shows the pay-password popup; money, count and greeting are fixed when it opens and go unchanged
     * to the presenter.
     */
    private void showPopwindow(final String money, final String count, final String greeting) {
        View inflate = ((LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_send_password, null);
        // Full-screen and focusable, so the password view can take key input while the popup is
        // open.
        window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setFocusable(true);
        // Semi-transparent black backdrop drawn over the screen behind the popup content.
        ColorDrawable background = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(background);
        window.setAnimationStyle(R.style.Animation_Popup);
        // Below API 24 the popup hangs under iv_col via showAsDropDown; from API 24 on it is
        // placed at iv_col's screen position shifted down by its height, so its top edge sits just
        // below that view.
        if (Build.VERSION.SDK_INT < 24) {
            window.showAsDropDown(iv_col);
        } else {
            // 7.0以上的处理
            int[] location = new int[2];
            iv_col.getLocationOnScreen(location);
            //7.1版本针对titile的处理
            if (Build.VERSION.SDK_INT == 25) {
                // On API 25 a full-height popup is shrunk to the screen height minus everything
                // above iv_col's bottom edge, e.g. a 1920 screen with iv_col at 72 and 96 high
                // gives 1752.
                int popupHeight = window.getHeight();
                if (popupHeight == WindowManager.LayoutParams.MATCH_PARENT || ToolsUtils.M_SCREEN_HEIGHT <= popupHeight) {
                    // 设置popupWindow的高度，要减去顶部的titile的高度
                    window.setHeight(ToolsUtils.M_SCREEN_HEIGHT - location[1] - iv_col.getHeight());
                }
            }
            window.showAtLocation(iv_col, Gravity.NO_GRAVITY, location[0], location[1] + iv_col.getHeight());
        }

        TextUtil.setText(inflate.findViewById(R.id.tv_type), "幕聊红包");
        TextUtil.setText(inflate.findViewById(R.id.tv_money), money);
        // qianBaoBean is non-null here, because message returns before opening the popup when it
        // is null.
        TextUtil.setText(inflate.findViewById(R.id.tv_all_money), "￥" + qianBaoBean.Amount);
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pay-password screen on top of this one and leaves the popup open.
                startActivity(new Intent(SendGroupRedPackageActivity.this, PayPasswordActivity.class));
            }
        });
        final NumPswView et_password = inflate.findViewById(R.id.et_password);
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires once the typed text reaches NumPswView.LENGTH characters: it hides the
                // keyboard, sends the captured amount, count, groupId and greeting together with
                // the password, and closes the popup; success is handled in model.
                if (s.toString().length() == NumPswView.LENGTH) {
                    ((InputMethodManager) et_password.getContext().getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    presenter.SendManyRandomPacket(rootView, money, count, groupId, greeting, s.toString());
                    window.dismiss();
                }
            }
        });
        inflate.findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this area also closes the popup without sending.
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }
}
