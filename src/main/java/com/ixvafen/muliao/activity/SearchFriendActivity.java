/*
 * Searches for a user by the typed text and acts on the single result. Typing only toggles the
 * clear icon. The search runs when the keyboard's search action fires: that hides the keyboard and
 * calls presenter.SearchFriend, and the found user comes back in model(). With "isSelect" set to
 * "1" the screen acts as a picker that returns the user's Id to the caller. Otherwise it opens a
 * profile screen, chosen by friendship and by whether the query matches the user's own mobile
 * number or code.
 */
package com.ixvafen.muliao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.SearchFriendPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户搜索
 */
public class SearchFriendActivity extends ToolBarActivity<SearchFriendPresenter> implements EntityView<UserBean> {
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_clean)
    ImageView iv_clean;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_user)
    RelativeLayout llUser;
    /**
     * Holds the "isSelect" intent extra; the value "1" turns on picker mode in model().
     */
    private String isSelect;
    @Override
    protected String provideTitle() {
        return "搜索";
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_search_friend;
    }
    @Override
    public SearchFriendPresenter createPresenter() {
        return new SearchFriendPresenter();
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        isSelect=getIntent().getStringExtra("isSelect");
        // Requests the keyboard once, 200 ms after setup, from the Timer's own thread.
        new Timer().schedule(new TimerTask() {
            public void run() {  // 显示软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(et_search, 0);
            }
        }, 200);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text; tapping iv_clean empties the
                // field, which hides the icon again through this same callback.
                if (StringUtil.isEmpty(s.toString())) {
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = et_search.getText().toString();
                    // An empty query shows a prompt and sends nothing.
                    if (StringUtil.isEmpty(name)){
                        ToolsUtils.toast(getContext(),"请输入搜索内容");
                    }else{
                        InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        presenter.SearchFriend(rootView,name);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // also runs.
                return false;
            }
        });
    }
    @OnClick(R.id.iv_clean)
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                et_search.setText("");
                break;
        }
    }
    @Override
    public void model(UserBean data) {
        // Picker mode shows the found user in llUser with a blank tick, and nothing is returned
        // until the tick is tapped.
        if (!StringUtil.isEmpty(isSelect)&&"1".equals(isSelect)){
            llUser.setVisibility(View.VISIBLE);
            // Shows the remark name when there is one, otherwise the nickname.
            TextUtil.setText(tvName, StringUtil.isEmpty(data.RemarkName) ? data.NickName: data.RemarkName);
            TextUtil.getImagePath(getContext(), data.HeadUrl, ivAvatar, 6);
            ivSelect.setImageResource(R.mipmap.xuanze_0);
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivSelect.setImageResource(R.mipmap.xuanze_1);
                    // The incoming intent is reused as the result, so it carries the original
                    // extras plus selectUserId; CreateGroupActivity.REQUEST_SELECT_FRIEND is sent
                    // as the result code.
                    Intent intent = getIntent();
                    intent.putExtra("selectUserId", data.Id);
                    setResult(CreateGroupActivity.REQUEST_SELECT_FRIEND, intent);
                    finishActivity();
                }
            });
        }else{
            // Friends go straight to OtherInfoActivity with a one-to-one ChatInfo keyed by
            // UserCode and named by NickName.
            if (data.IsFriend) {  //是好友
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(data.UserCode);
                chatInfo.setChatName(data.NickName);
                startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId",data.Id).putExtra("chatInfo",chatInfo));
            } else {
                // For non-friends, an 11-character query is treated as a mobile number and
                // anything else as a user code, and each is checked against the logged-in user.
                // For example, "12345678901" is compared with the user's own Mobile: on a match
                // SelfInfoActivity opens, otherwise OtherActivity opens with the phone-search
                // label.
                if(et_search.getText().toString().length()==11){
                    if (et_search.getText().toString().equals(UserUtil.getUser().Mobile)) { //自己
                        startActivity(new Intent(this,SelfInfoActivity.class).putExtra("fid",UserUtil.getUser().Id));
                    } else {//他人
                        startActivity(new Intent(getContext(),OtherActivity.class).putExtra("friendid",data.Id).putExtra("userBean",data).putExtra("from","手机号搜索"));
                    }
                }else{
                    // The same self check, this time against the user's own UserCode, with the
                    // user-ID-search label passed to OtherActivity.
                    if (et_search.getText().toString().equals(UserUtil.getUser().UserCode)) { //自己
                        startActivity(new Intent(this,SelfInfoActivity.class).putExtra("fid",UserUtil.getUser().Id));
                    } else {//他人
                        startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid",data.Id).putExtra("userBean",data).putExtra("from","用户ID搜索"));
                    }
                }

            }
        }

    }
    @Override
    protected String provideButton() {
        return null;
    }
}
