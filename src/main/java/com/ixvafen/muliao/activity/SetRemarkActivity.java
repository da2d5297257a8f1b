/*
 * Edits the remark name shown for another user. initAllMembersView reads that user's id and code
 * from the launching intent and limits input to 10 characters. It wires the toolbar button to send
 * the text through SetRemarkPresenter and the clear icon to empty the field. When the presenter
 * reports success through model, the activity returns the typed remark as its result and closes.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.presenter.SetRemarkPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.view.EntityView;

/**
 * 设置备注
 */
public class SetRemarkActivity extends ToolBarActivity<SetRemarkPresenter> implements EntityView<String> {

    private String userCode;
    private String userId;

    @Bind(R.id.et_beizhu)
    EditText etBeizhu;
    @Bind(R.id.iv_clean)
    ImageView ivClean;

    @Override
    protected String provideTitle() {
        return "设置备注";
    }

    @Override
    protected String provideButton() {
        return "确定";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        userId = getIntent().getStringExtra("userId");
        userCode = getIntent().getStringExtra("userCode");
        // The LengthFilter stops typed or pasted input at 10 characters, so the length check in
        // the button handler acts as a second guard.
        etBeizhu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etBeizhu.getText().toString().length() > 10) {
                    ToastUtil.toastShortMessage("请输入10字以内的备注");
                } else {
                    // The keyboard is hidden before the request is sent.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etBeizhu.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                    // When StringUtil.isEmpty reports the text as empty, an explicit empty string
                    // is sent as the remark instead of the field text.
                    if (StringUtil.isEmpty(etBeizhu.getText().toString())) {
                        presenter.SetBeiZhuNickName(rootView, userId, "", userCode);
                    } else {
                        presenter.SetBeiZhuNickName(rootView, userId, etBeizhu.getText().toString(), userCode);
                    }

                }
            }
        });

        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etBeizhu.setText("");
            }
        });
    }

    @Override
    public SetRemarkPresenter createPresenter() {
        return new SetRemarkPresenter();
    }

    @Override
    public void model(String s) {
        // The result is the same intent that started this screen, with "remark" added. The result
        // code is REQUEST_REMARK_CODE, not RESULT_OK, so the caller must check for that value. The
        // argument s is not used.
        Intent intent = getIntent();
        // The null check skips adding the remark if the view field has already been cleared, but
        // the result is still set and the screen still closes.
        if (etBeizhu != null){
            intent.putExtra("remark",etBeizhu.getText().toString());
        }
        setResult(OtherInfoActivity.REQUEST_REMARK_CODE,intent);
        finishActivity();
    }
}
