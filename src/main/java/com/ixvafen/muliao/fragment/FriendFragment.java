/*
 * Contacts list screen. The RecycleViewFragment base drives a FriendPresenter and FriendAdapter,
 * and this class supplies the layout, a vertical list, item clicks that open a one-to-one chat,
 * and an alphabet side bar that scrolls to the first friend under a letter. The list reloads page
 * 1 with up to 100 entries on each onResume and whenever a local broadcast with action
 * "android.intent.action.FRIENDSHUAXIN" arrives; the receiver is registered during view setup and
 * unregistered in onDestroy. Tapping the customer-service row fetches the staff list, calls a
 * welcome-message endpoint, and only then opens a chat with the first staff member.
 */
package com.ixvafen.muliao.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.adapter.FriendAdapter;
import com.ixvafen.muliao.base.RecycleViewFragment;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.beans.KeFuBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.FriendPresenter;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.widget.WaveSideBar;

import java.util.ArrayList;

public class FriendFragment extends RecycleViewFragment<FriendPresenter, FriendAdapter, FriendBean> {

    @Bind(R.id.ll_kefu)
    LinearLayout llKefu;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_contacts;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected FriendAdapter provideAdapter() {
        return new FriendAdapter(getContext());
    }

    @Override
    public FriendPresenter createPresenter() {
        return new FriendPresenter();
    }

    /**
     * Kept so a later view setup can unregister the previous receiver and onDestroy can remove it;
     * null until createLocalBroadcastManager runs.
     */
    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        //注册广播
        createLocalBroadcastManager();
        sideBar = view.findViewById(R.id.side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // Finds the first row whose topc equals the touched letter and scrolls it to the
                // top with zero offset; e.g. rows A, A, B and letter "B" scroll index 2 to the
                // top. A letter with no rows leaves the list where it is.
                for (int i = 0; i < adapter.mData.size(); i++) {
                    if (adapter.mData.get(i).topc.equals(letter)) {
                        LinearLayoutManager mLayoutManager =(LinearLayoutManager)recyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume makes changes made in other screens show up on return.
        presenter.getList(rootView, 1, 100);
    }

    @Override
    public void onItemClick(View view, int position) {
        // ChatInfo gets UserCode as the conversation id with C2C type, while FriendId goes to
        // ChatActivity separately under "id".
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatName(adapter.mData.get(position).NickName);
        chatInfo.setId(adapter.mData.get(position).UserCode); //通讯云聊天账号
        chatInfo.setType(TIMConversationType.C2C);
        startActivity(new Intent(getContext(), ChatActivity.class).
                putExtra("chatInfo", chatInfo).
                putExtra("id", adapter.mData.get(position).FriendId));
    }

    private WaveSideBar sideBar;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers onDestroy running before view setup, when neither field was set.
        if (mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * 注册广播
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        if (mItemViewListClickReceiver != null) {// the view was made again: one receiver only
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.FRIENDSHUAXIN");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "android.intent.action.FRIENDSHUAXIN":
                        presenter.getList(rootView, 1, 100);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @OnClick(R.id.ll_kefu)
    public void onViewClicked() {
        new SubscriberRes<ArrayList<KeFuBean>>(rootView, Net.getService().ManagerList(HttpUtils.getMD5("YOUR_API_KEY"))) {
            @Override
            public void onSuccess(ArrayList<KeFuBean> keFuBeans) {
                // A null or empty list shows a toast; otherwise the first staff member is used,
                // whatever the list size.
                if (keFuBeans != null && keFuBeans.size() > 0) {
                    KeFuBean keFuBean = keFuBeans.get(0);
                    sendWelcomeMessage(keFuBean);
                } else {
                    ToolsUtils.toast(getContext(), "没有可联系的客服！");
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    private void sendWelcomeMessage(KeFuBean keFuBean) {
        // The welcome-message reply itself is not used; the chat opens only after this call
        // succeeds.
        new SubscriberRes<String>(rootView, Net.getService().ManagerWelcomeMessage()) {
            @Override
            public void onSuccess(String s) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(keFuBean.UserCode);
                chatInfo.setChatName(keFuBean.NickName);

                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.putExtra("id", keFuBean.UserId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
