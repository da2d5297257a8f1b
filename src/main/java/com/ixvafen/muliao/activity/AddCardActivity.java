/*
 * Gathers the details for binding a bank card from six text fields and a card number picked in a
 * popup, then passes all of them to the presenter's CheckBank in one call when submit is tapped.
 * The card number is held only in bankCode: the popup reads it as its starting value and
 * overwrites it on confirm. The text fields are read and trimmed only at submit time. Both
 * StateView callbacks do nothing here.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.presenter.AddCardPresenter;
import com.ixvafen.muliao.view.StateView;
import com.ixvafen.muliao.widget.dialog.EditBankNumPop;

/**
 * Binds a bank card: started by MyCardActivity once the pay password is checked. The card number
 * is typed in EditBankNumPop; the server checks the card (CheckBankInfo) before AddBank, and
 * MyCardActivity reloads its list on return.
 */
public class AddCardActivity extends ToolBarActivity<AddCardPresenter> implements StateView {

    EditText etBankUser, etIdCard, etBankName, etBankAddress, etBankDetail, etMobile;
    TextView tvBankCode;
    /**
     * Stays null until the popup is confirmed, so a submit before that passes null as the card
     * number.
     */
    String bankCode;

    @Override
    protected String provideTitle() {
        return "添加银行卡";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_add_card;
    }

    @Override
    public AddCardPresenter createPresenter() {
        return new AddCardPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        etBankUser = findViewById(R.id.et_bank_user);
        etIdCard = findViewById(R.id.et_idcard);
        etBankName = findViewById(R.id.et_bank_name);
        etBankAddress = findViewById(R.id.et_bank_address);
        etBankDetail = findViewById(R.id.et_bank_detail);
        etMobile = findViewById(R.id.et_mobile);
        tvBankCode = findViewById(R.id.tv_bank_code);
        tvBankCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current bankCode is passed in, so reopening the popup starts from the number
                // already chosen. The callback writes the new number to both the field and the
                // label, which keeps the two in step.
                new XPopup.Builder(getContext()).asCustom(new EditBankNumPop(getContext(), bankCode, new EditBankNumPop.IOnSureClick() {
                    @Override
                    public void onClicked(String bankNum) {
                        bankCode = bankNum;
                        tvBankCode.setText(bankNum);
                    }
                })).show();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order is bank name, branch address, detail, card number, holder, ID
                // card, mobile. No field is checked for emptiness here.
                presenter.CheckBank(rootView, text(etBankName), text(etBankAddress), text(etBankDetail), bankCode,
                        text(etBankUser), text(etIdCard), text(etMobile));
            }
        });
    }

    /**
     * Trimming keeps typed leading and trailing spaces out of the request. An empty field yields
     * "".
     */
    private static String text(EditText et) {
        return et.getText().toString().trim();
    }

    @Override
    public void success() {
    }

    @Override
    public void verification() {
    }
}
