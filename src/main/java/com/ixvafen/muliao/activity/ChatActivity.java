/*
 * Shows one chat, either one-to-one or group, using the IM UI kit's ChatLayout, and loads the
 * server-side data around it. Setup reads the conversation from the intent and lets the layout's
 * adapter-ready callback attach the chat info and a ChatLayoutHelper. When no id was passed, it
 * first resolves the id from the conversation code; it then loads the friend, or the group and its
 * member count. The fields id, mChatInfo, userBean and mGroupBean carry this state between the
 * network callbacks, the title-bar click handler and onNewIntent, which resets them when a
 * different conversation arrives. Results from picker screens come back through onActivityResult
 * and become custom JSON messages in this chat, or text and collect messages forwarded through the
 * IM SDK to another friend or group.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.xuexiang.xui.widget.textview.MarqueeTextView;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.helper.ChatLayoutHelper;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.CustomChatMessageBean;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.BaseEntityRes;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.ChatPresenter;
import com.ixvafen.muliao.utils.DatabaseManager;
import com.ixvafen.muliao.utils.JsonUtils;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * EntityView<UserBean> gives this activity the model callback, which receives a UserBean and keeps
 * it as userBean.
 */
public class ChatActivity extends ToolBarActivity<ChatPresenter> implements EntityView<UserBean> {
    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    private ChatLayoutHelper helper;
    private ChatLayout chatLayout;
    /**
     * Comes from the "chatInfo" extra; its getId is the conversation code (user code for C2C, team
     * code for groups), not the server id held in id.
     */
    public ChatInfo mChatInfo;
    public ImageView page_title_right_icon;
    /**
     * Server-side user or team id; it may be empty at start and is then filled by UserIdByUserCode
     * or TeamIdByTeamCode, so readers such as button and getId can see an empty value until that
     * request answers.
     */
    public String id;
    /**
     * Opened in initAllMembersView, passed to each new ChatLayoutHelper, and closed in onDestroy.
     */
    private DatabaseManager mDatabaseManager;

    /**
     * onActivityResult only acts when the result code equals the same constant as the request
     * code, so the picker screens must return these values as their result codes.
     */
    public static int REQUEST_CODE_REDPACKAGE = 100;

    /*名片*/
    public static int REQUEST_CODE_MINGPIAN = 22;
    /*位置*/
    public static int REQUEST_CODE_LOCATION = 23;
    /*转账*/
    public static int REQUEST_CODE_ZHUANZHANG = 24;
    /*收藏*/
    public static int REQUEST_CODE_COLLECT = 25;
    /*转发*/
    public static int REQUEST_CODE_ZHUANFA_FRIEND = 26;
    public static int REQUEST_CODE_ZHUANFA_GROUP = 27;
    /*@群成员*/
    public static int REQUEST_CODE_AT = 28;
    /**
     * Filled by the generated binder and set back to null by its unbind, which is why the
     * asynchronous callbacks below check these views for null before touching them.
     */
    @Bind(R.id.ll_jinyan)
    LinearLayout ll_jinyan;
    @Bind(R.id.ll_exitGroup)
    LinearLayout ll_exitGroup;
    @Bind(R.id.btn_exitGroup)
    Button btn_exitGroup;
    @Bind(R.id.ll_marquee)
    LinearLayout ll_marquee;
    @Bind(R.id.tv_marquee)
    MarqueeTextView tv_marquee;
    @Bind(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected String provideTitle() {
        return "聊天";
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain chat_layout, page_title_right_icon and every id bound above, or
        // the required-view lookups fail during binding.
        return R.layout.ui_activity_chat;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * The order matters here: the database and isKefu must be ready before initDefault, because
     * the adapter-ready callback registered below reads both.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mDatabaseManager = DatabaseManager.getInstance();
        // Opened before the adapter callback can hand the manager to ChatLayoutHelper.
        mDatabaseManager.createDataBase(this);
        chatLayout = findViewById(R.id.chat_layout);
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        isKefu = getIntent().getBooleanExtra("isKefu",false);
        // Runs once the layout's adapter is ready. It attaches mChatInfo, builds a fresh helper
        // with rootView and the database, and for a customer-service chat (isKefu) calls
        // sendWelcomeMessage.
        chatLayout.setOnAdapterFinishListener(new AbsChatLayout.OnAdapterFinishListener() {
            @Override
            public void onAction() {
                chatLayout.setChatInfo(mChatInfo);
                helper = new ChatLayoutHelper(getContext());
                helper.customizeChatLayout(chatLayout, mChatInfo, rootView, true, mDatabaseManager);
                if (isKefu){
                    sendWelcomeMessage();
                }
            }
        });
        chatLayout.initDefault();
        // An empty extra means only the conversation code is known, and the id must be looked up
        // first.
        id = getIntent().getStringExtra("id");
        page_title_right_icon = findViewById(R.id.page_title_right_icon);
        page_title_right_icon.setImageResource(R.mipmap.gengduo);
        // For example, a C2C chat opened with only its code goes through UserIdByUserCode, which
        // sets id and then calls getFriend; a group opened the same way goes through
        // TeamIdByTeamCode, which sets id and then loads the group info and the members.
        if (StringUtil.isEmpty(id)) {//只有code，先查id
            if (mChatInfo.getType() == TIMConversationType.C2C) {//单人
                UserIdByUserCode(rootView, mChatInfo.getId());//code
            } else {//群聊
                TeamIdByTeamCode(rootView, mChatInfo.getId());//code
            }
        } else {
            if (mChatInfo.getType() == TIMConversationType.C2C) {
                // The friend's data is expected back through model, which stores userBean and may
                // retitle the chat.
                presenter.getFriend(rootView, id);
            } else {
                // Two separate requests: groupInfo sets mGroupBean and the mute and lock UI, while
                // getMember only puts the member count in the title.
                groupInfo(rootView, id);
                getMember(id);
            }
        }
        // Only reachable once groupInfo has shown ll_exitGroup for a locked group.
        btn_exitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If mGroupBean is null (group info not loaded), the handler falls back to leaving
                // with id and the conversation code, so a dismiss is never sent.
                if (mGroupBean != null) {
                    // The current user counts as the owner when their Id equals TeamCreater; only
                    // the owner dismisses the group.
                    if (UserUtil.getUser().Id.equals(mGroupBean.TeamCreater)) {//如果自己是群主
                        presenter.DismissGroup(rootView, mGroupBean.Id, mGroupBean.TeamCode);
                    } else {
                        presenter.OutTeamSelf(rootView, mGroupBean.Id, mGroupBean.TeamCode);
                    }
                } else {
                    presenter.OutTeamSelf(rootView, id, mChatInfo.getId());
                }

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A null chatInfo extra, or one with the same conversation code as the current chat,
        // changes nothing here.
        super.onNewIntent(intent);
        ChatInfo newChatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
        String newId = intent.getStringExtra("id");
        if (newChatInfo != null) {
            if (!newChatInfo.getId().equals(mChatInfo.getId())) {
                mChatInfo = newChatInfo;
                // the new conversation's id (empty until the code lookup below answers), and
                // none of the old one's user or group
                id = newId;
                userBean = null;
                mGroupBean = null;
                // This replaces the first callback. Unlike that one, it never sends the welcome
                // message, and isKefu is not read again.
                chatLayout.setOnAdapterFinishListener(new AbsChatLayout.OnAdapterFinishListener() {
                    @Override
                    public void onAction() {
                        chatLayout.setChatInfo(mChatInfo);
                        helper = new ChatLayoutHelper(getContext());
                        helper.customizeChatLayout(chatLayout, mChatInfo, rootView, true, mDatabaseManager);
                    }
                });
                chatLayout.initDefault();
                // Same id resolution as in initAllMembersView, but using the new intent's values.
                if (StringUtil.isEmpty(newId)) {
                    if (newChatInfo.getType() == TIMConversationType.C2C) {//单人
                        UserIdByUserCode(rootView, newChatInfo.getId());//code
                    } else {//群聊
                        TeamIdByTeamCode(rootView, newChatInfo.getId());//code
                    }
                } else {
                    if (newChatInfo.getType() == TIMConversationType.C2C) {
                        presenter.getFriend(rootView, newId);
                    } else {
                        groupInfo(rootView, newId);
                        getMember(newId);
                    }
                }
            }
        }
    }

    /**
     * Set once a chat background URL is found; after that, onResume stops calling getUserInfo, so
     * the marquee is no longer refreshed either.
     */
    private boolean isLoadBackImg = false;

    @Override
    protected void onResume() {
        super.onResume();
        // If the user has no background set, every resume fetches the user info again.
        if (!isLoadBackImg)
            getUserInfo();
    }

    /*红包*/
    public void sendRedPackageMessage(String userDesc, String hongbaoId, String randomNum) {
        // Each send method fills the sender's id, nickname, code and avatar from UserUtil, adds
        // its own fields, serializes the bean to JSON and wraps it as a custom MessageInfo for
        // chatLayout. This one adds the red-packet id, the greeting and fixed label texts.
        CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
        customChatMessageBean.setRedUserid(UserUtil.getUser().Id);//用户id
        customChatMessageBean.setRedUserName(UserUtil.getUser().NickName);//用户名称
        customChatMessageBean.setUserCode(UserUtil.getUser().UserCode);//用户code
        customChatMessageBean.setRedUserImg(UserUtil.getUser().HeadUrl);//用户头像
        customChatMessageBean.setHongbaoId(hongbaoId);//红包id
        customChatMessageBean.setUserDesc(userDesc);//红包祝福语
        customChatMessageBean.setUserPicStr("领取红包");
        customChatMessageBean.setRedTypeDesc("余额红包");
        // The random value is set only when the payment screen returned one.
        if (!StringUtil.isEmpty(randomNum)) {
            customChatMessageBean.setSuijiStr(randomNum);
        }
        String content = JsonUtils.serialize(customChatMessageBean);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(content);//创建红包自定义消息
        // The message is dropped without notice if the layout is absent; the red-packet, card and
        // transfer sends also hide the soft keyboard.
        if (chatLayout != null) {
            chatLayout.sendMessage(info, false);
            chatLayout.getInputLayout().hideSoftInput();
        }
    }

    /*发送名片*/
    public void sendMingPianMessage(String userId, String userName, String userPicStr) {
        // Card message: the shared person's id, name and picture go in userId, userName and
        // userPicStr, apart from the sender fields; typeML is set only here.
        CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
        customChatMessageBean.setRedUserid(UserUtil.getUser().Id);//用户id
        customChatMessageBean.setRedUserName(UserUtil.getUser().NickName);//用户名称
        customChatMessageBean.setRedUserImg(UserUtil.getUser().HeadUrl);//用户头像
        customChatMessageBean.setUserCode(UserUtil.getUser().UserCode);//用户code
        customChatMessageBean.setUserId(userId);
        customChatMessageBean.setUserName(userName);
        customChatMessageBean.setUserPicStr(userPicStr);
        customChatMessageBean.setTypeML("个人名片");
        String content = JsonUtils.serialize(customChatMessageBean);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(content);
        if (chatLayout != null) {
            chatLayout.sendMessage(info, false);
            chatLayout.getInputLayout().hideSoftInput();
        }
    }

    /*发送位置*/
    public void sendLocationMessage(String locationLat, String locationLng, String locationTitle, String locationUri) {
        // Location message: the latitude, longitude and title strings are stored as passed. Unlike
        // the card send, it does not hide the keyboard.
        CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
        customChatMessageBean.setRedUserid(UserUtil.getUser().Id);//用户id
        customChatMessageBean.setRedUserName(UserUtil.getUser().NickName);//用户名称
        customChatMessageBean.setRedUserImg(UserUtil.getUser().HeadUrl);//用户头像
        customChatMessageBean.setUserCode(UserUtil.getUser().UserCode);//用户code
        customChatMessageBean.setLocationLat(locationLat);
        customChatMessageBean.setLocationLng(locationLng);
        customChatMessageBean.setLocationTitle(locationTitle);
        String content = JsonUtils.serialize(customChatMessageBean);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(content);
        if (chatLayout != null) {
            chatLayout.sendMessage(info, false);
        }
    }

    /*发送戳一戳*/
    public void sendChuoChuoMessage(String link) {
        // Poke message: fixed text plus the link given by the caller.
        CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
        customChatMessageBean.setRedUserid(UserUtil.getUser().Id);//用户id
        customChatMessageBean.setRedUserName(UserUtil.getUser().NickName);//用户名称
        customChatMessageBean.setRedUserImg(UserUtil.getUser().HeadUrl);//用户头像
        customChatMessageBean.setUserCode(UserUtil.getUser().UserCode);//用户code
        customChatMessageBean.setText("戳一戳");
        customChatMessageBean.setLink(link);
        String content = JsonUtils.serialize(customChatMessageBean);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(content);
        if (chatLayout != null) {
            chatLayout.sendMessage(info, false);
        }
    }

    /*发送猜拳gif*/
    public void sendCaiquanMessage() {
        // nextInt(3) returns 0, 1 or 2, so each send picks one of the three labels; for example, 2
        // selects the third entry. It is stored as imgStr with typeImg "gif".
        String[] array = {"剪刀", "包袱", "锤"};
        Random rand = new Random();
        CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
        customChatMessageBean.setRedUserid(UserUtil.getUser().Id);//用户id
        customChatMessageBean.setRedUserName(UserUtil.getUser().NickName);//用户名称
        customChatMessageBean.setRedUserImg(UserUtil.getUser().HeadUrl);//用户头像
        customChatMessageBean.setUserCode(UserUtil.getUser().UserCode);//用户code
        customChatMessageBean.setTypeImg("gif");//消息type
        customChatMessageBean.setImgStr(array[rand.nextInt(3)]);//消息文本
        String content = JsonUtils.serialize(customChatMessageBean);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(content);
        if (chatLayout != null) {
            chatLayout.sendMessage(info, false);
        }
    }

    /*发送转账*/
    public void sendZhuanzhangMessage(String toUserId, String money, String labelText) {
        // Transfer message: the payer is always the current user, the payee is toUserId, and the
        // amount and label are passed through as strings.
        CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
        customChatMessageBean.setRedUserid(UserUtil.getUser().Id);//用户id
        customChatMessageBean.setRedUserName(UserUtil.getUser().NickName);//用户名称
        customChatMessageBean.setRedUserImg(UserUtil.getUser().HeadUrl);//用户头像
        customChatMessageBean.setUserCode(UserUtil.getUser().UserCode);//用户code
        customChatMessageBean.setText("你收到了一笔转账");//消息文本
        customChatMessageBean.setTransferUserId(UserUtil.getUser().Id);//转账方
        customChatMessageBean.setTransferToUserId(toUserId);//收款方
        customChatMessageBean.setTransferMoney(money);//转账金额
        customChatMessageBean.setLabelText(labelText);//转账标签
        String content = JsonUtils.serialize(customChatMessageBean);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(content);
        if (chatLayout != null) {
            chatLayout.sendMessage(info, false);
            chatLayout.getInputLayout().hideSoftInput();
        }
    }

    /*发送收藏图片*/
    private void sendBasicImageMessage(InputLayout layout, String collectPath, boolean sendNow) {
        // Collect message: fixed collect text plus the stored image path. Neither layout nor
        // sendNow is read.
        CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
        customChatMessageBean.setRedUserid(UserUtil.getUser().Id);//用户id
        customChatMessageBean.setRedUserName(UserUtil.getUser().NickName);//用户名称
        customChatMessageBean.setRedUserImg(UserUtil.getUser().HeadUrl);//用户头像
        customChatMessageBean.setUserCode(UserUtil.getUser().UserCode);//用户code
        customChatMessageBean.setCollectText("收藏");//消息文本
        customChatMessageBean.setCollectPath(collectPath);//消息图片路径
        String content = JsonUtils.serialize(customChatMessageBean);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(content);
        if (chatLayout != null) {
            chatLayout.sendMessage(info, false);
        }

    }

    /**
     * Last user delivered to model; it stays null until the friend lookup answers and is cleared
     * in onNewIntent. button uses IsFriend to choose which profile screen to open.
     */
    public UserBean userBean;

    public void UserIdByUserCode(View view, String code) {
        // Like the other requests here, this one is signed with the MD5 of a constant prefix, a
        // field name and the value; here the field name is "usercode" and the value is the code.
        new SubscriberRes<UserBean>(view, Net.getService().UserIdByUserCode(code, HttpUtils.getMD5("YOUR_SIGN_KEY" + "usercode" + code))) {
            @Override
            public void onSuccess(UserBean userBean) {
                // A null result leaves id empty and skips the friend lookup.
                if (userBean != null) {
                    id = userBean.Id;
                    presenter.getFriend(view, id);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void TeamIdByTeamCode(View view, String code) {
        // Same signing scheme with "teamcode". On success it sets id and then starts both group
        // requests.
        new SubscriberRes<GroupBean>(view, Net.getService().TeamIdByTeamCode(code, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamcode" + code))) {
            @Override
            public void onSuccess(GroupBean groupBean) {
                if (groupBean != null) {
                    id = groupBean.Id;
                    groupInfo(view, id);
                    getMember(id);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Set only by groupInfo on a code-200 reply; it drives the exit button's choice between
     * dismissing and leaving.
     */
    public GroupBean mGroupBean;

    //群信息
    public void groupInfo(View view, String id) {
        // This request uses a plain Retrofit callback rather than SubscriberRes, so it reads the
        // reply code itself; a reply with no body returns early and a network failure is ignored.
        Net.getService().TeamInfo(id, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + id)).enqueue(new Callback<BaseEntityRes<GroupBean>>() {
            @Override
            public void onResponse(Call<BaseEntityRes<GroupBean>> call, Response<BaseEntityRes<GroupBean>> response) {
                if (response.body() == null)
                    return;
                if (response.body().code == 200) {
                    mGroupBean = response.body().data;
                    // Muting applies only to ordinary members. For example, with IsStopTalk true
                    // and IsManager false, a non-owner's input is hidden and the muted banner is
                    // shown; with IsManager true, or for the owner, the input stays visible.
                    if (mGroupBean != null && mGroupBean.IsStopTalk && !UserUtil.getUser().Id.equals(mGroupBean.TeamCreater) && !mGroupBean.IsManager) {
                        if (chatLayout != null) {
                            // INVISIBLE hides the input but keeps its space in the layout.
                            chatLayout.getInputLayout().setVisibility(View.INVISIBLE);
                        }
                        if (ll_jinyan != null) {
                            ll_jinyan.setVisibility(View.VISIBLE);
                        }
                    }
                    // A locked group hides the input and shows the exit bar; the button is
                    // labelled for dismissing when the current user is the owner and for leaving
                    // otherwise.
                    if (mGroupBean != null && mGroupBean.IsTeamLock) {
                        if (chatLayout != null) {
                            ToolsUtils.toast(getContext(), "当前群已被禁用！");
                            chatLayout.getInputLayout().setVisibility(View.INVISIBLE);
                        }
                        if (ll_exitGroup != null) {
                            ll_exitGroup.setVisibility(View.VISIBLE);
                        }
                        if (mGroupBean != null && UserUtil.getUser().Id.equals(mGroupBean.TeamCreater)) {
                            if (btn_exitGroup != null) {
                                btn_exitGroup.setText("解散该群");
                            }
                        } else {
                            if (btn_exitGroup != null) {
                                btn_exitGroup.setText("退出该群");
                            }
                        }
                    }
                } else  if (response.body().code == 201) {//群已被禁用
                    // mGroupBean is not reassigned in this branch, so on a first load it is still
                    // null and the button gets the leave label.
                    ToolsUtils.toast(getContext(), "当前群已被禁用！");
                    if (chatLayout != null) {
                        chatLayout.getInputLayout().setVisibility(View.INVISIBLE);
                    }
                    if (ll_exitGroup != null) {
                        ll_exitGroup.setVisibility(View.VISIBLE);
                    }
                    if (mGroupBean != null && UserUtil.getUser().Id.equals(mGroupBean.TeamCreater)) {
                        if (btn_exitGroup != null) {
                            btn_exitGroup.setText("解散该群");
                        }
                    } else {
                        if (btn_exitGroup != null) {
                            btn_exitGroup.setText("退出该群");
                        }
                    }
                }
                // A non-empty Token in any reply, whatever its code, replaces the stored token.
                if (!StringUtil.isEmpty(response.body().Token)) {
                    UserUtil.setToken(response.body().Token);
                }
            }

            @Override
            public void onFailure(Call<BaseEntityRes<GroupBean>> call, Throwable t) {
            }
        });
    }

    //群成员
    public void getMember(String id) {
        // The title becomes the chat name followed by the member count in parentheses; for
        // example, a chat name "Team" with 12 members gives "Team(12)". A null query leaves the
        // title unchanged.
        new SubscriberRes<ArrayBean<GroupMemberBean>>(rootView, Net.getService().TeamMember(id, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + id))) {
            @Override
            public void onSuccess(ArrayBean<GroupMemberBean> arrayBean) {
                if (arrayBean.query != null) {
                    if (chatLayout != null)
                        chatLayout.getTitleBar().setTitle(mChatInfo.getChatName() + "(" + arrayBean.query.size() + ")", ITitleBarLayout.POSITION.MIDDLE);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    private void getUserInfo() {
        // Signed with the constant prefix alone; the reply is the current user, with the marquee
        // text and chat background.
        new SubscriberRes<UserBean>(rootView, Net.getService().UserInfo(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(UserBean userBean) {
                // An empty marquee hides the bar; otherwise the single text is rolled, and the bar
                // is visible only while the app model's manager value is 0. Tapping iv_close sets
                // that value to 1.
                if (StringUtil.isEmpty(userBean.Marquee)) {
                    ll_marquee.setVisibility(View.GONE);
                } else {
                    ArrayList<String> info = new ArrayList<>();
                    info.add(userBean.Marquee);
                    if (tv_marquee != null)
                        tv_marquee.startSimpleRoll(info);
                    if (BaseApp.getModel().getManager() == 0) {
                        if (ll_marquee != null)
                            ll_marquee.setVisibility(View.VISIBLE);
                    } else {
                        if (ll_marquee != null)
                            ll_marquee.setVisibility(View.GONE);
                    }
                }
                if (userBean != null && !StringUtil.isEmpty(userBean.TalkBackGround)) {
                    // Set before the image loads, so a failed image load still stops the fetch on
                    // later resumes.
                    isLoadBackImg = true;
                    MessageLayout messageLayout = chatLayout.getMessageLayout();
                    // Skipped while the activity is finishing, since Glide.with is bound to this
                    // activity.
                    if (messageLayout != null && !isFinishing()) {
                        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // The drawable becomes the background of the message list's parent
                                // view, not of the list itself.
                                ViewGroup parent = (ViewGroup) messageLayout.getParent();
                                if (parent != null) {
                                    parent.setBackground(resource);
                                }
                            }
                        };
                        //RequestOptions可以连缀多个设置属性
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        // DiskCacheStrategy.ALL caches both the source image and the
                        // center-cropped result.
                        Glide.with(ChatActivity.this)
                                .load(TextUtil.getImagePaths(userBean.TalkBackGround))
                                .apply(options)
                                .into(simpleTarget);
                    }
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }


    /**
     * Keeps the friend for button and uses the remark name as the title when one is set; otherwise
     * the title is left as it was.
     */
    @Override
    public void model(UserBean userBean) {
        if (userBean != null) {
            this.userBean = userBean;
            if (!StringUtil.isEmpty(userBean.RemarkName)) {
                chatLayout.getTitleBar().setTitle(userBean.RemarkName, ITitleBarLayout.POSITION.MIDDLE);
            }
        }
    }

    /**
     * May return an empty value until the code lookup has answered.
     */
    public String getId() {
        return id;
    }


    /**
     * Clicks reach this method through the generated binder's debouncing listener.
     */
    @OnClick({R.id.page_title_right_icon, R.id.iv_close})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.page_title_right_icon:
                // For C2C, a known non-friend opens OtherActivity with the user bean. A friend, or
                // a user whose lookup has not answered yet, opens OtherInfoActivity with id and
                // the conversation code. Groups open GroupInfoActivity.
                if (mChatInfo.getType() == TIMConversationType.C2C) {//单人
                    if (userBean != null) {
                        if (userBean.IsFriend) {
                            startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId", id).putExtra("chatInfo", mChatInfo).putExtra("UserCode", mChatInfo.getId()));
                        } else {
                            startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", id).putExtra("userBean", userBean).putExtra("from", "找人"));
                        }
                    } else {
                        startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId", id).putExtra("chatInfo", mChatInfo).putExtra("UserCode", mChatInfo.getId()));
                    }
                } else {//群聊
                    startActivity(new Intent(getContext(), GroupInfoActivity.class).putExtra("groupId", id).putExtra("TeamCode", mChatInfo.getId()));
                }
                break;
            case R.id.iv_close:
                // Setting manager to 1 keeps the marquee hidden on later getUserInfo calls for as
                // long as the app model keeps that value.
                BaseApp.getModel().setManager(1);
                ll_marquee.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in initAllMembersView.
        mDatabaseManager.close();
    }

    /**
     * Each branch needs the request code and the result code to be the same constant, so a
     * standard RESULT_OK (-1) matches no branch and nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REDPACKAGE && resultCode == REQUEST_CODE_REDPACKAGE) {//红包
            // Without payBundle no red packet is sent.
            if (data.getBundleExtra("payBundle") != null) {
                String randomNum = data.getBundleExtra("payBundle").getString("randomNum");//随机数
                String hongbaoId = data.getBundleExtra("payBundle").getString("redPackageId");//红包id
                String userDesc = data.getBundleExtra("payBundle").getString("innerMessage");//红包备注
                sendRedPackageMessage(userDesc, hongbaoId, randomNum);
            }
        } else if (requestCode == REQUEST_CODE_MINGPIAN && resultCode == REQUEST_CODE_MINGPIAN) {//名片
            String memberId = data.getStringExtra("memberId");
            String nickName = data.getStringExtra("nickName");
            String imageHead = data.getStringExtra("imageHead");
            sendMingPianMessage(memberId, nickName, imageHead);
        } else if (requestCode == REQUEST_CODE_LOCATION && resultCode == REQUEST_CODE_LOCATION) {//位置
            // Missing coordinates default to 0. The numbers become strings through concatenation,
            // and the title joins province, city, district and address with no separator.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String address = data.getStringExtra("address");
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("district");
            String locuri = data.getStringExtra("locuri");
            sendLocationMessage(latitude + "", longitude + "", province + city + district + address, locuri);
        } else if (requestCode == REQUEST_CODE_ZHUANZHANG && resultCode == REQUEST_CODE_ZHUANZHANG) {//转账
            String money = data.getStringExtra("money");
            String transferToUserId = data.getStringExtra("transferToUserId");
            String labelText = data.getStringExtra("labelText");
            sendZhuanzhangMessage(transferToUserId, money, labelText);
        } else if (requestCode == REQUEST_CODE_COLLECT && resultCode == REQUEST_CODE_COLLECT) {//收藏
            String imagePath = data.getStringExtra("imagePath");
            // The collected image is sent into this chat as a custom collect message.
            sendBasicImageMessage(chatLayout.getInputLayout(), imagePath, true);
        } else if (requestCode == REQUEST_CODE_ZHUANFA_FRIEND && resultCode == REQUEST_CODE_ZHUANFA_FRIEND) {//转发单聊
            // A missing type reads as 0 and returns; only 1 (text) and 2 (collect) are handled,
            // and any other value does nothing.
            int zhuanfaType = data.getIntExtra("zhuanfaType", 0);//1、文本，2、收藏
            if (zhuanfaType == 0) return;
            if (zhuanfaType == 1) {//文本
                String toUserCode = data.getStringExtra("toUserCode");
                String zhuanfaContent = data.getStringExtra("zhuanfaContent");
                // Forwards skip chatLayout and go to the conversation for toUserCode through the
                // IM SDK, not to the chat on screen; a non-zero addElement result counts as a
                // failure.
                TIMMessage msg = new TIMMessage();
                msg.setSender(UserUtil.getUser().UserCode);
                TIMTextElem text = new TIMTextElem();
                text.setText(zhuanfaContent);
                if (msg.addElement(text) != 0) {
                    ToolsUtils.toast(getContext(), "转发失败！");
                    return;
                }
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserCode);
                // The toasts report the asynchronous send result of the forward.
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        ToolsUtils.toast(getContext(), "转发失败！");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        ToolsUtils.toast(getContext(), "发送成功！");
                    }
                });
            } else if (zhuanfaType == 2) {//收藏
                String toUserCode = data.getStringExtra("toUserCode");
                String zhuanfaContent = data.getStringExtra("zhuanfaContent");
                // Only the two collect fields are filled, without the sender fields used by the
                // in-chat messages.
                CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
                customChatMessageBean.setCollectText("收藏");//消息文本
                customChatMessageBean.setCollectPath(zhuanfaContent);//消息图片路径
                TIMMessage msg = new TIMMessage();
                String content = JsonUtils.serialize(customChatMessageBean);
                TIMCustomElem elem = new TIMCustomElem();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                elem.setData(content.getBytes());
                if (msg.addElement(elem) != 0) {
                    ToolsUtils.toast(getContext(), "转发失败！");
                    return;
                }
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserCode);
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        ToolsUtils.toast(getContext(), "转发失败！");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        ToolsUtils.toast(getContext(), "发送成功！");
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_ZHUANFA_GROUP && resultCode == REQUEST_CODE_ZHUANFA_GROUP) {//转发群聊
            // Same as the single-chat forward, but sent to the Group conversation named by
            // toGroupCode.
            int zhuanfaType = data.getIntExtra("zhuanfaType", 0);//1、文本，2、收藏
            if (zhuanfaType == 0) return;
            if (zhuanfaType == 1) {//文本
                String toGroupCode = data.getStringExtra("toGroupCode");
                String zhuanfaContent = data.getStringExtra("zhuanfaContent");
                TIMMessage msg = new TIMMessage();
                msg.setSender(UserUtil.getUser().UserCode);
                TIMTextElem text = new TIMTextElem();
                text.setText(zhuanfaContent);
                if (msg.addElement(text) != 0) {
                    ToolsUtils.toast(getContext(), "转发失败！");
                    return;
                }
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, toGroupCode);
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        ToolsUtils.toast(getContext(), "转发失败！");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        ToolsUtils.toast(getContext(), "发送成功！");
                    }
                });
            } else if (zhuanfaType == 2) {//收藏
                String toGroupCode = data.getStringExtra("toGroupCode");
                String zhuanfaContent = data.getStringExtra("zhuanfaContent");
                CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
                customChatMessageBean.setCollectText("收藏");//消息文本
                customChatMessageBean.setCollectPath(zhuanfaContent);//消息图片路径
                TIMMessage msg = new TIMMessage();
                String content = JsonUtils.serialize(customChatMessageBean);
                TIMCustomElem elem = new TIMCustomElem();
                elem.setData(content.getBytes());
                if (msg.addElement(elem) != 0) {
                    ToolsUtils.toast(getContext(), "转发失败！");
                    return;
                }
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, toGroupCode);
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        ToolsUtils.toast(getContext(), "转发失败！");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        ToolsUtils.toast(getContext(), "发送成功！");
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_AT && resultCode == REQUEST_CODE_AT) {//@群成员
            // Same as the avatar long-press: the input text is replaced and the cursor put at its end.
            String atInfo = "@" + data.getStringExtra("name") + " ";
            chatLayout.getInputLayout().getTextInput().setText(atInfo);
            chatLayout.getInputLayout().getTextInput().setSelection(atInfo.length());
        }
    }

    /**
     * Read from the "isKefu" extra and checked only in the first adapter-ready callback.
     */
    private boolean isKefu = false;

    private void sendWelcomeMessage() {
        // Calls the manager welcome-message endpoint; the returned string is not used here.
        new SubscriberRes<String>(rootView, Net.getService().ManagerWelcomeMessage()) {
            @Override
            public void completeDialog() {
            }

            @Override
            public void onSuccess(String s) {

            }

        };
    }


}
