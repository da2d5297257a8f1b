/*
 * Lets the user find a friend or group by exact name and open its chat. On setup it loads friends
 * and then, only from that request's success callback, groups. Both are turned into
 * SearchMessageBean entries in the shared list, type 1 for friends and type 2 for groups. Pressing
 * the keyboard's search action filters that list by an exact match on name or remark and passes
 * the matches to the adapter. Tapping a result opens ChatActivity as a one-to-one or group chat
 * according to its type, and the clean icon appears only while the field holds text.
 */
package com.ixvafen.muliao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.SearchMessageAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.SearchMessageBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.SearchMessagePresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索
 */

public class SearchMessageActivity extends RecycleViewActivity<SearchMessagePresenter, SearchMessageAdapter, SearchMessageBean> {

    @Bind(R.id.iv_clean)
    ImageView iv_clean;
    @Bind(R.id.et_search_message)
    EditText et_search_message;
    /**
     * Every searchable friend and group. It is filled by asynchronous callbacks, so a search made
     * before both requests finish sees only part of the data.
     */
    public ArrayList<SearchMessageBean> list;
    /**
     * Matches of the last search, replaced by a new list on each search rather than cleared in
     * place.
     */
    public ArrayList<SearchMessageBean> messageBeanArrayList;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_search_message;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected SearchMessageAdapter provideAdapter() {
        return new SearchMessageAdapter(getContext());
    }

    /**
     * Opens the chat of the tapped friend (type 1) or group, with the extras the contact lists pass.
     */
    @Override
    public void onItemClick(View view, int position) {
        SearchMessageBean bean = adapter.mData.get(position);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatName(bean.name);
        chatInfo.setId(bean.code); //通讯云聊天账号
        // Any type other than 1, including the 2 set for groups, becomes a group conversation.
        chatInfo.setType(bean.type == 1 ? TIMConversationType.C2C : TIMConversationType.Group);
        // The id extra carries FriendId for friends and the group's Id for groups, as filled in
        // FriendList and GGroupList.
        startActivity(new Intent(getContext(), ChatActivity.class).
                putExtra("chatInfo", chatInfo).
                putExtra("id", bean.userId));
    }

    @Override
    protected String provideTitle() {
        return "搜索";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public SearchMessagePresenter createPresenter() {
        return new SearchMessagePresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Created before FriendList starts, so its callbacks have a list to append to.
        list = new ArrayList<>();
        // Starts the chained friend-then-group load; rootView is passed on to both requests.
        FriendList(rootView);
        // Asks for the soft keyboard on the search field 200 ms after setup, running on the
        // Timer's own thread rather than the UI thread.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_search_message.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_search_message, 0);
            }
        }, 200);
        et_search_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the clean icon and any text shows it, so the icon tracks
                // every edit, including setText("").
                if(StringUtil.isEmpty(s.toString())){
                    iv_clean.setVisibility(View.GONE);
                }else{
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search_message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is not trimmed, so leading or trailing spaces make it miss every
                    // entry.
                    String keyword = et_search_message.getText().toString();
                    if (StringUtil.isEmpty(keyword)) {
                        ToolsUtils.toast(getContext(), "请输入搜索内容");
                    } else {
                        InputMethodManager imm = (InputMethodManager) et_search_message.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        messageBeanArrayList=new ArrayList<>();
                        for (int i = 0; i <list.size() ; i++) {
                            // Exact, case-sensitive equality. The remark is checked only when the
                            // name differs and the remark is non-empty, so each entry is added at
                            // most once. Groups have an empty remark and can match only by name.
                            if(keyword.equals(list.get(i).name)){
                                messageBeanArrayList.add(list.get(i));
                            }else if(!StringUtil.isEmpty(list.get(i).beizhu)){
                                if(keyword.equals(list.get(i).beizhu)){
                                    messageBeanArrayList.add(list.get(i));
                                }
                            }
                        }
                        // With no matches the adapter is not touched, so the previous results stay
                        // on screen and only a toast is shown.
                        if(messageBeanArrayList.size()==0){
                            ToolsUtils.toast(getContext(), "未搜索到相关消息");
                        }else{
                            adapter.addDatas(messageBeanArrayList, 1);
                        }

                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.iv_clean})
    protected void message(View item) {
        switch (item.getId()) {
            case R.id.iv_clean:
                // Setting empty text fires onTextChanged, which hides this icon again.
                et_search_message.setText("");
                break;
        }
    }

    /**
     * 好友列表
     */
    public void FriendList(final View view) {
        // Each friend becomes a type 1 entry whose code is UserCode and whose remark is
        // RemarkName. The group request is issued only from this success callback, so groups are
        // appended after all friends.
        new SubscriberRes<ArrayList<FriendBean>>(view, Net.getService().FriendList(HttpUtils.getMD5("YOUR_API_KEY"))) {
            @Override
            public void onSuccess(ArrayList<FriendBean> res) {
                for (int i = 0; i < res.size(); i++) {
                    SearchMessageBean messageBean = new SearchMessageBean();
                    messageBean.type = 1;
                    messageBean.userId = res.get(i).FriendId;
                    messageBean.code = res.get(i).UserCode;
                    messageBean.head = res.get(i).HeadUrl;
                    messageBean.name = res.get(i).NickName;
                    messageBean.beizhu = res.get(i).RemarkName;
                    list.add(messageBean);
                }
                GGroupList(view);
            }

            @Override
            public void completeDialog() {

            }
        };

    }

    /**
     * 群聊列表
     */
    public void GGroupList(final View view) {
        new SubscriberRes<ArrayList<GroupBean>>(view, Net.getService().GGroupList(HttpUtils.getMD5("YOUR_API_KEY"))) {

            @Override
            public void onSuccess(ArrayList<GroupBean> res) {
                for (int i = 0; i < res.size(); i++) {
                    SearchMessageBean messageBean = new SearchMessageBean();
                    // Groups get type 2, their TeamCode as chat id and an empty remark, so
                    // searches can match them only by name.
                    messageBean.type = 2;
                    messageBean.userId = res.get(i).Id;
                    messageBean.code = res.get(i).TeamCode;
                    messageBean.head = res.get(i).ImagePath;
                    messageBean.name = res.get(i).Name;
                    messageBean.beizhu = "";
                    list.add(messageBean);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
