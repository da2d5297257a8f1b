/*
 * Password-change screen. The confirm button reads the old password, the new one and its repeat as
 * raw text and passes all three to ChangePresenter. When the presenter reports success through the
 * StateView callback, the user's session ends and the login screen opens.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.presenter.ChangePresenter;
import com.ixvafen.muliao.view.StateView;

public class ChangeActivity extends ToolBarActivity<ChangePresenter> implements StateView {
    @Bind(R.id.et_oldpassword)
    EditText et_oldpassword;
    @Bind(R.id.et_newpassword)
    EditText et_newpassword;
    @Bind(R.id.et_newpasswords)
    EditText et_newpasswords;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_change;
    }

    @Override
    protected String provideTitle() {
        return "修改密码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ChangePresenter createPresenter() {
        return new ChangePresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
    }

    @OnClick({R.id.tv_sure})
    protected void button(View v) {
        if (v.getId() == R.id.tv_sure) {
            String oldpassword = et_oldpassword.getText().toString();
            String newpassword = et_newpassword.getText().toString();
            String newpasswords = et_newpasswords.getText().toString();
            // The three strings are passed exactly as typed, empty or not, so any checks on them
            // happen in the presenter.
            presenter.changePassword(rootView, oldpassword, newpassword, newpasswords);
        }
    }

    @Override
    public void verification() {
    }

    @Override
    public void success() {
        // Closes this screen and the main screen, clears the stored app model and only then opens
        // login, so no earlier screen stays behind. This relies on MainActivity.mMainActivity
        // still being set.
        finishActivity();
        MainActivity.mMainActivity.finish();
        BaseApp.getModel().clear();
        startActivity(LoginActivity.class);
    }
}
