/*
 * Lets the user pick friends and send each of them a personal-card message about the user passed
 * in as the "userBean" extra. Friends load through the presenter, page 1 of 20, into
 * TuiJianAdapter. A WaveSideBar index jumps the list to the first friend whose topc equals the
 * chosen letter. On confirm, the UserCode of every selected friend is collected, and
 * sendMingPianMessage is called once per code. Each call builds a custom IM message from userBean
 * and sends it to that code as a one-to-one conversation.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.TuiJianAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.CustomChatMessageBean;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.TuiJianPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.widget.WaveSideBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class TuiJianActivity extends RecycleViewActivity<TuiJianPresenter, TuiJianAdapter, FriendBean> {
    private WaveSideBar sideBar;
    public UserBean userBean;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The scan runs from the top and stops at the first match, so the jump lands at
                // the start of a section only if friends are ordered by topc. If no friend has the
                // chosen index, nothing scrolls.
                for (int i = 0; i < adapter.mData.size(); i++) {
                    if (adapter.mData.get(i).topc.equals(index)) {
                        ((LinearLayoutManager) (recyclerView.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
        // userBean is the person described on the card, not a recipient. The recipients are the
        // selected friends.
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        presenter.getList(rootView, 1, 20);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected TuiJianAdapter provideAdapter() {
        return new TuiJianAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_tuijian;
    }

    @Override
    public TuiJianPresenter createPresenter() {
        return new TuiJianPresenter();
    }

    @OnClick(R.id.tv_edit)
    protected void button(View v) {
        switch (v.getId()) {
            case R.id.tv_edit://确定
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < adapter.mData.size(); i++) {
                    if (adapter.mData.get(i).isSelected) {
                        list.add(adapter.mData.get(i).UserCode);
                    }
                }
                if (list.size() == 0) {
                    ToolsUtils.toast(getContext(), "至少选择一个好友");
                } else if (userBean != null) {
                    for (int i = 0; i < list.size(); i++) {
                        sendMingPianMessage(list.get(i));
                    }
                    ToolsUtils.toast(getContext(), "发送成功");
                    finishActivity();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * id is one recipient's UserCode and becomes the peer of a one-to-one conversation.
     */
    public void sendMingPianMessage(String id) {
        CustomChatMessageBean msg = new CustomChatMessageBean();
        msg.setUserId(userBean.Id);
        msg.setUserName(userBean.NickName);
        msg.setUserPicStr(TextUtil.getImagePaths(userBean.HeadUrl));
        // The TypeML label "个人名片" (personal card) tags this payload so a receiver can tell it
        // apart from other custom message types.
        msg.setTypeML("个人名片");
        final TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        Gson gson = new Gson();
        // Gson turns the bean's fields into JSON, which is stored as UTF-8 bytes in the custom
        // element. A receiver has to parse the same JSON shape.
        String json = gson.toJson(msg);
        try {
            elem.setData(json.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // addElement returns 0 on success. Any other code is logged, and the method returns
        // without sending.
        if (message.addElement(elem) != 0) {
            Log.d("StartMsg", "addElement failed");
            return;
        }
        TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, id);
        // sendMessage is asynchronous, and both callbacks only log, so a failed send is not
        // reported to the user.
        c2cConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("SnegPush", "Send Failed");
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log.e("SnegPush", "Send Success");
            }
        });
    }

    @Override
    protected String provideTitle() {
        return "选择联系人";
    }

    @Override
    protected String provideButton() {
        return "确定";
    }
}
