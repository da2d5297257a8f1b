/*
 * Shows the conversation list with a pop-up action menu opened from the toolbar icon, an unread
 * badge refreshed on every resume, and a QR scan flow. initAllMembersView builds the layout and
 * registers a local broadcast receiver that deletes conversations and flags remark changes;
 * onResume consumes that flag by reloading the friend list into the adapter. Scan results return
 * to onActivityResult under request code 99 and lead to a view intent, a user lookup or a group
 * join. isShow, ll_setting and backgroundLl are changed together wherever the menu opens or
 * closes.
 */
package com.ixvafen.muliao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.SearchMessageActivity;
import com.ixvafen.muliao.activity.CreateGroupActivity;
import com.ixvafen.muliao.activity.OtherActivity;
import com.ixvafen.muliao.activity.OtherInfoActivity;
import com.ixvafen.muliao.activity.SearchFriendActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.activity.helper.ConversationLayoutHelper;
import com.ixvafen.muliao.base.ToolBarFragment;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.KeFuBean;
import com.ixvafen.muliao.beans.SaoMiaoBean;
import com.ixvafen.muliao.beans.UnReadBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.MessagePresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/*
* 消息
* */
public class MessageFragment extends ToolBarFragment<MessagePresenter> implements EntityView<UserBean> {
    /**
     * Pop-up action menu, shown and hidden together with backgroundLl; isShow records which state
     * it is in.
     */
    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    private ConversationLayoutHelper helper;//会话列表界面的帮助类
    /**
     * Set by the remark-change broadcast and cleared only after the friend list reloads
     * successfully in onResume, so a failed reload is tried again on the next resume.
     */
    private boolean hasFriendBeizhuChanged = false;
    public ImageView mRightIcon;
    private ConversationLayout conversationLayout;
    /**
     * True while the menu is open; each toggle flips it before choosing the new visibility.
     */
    public boolean isShow = false;
    public LocalBroadcastManager broadcastManager;//会话删除和好友备注修改的广播接收
    public BroadcastReceiver mDeleteReceiver;
    /**
     * Overlay behind the menu; tapping it closes the menu.
     */
    @Bind(R.id.backgroundLl)
    LinearLayout backgroundLl;
    /**
     * First entry returned by getKefuList, passed on to helper.
     */
    private KeFuBean currentkeFuBean;
    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_message;
    }

    /**
     * Set in model(), the EntityView callback.
     */
    public UserBean userBean;
    @Override
    protected String provideTitle() {
        return "消息";

    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        //注册会话删除和好友备注修改的广播
        createLocalBroadcastManager();
        conversationLayout = view.findViewById(R.id.conversation_layout);
        ((DefaultItemAnimator) conversationLayout.getConversationList().getItemAnimator()).setSupportsChangeAnimations(false);
        // helper is built only after the layout finishes loading friends, and getKefuList is
        // started from here so helper already exists when the contact list arrives.
        conversationLayout.setOnConversionLayoutLoadFriends(new ConversationLayout.IOnConversionLayoutLoadFriends() {
            @Override
            public void onLoadFinish() {
                helper = new ConversationLayoutHelper(getContext(), rootView);
                helper.customizeConversationLayout(conversationLayout);
                getKefuList();
            }
        });
        // Default setup runs after the load listener above is attached.
        conversationLayout.initDefault();
        TitleBarLayout titleBarLayout = conversationLayout.findViewById(R.id.conversation_title);

        // The layout's own title bar is hidden; the fragment's toolbar fields tv_head, iv_back and
        // iv_col act as the header instead.
        titleBarLayout.setVisibility(View.GONE);
        tv_head.setText("消息");
        iv_back.setVisibility(View.INVISIBLE);
        iv_col.setVisibility(View.VISIBLE);
        iv_col.setImageResource(R.mipmap.tianja_xx);
        // Toggles the menu: with isShow false a tap sets it true and shows both menu and overlay;
        // a second tap sets it false and hides both.
        iv_col.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                if (isShow) {
                    ll_setting.setVisibility(View.VISIBLE);
                    backgroundLl.setVisibility(View.VISIBLE);
                } else {
                    ll_setting.setVisibility(View.GONE);
                    backgroundLl.setVisibility(View.GONE);
                }
            }
        });
        backgroundLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_setting.setVisibility(View.GONE);
                isShow = false;
                backgroundLl.setVisibility(View.GONE);
            }
        });

        // Requests the current user's details through the presenter, using rootView for the
        // request.
        presenter.getSelfInfo(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge count is fetched again on every resume, and the menu is forced closed so
        // coming back from another screen does not show it open.
        getZhiFuNum(rootView);
        isShow = false;
        ll_setting.setVisibility(View.GONE);
        backgroundLl.setVisibility(View.GONE);
        //如果备注有变化，重新获取好友列表
        if (hasFriendBeizhuChanged) {
            // The friend list is refetched only when a remark-change broadcast arrived while away;
            // onError leaves the flag set.
            TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(final List<TIMFriend> timFriends) {
                    hasFriendBeizhuChanged = false;
                    if (timFriends != null) {
                        // The new friends are given to the adapter and to each current item, then
                        // one full refresh redraws the rows so changed remarks appear.
                        conversationLayout.getConversationList().getAdapter().setTimFriends(timFriends);
                        if (conversationLayout.getConversationList().getAdapter().getItemCount() > 0) {

                            for (int i = 0; i < conversationLayout.getConversationList().getAdapter().getItemCount(); i++) {
                                conversationLayout.getConversationList().getAdapter().getItem(i).setTimFriends(timFriends);
                            }
                            conversationLayout.getConversationList().getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests the unread count and shows it on the layout's badge: Nums 3 shows the text 3, while
     * 0 or less hides the badge.
     */
    public void getZhiFuNum(View view) {
        new SubscriberRes<UnReadBean>(view, Net.getService().OnReadNums()) {
            @Override
            public void onSuccess(final UnReadBean unReadBean) {
                if (unReadBean.Nums > 0) {
                    conversationLayout.getTv_zhifu_conversation_unread().setVisibility(View.VISIBLE);
                    conversationLayout.getTv_zhifu_conversation_unread().setText(unReadBean.Nums + "");
                } else {
                    conversationLayout.getTv_zhifu_conversation_unread().setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Shared handler for the menu entries, the toolbar icon and search, chosen by the clicked
     * view's id. The iv_col case repeats the toggle set up in initAllMembersView.
     */
    @OnClick(value = {R.id.ll_create, R.id.ll_add, R.id.iv_col, R.id.ll_saoyisao, R.id.ll_search_message})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_create: //创建群聊
                startActivity(CreateGroupActivity.class);
                break;
            case R.id.ll_add: //添加好友
                startActivity(SearchFriendActivity.class);
                break;
            case R.id.iv_col:
                isShow = !isShow;
                if (isShow) {
                    ll_setting.setVisibility(View.VISIBLE);
                    backgroundLl.setVisibility(View.VISIBLE);
                } else {
                    ll_setting.setVisibility(View.GONE);
                    backgroundLl.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_saoyisao:
                // Camera and storage permissions are requested first, with retry enabled. The
                // scanner opens under request code 99 only from onGrant, and a denial does
                // nothing.
                PermissionCompat.create(getContext()).
                        permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onGrant() {
                                startActivityForResult(CaptureActivity.class, 99);
                            }

                            @Override
                            public void onDenied(String permission, boolean never) {

                            }
                        }).build().request();
                break;
            case R.id.ll_search_message: //搜索
                startActivity(SearchMessageActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results under code 99 that finished with RESULT_OK are handled; the decoded
        // text is read from the "result" extra.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            //扫描到的内容
            String result = bundle.getString("result");
            // Routing by prefix: text starting with "http" is opened with a VIEW intent; text with
            // the app's two-character prefix has it cut off and the rest parsed as JSON; other
            // text starting with "{" is parsed as JSON directly; anything else shows a failure
            // toast.
            if (StringUtil.toString(result).startsWith("http")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(result);
                intent.setData(content_url);
                startActivity(intent);
            } else if (result.startsWith("幕聊")) {
                String json = result.substring(2);
                if (!StringUtil.isEmpty(json)) {
                    SaoMiaoBean saoMiaoBean = new Gson().fromJson(json, SaoMiaoBean.class);
                    // Type 0 sends Key1 to the user lookup; any other Type sends Key1 to the group
                    // join.
                    if (saoMiaoBean.Type == 0) {
                        SearchFriendById(rootView, saoMiaoBean.Key1);
                    } else {
                        QrCodeJoinTeam(rootView, saoMiaoBean.Key1);
                    }
                } else {
                    ToolsUtils.toast(getContext(), "识别失败");
                }
            } else if (!result.startsWith("{")) {// plain text, not a card
                ToolsUtils.toast(getContext(), "识别失败");
            } else {
                SaoMiaoBean saoMiaoBean = new Gson().fromJson(result, SaoMiaoBean.class);
                if (saoMiaoBean.Type == 0) {
                    SearchFriendById(rootView, saoMiaoBean.Key1);
                } else {
                    QrCodeJoinTeam(rootView, saoMiaoBean.Key1);
                }
            }
        }
    }

    /**
     * Looks up a user by id, sending an MD5 signature over the sign key, the literal "friendid"
     * and the id, then opens a screen chosen by who was found.
     */
    public void SearchFriendById(View view, final String friendid) {
        new SubscriberRes<UserBean>(view, Net.getService().SearchFriendById(friendid,
                HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {

            @Override
            public void onSuccess(UserBean bean) {
                // Scanning one's own code opens the self profile; an existing friend opens the
                // friend profile; anyone else opens the stranger page with the full bean and a
                // source label.
                if (friendid.equals(UserUtil.getUser().Id)) {
                    startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid", UserUtil.getUser().Id));
                } else if (bean.IsFriend) {
                    startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId", bean.Id));
                } else {
                    startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", bean.Id).putExtra("userBean", bean).putExtra("from", "扫描二维码"));

                }

            }

            // Overridden with an empty body, so nothing extra runs at that point for this request.
            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * Joins a group by scanned id. key2 is the MD5 of the id followed by the team key, and the
     * signature is the MD5 of the sign key, "teamid", the id, "key2" and that key2, so both hashes
     * have to be built in this exact order.
     */
    public void QrCodeJoinTeam(View view, String teamId) {
        new SubscriberRes<GroupBean>(view, Net.getService().QrCodeJoinTeam(teamId
                , HttpUtils.getMD5(teamId + "YOUR_TEAM_KEY"),
                HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + teamId + "key2" + HttpUtils.getMD5(teamId + "YOUR_TEAM_KEY")))) {

            @Override
            public void onSuccess(GroupBean bean) {
                // A successful join closes the menu and overlay.
                isShow = false;
                ll_setting.setVisibility(View.GONE);
                backgroundLl.setVisibility(View.GONE);
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    @Override
    public void model(UserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where createLocalBroadcastManager never ran, so there is
        // nothing to unregister.
        if (mDeleteReceiver != null) {
            broadcastManager.unregisterReceiver(mDeleteReceiver);
        }
    }

    /**
     * Registers one receiver for two local actions. The remove action carries isGroup and
     * conversionId and deletes that conversation, skipping an empty id; the remark action only
     * sets hasFriendBeizhuChanged for onResume to act on.
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CONVERSIONHASREMOVEACTION");
        intentFilter.addAction("android.intent.action.CONVERSIONBEIZHUCHANGEACTION");
        mDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.CONVERSIONHASREMOVEACTION":
                        //获取会话id和群组标志字段
                        boolean isGroup = intent.getBooleanExtra("isGroup", false);
                        String conversionId = intent.getStringExtra("conversionId");
                        if (!StringUtil.isEmpty(conversionId)) {
                            ConversationManagerKit.getInstance().deleteConversation(conversionId, isGroup);
                        }
                        break;
                    case "android.intent.action.CONVERSIONBEIZHUCHANGEACTION":
                        hasFriendBeizhuChanged = true;
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mDeleteReceiver, intentFilter);
    }

    /**
     * Fetches the support contact list signed with the MD5 of the sign key. The first entry
     * becomes currentkeFuBean and goes to helper; a null or empty list shows a toast instead.
     */
    private void getKefuList() {
        new SubscriberRes<ArrayList<KeFuBean>>(rootView, Net.getService().ManagerList(
                HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(ArrayList<KeFuBean> keFuBeans) {
                if (keFuBeans != null && keFuBeans.size() > 0) {
                    currentkeFuBean = keFuBeans.get(0);
                    // Skipped when helper has not been built yet; the entry is still kept in
                    // currentkeFuBean.
                    if (helper != null) {
                        helper.setCurrentkeFuBean(currentkeFuBean);
                    }
                } else {
                    ToolsUtils.toast(getContext(), "没有可联系的客服！");
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

}
