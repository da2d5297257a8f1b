/*
 * Customizes an instant-messaging chat screen and runs the work its menus start.
 * customizeChatLayout stores the conversation and layout, then hooks the input bar (group query
 * texts, microphone permission, @-member picking), the message list (custom drawing, avatar taps
 * and long presses, the per-message pop menu) and the "more" panel of action buttons. Image
 * actions flow from the pop menu through downloadImageToLocal, which fetches the file, copies it
 * to external storage, then uploads it to the favorites, inserts it into the gallery, or uploads
 * it and offers a forward dialog. Profile and group lookups chain signed network calls through
 * SubscriberRes. Screens opened for a result report back to ChatActivity under its REQUEST_CODE
 * constants.
 */
package com.ixvafen.muliao.activity.helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.activity.CollectActivity;
import com.ixvafen.muliao.activity.HandOutRedPackageActivity;
import com.ixvafen.muliao.activity.OtherActivity;
import com.ixvafen.muliao.activity.OtherInfoActivity;
import com.ixvafen.muliao.activity.QunAtActivity;
import com.ixvafen.muliao.activity.SelectActivity;
import com.ixvafen.muliao.activity.SelectGroupActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.activity.SendLocationActivity;
import com.ixvafen.muliao.activity.YaoQingActivity;
import com.ixvafen.muliao.activity.ZhuanZhangActivity;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.beans.CustomChatMessageBean;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.DatabaseManager;
import com.ixvafen.muliao.utils.JsonUtils;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.customiminfomation.RedPackageMessageDraw;
import com.ixvafen.muliao.widget.dialog.BottomSelectDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One helper serves one ChatActivity. customizeChatLayout must run before startRedPackageActivity,
 * sendMingPianMessage or the menu callbacks, because they read mChatInfo, mChatLayout and the ids
 * it stores.
 */
public class ChatLayoutHelper  {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    private Context mContext;
    private ChatInfo mChatInfo;
    private ChatLayout mChatLayout;
    private boolean isFirstAdd;
    /**
     * Built on the constructing thread, so delayed runnables posted here run on that thread's
     * looper. That is normally the main thread, since the constructor takes an Activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily on the first long press and then reused. The pop menu's contains and
     * removeAction checks depend on these same instances persisting across presses.
     */
    private PopMenuAction mCollectionAction, mForwardAction, mAddAlbumAction;
    /**
     * The same object as mContext, cast once so ChatActivity-only calls (startActivityForResult
     * overloads, dialogs, getId, mGroupBean) are available.
     */
    private ChatActivity mchatActivity;

    /**
     * Static, so the rock-paper-scissors debounce window is shared by every helper and every chat
     * screen in the process. Zero means no click has been accepted yet.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * The context must be a ChatActivity, because the cast here throws ClassCastException for any
     * other Context.
     */
    public ChatLayoutHelper(final Context context) {
        mContext = context;
        mchatActivity = (ChatActivity) context;
    }

    /**
     * Configures the given layout in place and keeps chatInfo and layout for later calls. rootView
     * is handed to every SubscriberRes request and to RedPackageMessageDraw, and db is used only
     * by that drawer. Callbacks registered here capture layout and rootView, so they keep acting
     * on the same views for as long as the layout holds them.
     */
    public void customizeChatLayout(final ChatLayout layout, final ChatInfo chatInfo, final View rootView, boolean isFirstAdd, DatabaseManager db) {
        mChatInfo = chatInfo;
        mChatLayout = layout;
        this.isFirstAdd = isFirstAdd;

        //聊天区域的回调
        layout.getInputLayout().setISpecialStringSend(new InputLayout.ISpecialStringSend() {
            //群聊信息查询，余额，总流水，流水排名
            @Override
            public void onSend(String sendTextInfo) {
                // Only group conversations react to these four exact texts; any other text, and
                // any text in a one-to-one chat, does nothing here. Each match posts the same
                // lookup, TeamIdByTeamCode with the conversation id and type 0, to run one second
                // later. For example, sending "查余额" resolves the team id, then calls QueryInfo
                // with that id and 0.
                if (mChatInfo.getType() == TIMConversationType.Group) {
                    if (sendTextInfo.equals("查我") || sendTextInfo.equals("查")) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //调用会员信息接口，获取用户余额，总流水。群id mChatInfo.getId()
                                TeamIdByTeamCode(rootView, mChatInfo.getId(), 0);
                            }
                        }, 1 * 1000);
                    } else if (sendTextInfo.equals("查余额")) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //调用会员信息接口，获取用户余额，总流水。群id mChatInfo.getId()
                                TeamIdByTeamCode(rootView, mChatInfo.getId(), 0);
                            }
                        }, 1 * 1000);
                    } else if (sendTextInfo.equals("查总流水")) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //调用会员信息接口，获取用户余额，总流水。群id mChatInfo.getId()
                                TeamIdByTeamCode(rootView, mChatInfo.getId(), 0);
                            }
                        }, 1 * 1000);
                    } else if (sendTextInfo.equals("查流水排名")) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //调用会员信息接口，获取用户余额，总流水。群id mChatInfo.getId()
                                TeamIdByTeamCode(rootView, mChatInfo.getId(), 0);
                            }
                        }, 1 * 1000);
                    }
                }
            }
        });
        // Runs when the input bar finds the microphone permission missing. The request retries,
        // and the toast appears on denial whether or not the user chose never to be asked again.
        layout.getInputLayout().setmIonRequestPermission(new InputLayout.IOnRequestPermission() {
            @Override
            public void onRequest() {
                //没有语音权限，权限请求
                PermissionCompat.create(mContext).permissions(Manifest.permission.RECORD_AUDIO).retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onGrant() {
                            }

                            @Override
                            public void onDenied(String permission, boolean never) {
                                ToolsUtils.toast(mContext, "请打开音频录制权限！");
                            }
                        }).build().request();
            }
        });
        // Typing @ in a group opens the member picker for the current team id. Its result returns
        // to ChatActivity under REQUEST_CODE_AT. In one-to-one chats the callback does nothing.
        layout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                //群聊输入@，选择群成员
                if (mChatInfo.getType() == TIMConversationType.Group) {
                    mchatActivity.startActivityForResult(new Intent(mContext, QunAtActivity.class)
                            .putExtra("teamid", mchatActivity.getId()), ChatActivity.REQUEST_CODE_AT);
                }
            }
        });
        //消息Item
        MessageLayout messageLayout = layout.getMessageLayout();
        // Custom messages are rendered by RedPackageMessageDraw, which receives the same root
        // view, conversation info, layout and database as this helper.
        messageLayout.setOnCustomMessageDrawListener(new RedPackageMessageDraw(mContext, rootView, mChatInfo, mChatLayout, db));
        messageLayout.setAvatarRadius(8);
        messageLayout.setAvatarSize(new int[]{52, 52});
        if (UserUtil.getUser() != null) {
            // The font size is stored per user under the key UserCode + "-front". For example,
            // user code "A1" reads the key "A1-front". Without a logged-in user, the layout keeps
            // its default size.
            messageLayout.setChatContextFontSize(UserUtil.getFrontSize(UserUtil.getUser().UserCode + "-front"));
        }
        messageLayout.setBackgroundTransparent(true);
        layout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Tapping your own avatar opens the self-info screen with your own id. Tapping
                // someone else's works only in group chats: it resolves the sender's IM identifier
                // as a user code, then opens a friend or stranger profile through UserIdByUserCode
                // and getFriend. In a one-to-one chat such a tap does nothing.
                if (messageInfo == null) {
                    return;
                }
                if (messageInfo.getTIMMessage().isSelf()) {
                    mContext.startActivity(new Intent(mContext, SelfInfoActivity.class)
                            .putExtra("from", "from").putExtra("fid", UserUtil.getUser().Id));
                } else {
                    if (messageInfo.isGroup()) {
                        //当前正在群聊界面
                        UserIdByUserCode(rootView, messageInfo.getTIMMessage().getSender());

                    }
                }
            }

            @Override
            public void onMessageLongClick(View view, final int position, final MessageInfo info) {
                // The collect action starts a download with actionCode "shouCang" for image and
                // custom messages. That path ends in UploadImgToCollection with type 0, followed
                // by addCollection.
                if (mCollectionAction == null) {
                    mCollectionAction = new PopMenuAction();
                    mCollectionAction.setActionName("收藏");
                    mCollectionAction.setActionClickListener(new PopActionClickListener() {
                        @Override
                        public void onActionClick(int position1, Object data) {
                            if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                                //图片
                                downloadImageToLocal(rootView, (MessageInfo) data, "shouCang");

                            } else if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                                //文字
                            } else if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                                //文字和名片
                                downloadImageToLocal(rootView, (MessageInfo) data, "shouCang");
                            }
                        }
                    });
                }
                // The save-to-album action takes the same download path with "addAlbum". The
                // copied file is then inserted into the system gallery and a media scan is
                // broadcast.
                if (mAddAlbumAction == null) {
                    mAddAlbumAction = new PopMenuAction();
                    mAddAlbumAction.setActionName("保存到相册");
                    mAddAlbumAction.setActionClickListener(new PopActionClickListener() {
                        @Override
                        public void onActionClick(int position1, Object data) {
                            if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                                //图片
                                downloadImageToLocal(rootView, (MessageInfo) data, "addAlbum");
                            } else if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                                //文字

                            } else if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                                //图片和名片和文字(待定)
                                downloadImageToLocal(rootView, (MessageInfo) data, "addAlbum");
                            }
                        }
                    });
                }
                // The forward action's three type checks are independent ifs, but message types
                // are exclusive, so at most one branch runs. Text goes to
                // getMessageContentToAction with the text itself. Images are downloaded,
                // re-uploaded with type 4, and forwarded by URL. Custom messages are forwarded
                // using the image path stored in their JSON.
                if (mForwardAction == null) {
                    mForwardAction = new PopMenuAction();
                    mForwardAction.setActionName("转发");
                    mForwardAction.setActionClickListener(new PopActionClickListener() {
                        @Override
                        public void onActionClick(int position1, Object data) {
                            if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                                //文字
                                getMessageContentToAction(((MessageInfo) data), "zhuanFa");
                            }
                            if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                                //图片
                                downloadImageToLocal(rootView, (MessageInfo) data, "zhuanFa");
                            }
                            if (((MessageInfo) data).getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                                //文字和名片
                                TIMCustomElem elem = (TIMCustomElem) ((MessageInfo) data).getTIMMessage().getElement(0);
                                CustomChatMessageBean customChatMessageBean;
                                String actionContent = "";
                                // A custom message whose payload fails to parse closes the action
                                // without any feedback. If the parse succeeds but the collect
                                // marker "收藏" is absent, actionContent stays empty.
                                try {
                                    Gson gson = new Gson();
                                    customChatMessageBean = gson.fromJson(new String(elem.getData()), CustomChatMessageBean.class);
                                    if (!StringUtil.isEmpty(customChatMessageBean.getCollectText()) && "收藏".equals(customChatMessageBean.getCollectText())) {
                                        //自定义收藏
                                        actionContent = TextUtil.getImagePaths(customChatMessageBean.getCollectPath());
                                    }

                                } catch (Exception e) {
                                    return;
                                }
                                // A separate local is needed because actionContent is reassigned
                                // above, so it is not effectively final and the anonymous dialog
                                // listener cannot capture it.
                                String zhuanfaImage = actionContent;
                                // The bottom dialog reports "friend" or "group". Each opens the
                                // matching picker with zhuanfaType 2, the image form; the text
                                // path uses 1. Separate request codes let ChatActivity tell the
                                // two results apart.
                                new XPopup.Builder(mContext)
                                        .asCustom(new BottomSelectDialog(mContext, new BottomSelectDialog.IOnBottomSelect() {
                                            @Override
                                            public void select(String key) {
                                                if ("friend".equals(key)) {
                                                    Intent intent = new Intent(mContext, SelectActivity.class);
                                                    intent.putExtra("selectType", "zhuanFa");
                                                    intent.putExtra("zhuanfaType", 2);
                                                    intent.putExtra("zhuanfaContent", zhuanfaImage);
                                                    mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_ZHUANFA_FRIEND);
                                                } else if ("group".equals(key)) {
                                                    Intent intent = new Intent(mContext, SelectGroupActivity.class);
                                                    intent.putExtra("selectType", "zhuanFa");
                                                    intent.putExtra("zhuanfaType", 2);
                                                    intent.putExtra("zhuanfaContent", zhuanfaImage);
                                                    mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_ZHUANFA_GROUP);

                                                }
                                            }
                                        })).show();
                            }

                        }
                    });
                }
                // The three actions stay registered on the message layout between presses, so each
                // branch adds the actions it wants and removes the rest before showing the menu.
                // Image: collect, album and forward. Text: forward only. Custom with the "收藏"
                // marker: all three. Custom without the marker or with an unparsable payload, and
                // every other type: none.
                if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                    //图片
                    if (!messageLayout.getPopActions().contains(mCollectionAction)) {
                        messageLayout.addPopAction(mCollectionAction);
                    }
                    if (!messageLayout.getPopActions().contains(mAddAlbumAction)) {
                        messageLayout.addPopAction(mAddAlbumAction);
                    }
                    if (!messageLayout.getPopActions().contains(mForwardAction)) {
                        messageLayout.addPopAction(mForwardAction);
                    }
                    layout.getMessageLayout().showItemPopMenu(position - 1, info, view);
                } else if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                    //文字
                    if (!messageLayout.getPopActions().contains(mForwardAction)) {
                        messageLayout.addPopAction(mForwardAction);
                    }
                    if (messageLayout.getPopActions().contains(mCollectionAction)) {
                        messageLayout.removeAction(mCollectionAction);
                    }
                    if (messageLayout.getPopActions().contains(mAddAlbumAction)) {
                        messageLayout.removeAction(mAddAlbumAction);
                    }
                    layout.getMessageLayout().showItemPopMenu(position - 1, info, view);
                } else if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                    //自定义消息：图片和名片和文字（待定）
                    TIMCustomElem elem = (TIMCustomElem) info.getTIMMessage().getElement(0);
                    CustomChatMessageBean customChatMessageBean;
                    try {
                        Gson gson = new Gson();
                        customChatMessageBean = gson.fromJson(new String(elem.getData()), CustomChatMessageBean.class);
                        if (!StringUtil.isEmpty(customChatMessageBean.getCollectText()) && "收藏".equals(customChatMessageBean.getCollectText())) {

                            if (!messageLayout.getPopActions().contains(mCollectionAction)) {
                                messageLayout.addPopAction(mCollectionAction);
                            }
                            if (!messageLayout.getPopActions().contains(mAddAlbumAction)) {
                                messageLayout.addPopAction(mAddAlbumAction);
                            }
                            if (!messageLayout.getPopActions().contains(mForwardAction)) {
                                messageLayout.addPopAction(mForwardAction);
                            }
                        } else {
                            if (messageLayout.getPopActions().contains(mCollectionAction)) {
                                messageLayout.removeAction(mCollectionAction);
                            }
                            if (messageLayout.getPopActions().contains(mAddAlbumAction)) {
                                messageLayout.removeAction(mAddAlbumAction);
                            }
                            if (messageLayout.getPopActions().contains(mForwardAction)) {
                                messageLayout.removeAction(mForwardAction);
                            }
                        }
                    } catch (Exception e) {
                        if (messageLayout.getPopActions().contains(mCollectionAction)) {
                            messageLayout.removeAction(mCollectionAction);
                        }
                        if (messageLayout.getPopActions().contains(mAddAlbumAction)) {
                            messageLayout.removeAction(mAddAlbumAction);
                        }
                        if (messageLayout.getPopActions().contains(mForwardAction)) {
                            messageLayout.removeAction(mForwardAction);
                        }
                    }

                    layout.getMessageLayout().showItemPopMenu(position - 1, info, view);
                } else {
                    if (messageLayout.getPopActions().contains(mCollectionAction)) {
                        messageLayout.removeAction(mCollectionAction);
                    }
                    if (messageLayout.getPopActions().contains(mForwardAction)) {
                        messageLayout.removeAction(mForwardAction);
                    }
                    if (messageLayout.getPopActions().contains(mAddAlbumAction)) {
                        messageLayout.removeAction(mAddAlbumAction);
                    }
                    layout.getMessageLayout().showItemPopMenu(position - 1, info, view);
                }
            }

            @Override
            public void onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
                // Long-pressing another member's avatar in a group replaces the whole input text
                // with an @ mention and puts the cursor at its end. The name is the profile
                // nickname, else its identifier, else the message's fromUser; fromUser is also
                // used if the profile fetch fails. For example, nickname "abc" gives "@ abc  ",
                // seven characters, with the cursor at 7.
                if (!messageInfo.getTIMMessage().isSelf() && messageInfo.isGroup()) {
                    //长按不是自己头像，群聊时，进入后@群成员功能
                    messageInfo.getTIMMessage().getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                        @Override
                        public void onError(int code, String msg) {
                            String atInfo = "@ " + messageInfo.getFromUser() + "  ";
                            layout.getInputLayout().getTextInput().setText(atInfo);
                            layout.getInputLayout().getTextInput().setSelection(atInfo.length());
                        }

                        @Override
                        public void onSuccess(TIMUserProfile timUserProfile) {
                            String name;
                            if (!StringUtil.isEmpty(timUserProfile.getNickName())) {
                                name = timUserProfile.getNickName();
                            } else {
                                if (!StringUtil.isEmpty(timUserProfile.getIdentifier())) {
                                    name = timUserProfile.getIdentifier();
                                } else {
                                    name = messageInfo.getFromUser();
                                }
                            }
                            String atInfo = "@ " + name + "  ";
                            layout.getInputLayout().getTextInput().setText(atInfo);
                            layout.getInputLayout().getTextInput().setSelection(atInfo.length());
                        }
                    });
                }

            }
        });
        //输入框 底部拓展栏
        InputLayout inputLayout = layout.getInputLayout();
        // The built-in photo, camera, video and file entries are disabled and the custom list is
        // cleared. The panel then shows only the entries added below, in order of addition. The
        // picture, camera and file entries call the same InputLayout starters the built-ins would.
        inputLayout.disableSendPhotoAction(true);
        inputLayout.disableCaptureAction(true);
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableSendFileAction(true);
        // 禁止部分系统扩展功能，当然你也可以自己写相应的响应事件
        //给更多里面添加自定义的按钮
        inputLayout.clearAllMoreeCustomAction();
        // Customize more action
        final InputMoreActionUnit tupianAction = new InputMoreActionUnit();
        tupianAction.setIconResId(R.mipmap.a_tupian);
        tupianAction.setTitleId(R.string.tupian);
        tupianAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.getInputLayout().startSendPhoto();
            }
        });
        inputLayout.addAction(tupianAction);
        final InputMoreActionUnit paizhaoAction = new InputMoreActionUnit();
        paizhaoAction.setIconResId(R.mipmap.a_paizhao);
        paizhaoAction.setTitleId(R.string.paizhao);
        paizhaoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.getInputLayout().startCapture();
            }
        });
        inputLayout.addAction(paizhaoAction);
        final InputMoreActionUnit zhifubaoHongbaoAction = new InputMoreActionUnit();
        zhifubaoHongbaoAction.setIconResId(R.mipmap.a_hongbao1);
        zhifubaoHongbaoAction.setTitleId(R.string.zhifubao_hongbao);
        zhifubaoHongbaoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payType "1", "2" and "3" come from the three red-packet entries, and
                // startRedPackageActivity passes the value on unchanged.
                startRedPackageActivity("1");
            }
        });
        inputLayout.addAction(zhifubaoHongbaoAction);

        final InputMoreActionUnit balanceHongbaoAction = new InputMoreActionUnit();
        balanceHongbaoAction.setIconResId(R.mipmap.a_hongbao2);
        balanceHongbaoAction.setTitleId(R.string.balance_hongbao);
        balanceHongbaoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRedPackageActivity("2");
            }
        });
        inputLayout.addAction(balanceHongbaoAction);


        final InputMoreActionUnit weixinHongbaoAction = new InputMoreActionUnit();
        weixinHongbaoAction.setIconResId(R.mipmap.a_hongbao3);
        weixinHongbaoAction.setTitleId(R.string.weixin_hongbao);
        weixinHongbaoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRedPackageActivity("3");
            }
        });
        inputLayout.addAction(weixinHongbaoAction);

        final InputMoreActionUnit mingpianAction = new InputMoreActionUnit();
        mingpianAction.setIconResId(R.mipmap.a_mingpian);
        mingpianAction.setTitleId(R.string.mingpian);
        mingpianAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectActivity.class);
                intent.putExtra("selectType", "mingPian");
                mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_MINGPIAN);
            }
        });
        inputLayout.addAction(mingpianAction);

        final InputMoreActionUnit chuochuoAction = new InputMoreActionUnit();
        chuochuoAction.setIconResId(R.mipmap.a_chuochuo);
        chuochuoAction.setTitleId(R.string.chuochuo);
        chuochuoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The poke message carries the current epoch milliseconds, as a decimal string, as
                // its payload.
                mchatActivity.sendChuoChuoMessage(new Date().getTime() + "");
            }
        });
        inputLayout.addAction(chuochuoAction);
        // The transfer entry appears only in one-to-one chats, and the invite entry below only in
        // other conversation types. Either way the panel ends up with twelve entries.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            final InputMoreActionUnit zhuanzhangAction = new InputMoreActionUnit();
            zhuanzhangAction.setIconResId(R.mipmap.a_zhuanzhang);
            zhuanzhangAction.setTitleId(R.string.zhuanzhang);
            zhuanzhangAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a conversation id the transfer screen is not opened; a toast asks
                    // the user to re-enter the chat instead.
                    if (StringUtil.isEmpty(mchatActivity.getId())) {
                        ToastUtil.toastShortMessage("未获取到当前会话id,可尝试重新进入当前会话！");
                        return;
                    }
                    Intent intent = new Intent(mContext, ZhuanZhangActivity.class);
                    intent.putExtra("id", mchatActivity.getId());
                    mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_ZHUANZHANG);
                }
            });
            inputLayout.addAction(zhuanzhangAction);
        }

        final InputMoreActionUnit wenjianAction = new InputMoreActionUnit();
        wenjianAction.setIconResId(R.mipmap.a_wenjian);
        wenjianAction.setTitleId(R.string.wenjian);

        wenjianAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layout.getInputLayout().startSendFile();
            }
        });
        inputLayout.addAction(wenjianAction);
        final InputMoreActionUnit shoucangAction = new InputMoreActionUnit();
        shoucangAction.setIconResId(R.mipmap.a_shoucang);
        shoucangAction.setTitleId(R.string.shoucang);
        shoucangAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动 收藏列表
                Intent intent = new Intent(mContext, CollectActivity.class);
                // Opens the favorites list with type 1. The item chosen returns to ChatActivity
                // under REQUEST_CODE_COLLECT.
                intent.putExtra("type", 1);
                mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_COLLECT);
            }
        });
        inputLayout.addAction(shoucangAction);
        if (mChatInfo.getType() != TIMConversationType.C2C) {
            //群聊
            final InputMoreActionUnit yaoqingAction = new InputMoreActionUnit();
            yaoqingAction.setIconResId(R.mipmap.a_yaoqing);
            yaoqingAction.setTitleId(R.string.yaoqing);
            yaoqingAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetches the team before allowing an invite; groupInfo decides whether the
                    // current user may open the invite screen.
                    groupInfo(rootView, mchatActivity.getId());

                }
            });
            inputLayout.addAction(yaoqingAction);
        }
        final InputMoreActionUnit weizhiAction = new InputMoreActionUnit();
        weizhiAction.setIconResId(R.mipmap.a_weizhi);
        weizhiAction.setTitleId(R.string.weizhi);
        weizhiAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(mContext, SendLocationActivity.class);
                intent.putExtra("from", "locationAction");
                mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_LOCATION);
            }
        });
        inputLayout.addAction(weizhiAction);

        //发送猜拳
        final InputMoreActionUnit caiquanAction = new InputMoreActionUnit();
        caiquanAction.setIconResId(R.mipmap.a_caiquan);
        caiquanAction.setTitleId(R.string.caiquan);
        caiquanAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Accepts at most one send per 500 ms window. Ignored clicks do not move the
                // window. Example: a click at t=1000 sends and sets lastClickTime to 1000; a click
                // at 1300 is dropped (300 < 500); a click at 1600 sends (600 ≥ 500).
                if (lastClickTime != 0 && (currentTimeMillis - lastClickTime < MIN_CLICK_DELAY_TIME)) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                mchatActivity.sendCaiquanMessage();

            }
        });
        inputLayout.addAction(caiquanAction);
    }

    /**
     * Opens the red-packet screen for the given payType. The screen learns the conversation kind
     * through chatType: "1" for one-to-one, "2" for anything else. For example, payType "2" in a
     * group sends payType "2", chatType "2" and the group id. It does nothing but show a toast
     * when ChatActivity has no conversation id.
     */
    public void startRedPackageActivity(String payType) {
        if (StringUtil.isEmpty(mchatActivity.getId())) {
            ToastUtil.toastShortMessage("未获取到当前会话id,可尝试重新进入当前会话！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("payType", payType);
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            bundle.putString("chatType", "1");
        } else {
            bundle.putString("chatType", "2");
        }
        bundle.putString("id", mchatActivity.getId());
        mchatActivity.startActivityForResult(HandOutRedPackageActivity.class, bundle, ChatActivity.REQUEST_CODE_REDPACKAGE);
    }

    //上传图片到收藏
    public void UploadImgToCollection(View viewbase, String picPath, int collectType) {
        File file = new File(picPath);
        HashMap params = new HashMap<>();
        //上传文件
        params.put("file\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        mchatActivity.showDialog();
        new SubscriberRes<UserBean>(viewbase, Net.getService().UploadImgByFileToCollection(collectType, params)) {
            @Override
            public void onSuccess(UserBean userBean) {
                mchatActivity.dismissDialog();
                addCollection(viewbase, userBean.Url, 0);
            }

            @Override
            public void completeDialog() {
                mchatActivity.dismissDialog();
            }
        };
    }

    //上传图片到转发
    public void UploadImgToZhuanFa(View viewbase, String picPath, int collectType) {
        File file = new File(picPath);
        HashMap params = new HashMap<>();
        //上传文件
        params.put("file\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        mchatActivity.showDialog();
        new SubscriberRes<UserBean>(viewbase, Net.getService().UploadImgByFileToCollection(collectType, params)) {
            @Override
            public void onSuccess(UserBean userBean) {
                mchatActivity.dismissDialog();
                new XPopup.Builder(mContext)
                        .asCustom(new BottomSelectDialog(mContext, new BottomSelectDialog.IOnBottomSelect() {
                            @Override
                            public void select(String key) {
                                if ("friend".equals(key)) {
                                    Intent intent = new Intent(mContext, SelectActivity.class);
                                    intent.putExtra("selectType", "zhuanFa");
                                    intent.putExtra("zhuanfaType", 2);
                                    intent.putExtra("zhuanfaContent", userBean.Url);
                                    mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_ZHUANFA_FRIEND);
                                } else if ("group".equals(key)) {
                                    Intent intent = new Intent(mContext, SelectGroupActivity.class);
                                    intent.putExtra("selectType", "zhuanFa");
                                    intent.putExtra("zhuanfaType", 2);
                                    intent.putExtra("zhuanfaContent", userBean.Url);
                                    mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_ZHUANFA_GROUP);
                                }
                            }
                        })).show();
            }

            @Override
            public void completeDialog() {
                mchatActivity.dismissDialog();
            }
        };
    }


    /**
     * Saves an already-uploaded image URL as a favorite. An empty URL stops with a toast before
     * any request or dialog.
     */
    private void addCollection(View viewBase, String url, int type) {
        if (StringUtil.isEmpty(url)) {
            ToastUtil.toastShortMessage("未获取到图片地址！");
            return;
        }
        mchatActivity.showDialog();
        new SubscriberRes<String>(viewBase, Net.getService().Collection(url, type)) {
            @Override
            public void onSuccess(String result) {
                ToastUtil.toastShortMessage("添加收藏成功");
                mchatActivity.dismissDialog();
            }

            @Override
            public void completeDialog() {
                mchatActivity.dismissDialog();
            }
        };
    }

    //发送名片消息
    public void sendMingPianMessage(String userId, String mingPianUserName, String mingPianUrl) {
        // The typeML value "个人名片" tags the custom message, which is serialized to JSON before
        // sending.
        CustomChatMessageBean customChatMessageBean = new CustomChatMessageBean();
        customChatMessageBean.setUserId(userId);
        customChatMessageBean.setUserName(mingPianUserName);
        customChatMessageBean.setUserPicStr(mingPianUrl);
        customChatMessageBean.setTypeML("个人名片");
        // Sent through the stored chat layout, so this works only after customizeChatLayout has
        // run.
        MessageInfo info = MessageInfoUtil.buildCustomMessage(JsonUtils.serialize(customChatMessageBean));
        mChatLayout.sendMessage(info, false);
    }

    //根据UserCode获取UserId
    public void UserIdByUserCode(View viewBase, String usercode) {
        // Each lookup in this helper is signed with an MD5 of a fixed prefix, the parameter name
        // and its value. For example, user code "u1" is signed with MD5(prefix + "usercodeu1").
        // The resolved user Id then feeds getFriend together with the original code.
        new SubscriberRes<UserBean>(viewBase, Net.getService().UserIdByUserCode(usercode, HttpUtils.getMD5("YOUR_SIGN_KEY" + "usercode" + usercode))) {
            @Override
            public void onSuccess(UserBean userBean) {
                getFriend(viewBase, userBean.Id, usercode);
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    //根据TeamCode获取TeamId
    public void TeamIdByTeamCode(View viewBase, String teamCode, int type) {
        // Resolves a team code to its Id using the same signing scheme, with "teamcode" as the
        // parameter name, then passes that Id and the caller's type to searchInfo.
        new SubscriberRes<GroupBean>(viewBase, Net.getService().TeamIdByTeamCode(teamCode, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamcode" + teamCode))) {
            @Override
            public void onSuccess(GroupBean groupBean) {
                searchInfo(viewBase, groupBean.Id, type);

            }

            @Override
            public void completeDialog() {
            }
        };
    }

    //获取好友信息
    public void getFriend(View viewBase, String friendId, String userCode) {
        // Friends open OtherInfoActivity with ChatActivity's current group bean. Non-friends open
        // OtherActivity with noAddFriend set, and a "from" label built from the chat name: "聊天:" +
        // name in one-to-one chats, or "群:" + name plus the group bean otherwise. For example,
        // group "T" gives "群:T".
        new SubscriberRes<UserBean>(viewBase, Net.getService().SearchFriendById(friendId, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendId))) {
            @Override
            public void onSuccess(UserBean friBean) {
                if (friBean.IsFriend) {
                    //是好友
                    mContext.startActivity(new Intent(mContext, OtherInfoActivity.class)
                            .putExtra("userId", friBean.Id)
                            .putExtra("groupbean", mchatActivity.mGroupBean)
                            .putExtra("UserCode", friBean.UserCode));
                } else {
                    //非好友跳转
                    if (mChatInfo.getType() == TIMConversationType.C2C) {
                        //单聊
                        mContext.startActivity(new Intent(mContext, OtherActivity.class)
                                .putExtra("friendid", friBean.Id)
                                .putExtra("userBean", friBean)
                                .putExtra("noAddFriend", true)
                                .putExtra("from", "聊天:" + mChatInfo.getChatName()));
                    } else {
                        //群聊
                        mContext.startActivity(new Intent(mContext, OtherActivity.class)
                                .putExtra("friendid", friBean.Id)
                                .putExtra("userBean", friBean)
                                .putExtra("noAddFriend", true)
                                .putExtra("groupbean", mchatActivity.mGroupBean)
                                .putExtra("from", "群:" + mChatInfo.getChatName()));
                    }
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    private void searchInfo(View viewBase, String ResourceID, int type) {

        // Posts the info query for the resolved team id and query type; TeamIdByTeamCode is the
        // only caller shown, always with type 0.
        new SubscriberRes<String>(viewBase, Net.getService().QueryInfo(ResourceID, type)) {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void completeDialog() {
            }
        };
    }

    //群聊邀请
    public void groupInfo(View rootView, String chatId) {
        new SubscriberRes<GroupBean>(rootView,
                Net.getService().TeamInfo(chatId, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + chatId))) {
            @Override
            public void onSuccess(GroupBean groupBean) {
                // The team creator and managers may always invite. Other members may invite only
                // when IsOpenYaoQing is set; otherwise they see a no-permission toast.
                if (groupBean.TeamCreater.equals(UserUtil.getUser().Id)
                        || groupBean.IsManager) {
                    mContext.startActivity(new Intent(mContext, YaoQingActivity.class).putExtra("teamid", chatId));
                } else {
                    //群聊成员邀请开关是否开启，只有开启才可以邀请

                    if (groupBean.IsOpenYaoQing) {
                        mContext.startActivity(new Intent(mContext, YaoQingActivity.class).putExtra("teamid", chatId));
                    } else {
                        ToastUtil.toastShortMessage("您无权邀请");
                    }
                }

            }

            @Override
            public void completeDialog() {
            }
        };
    }


    //从网络下载到本地文件
    private void downloadImageToLocal(View rootView, MessageInfo messageInfo, String actionCode) {
        //区分文字，图片消息
        String imageUrl = null;
        //获取imageurl

        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            // Uses the first image in the list typed Original. If none has that type, imageUrl
            // stays null and the download fails through the error consumer.
            List<TIMImage> imageLists = ((TIMImageElem) messageInfo.getTIMMessage().getElement(0)).getImageList();
            for (int i = 0; i < imageLists.size(); i++) {
                TIMImage timImage = imageLists.get(i);
                if (timImage.getType() == TIMImageType.Original) {
                    imageUrl = timImage.getUrl();
                    break;
                }
            }
        } else if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            //自定义消息
            CustomChatMessageBean customChatMessageBean;
            TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
            // Only custom payloads tagged with the "收藏" collect text supply a URL, taken from
            // their collect path. An unparsable payload returns before any download.
            try {
                Gson gson = new Gson();
                customChatMessageBean = gson.fromJson(new String(elem.getData()), CustomChatMessageBean.class);
                if (!StringUtil.isEmpty(customChatMessageBean.getCollectText()) && "收藏".equals(customChatMessageBean.getCollectText())) {
                    //自定义收藏
                    imageUrl = TextUtil.getImagePaths(customChatMessageBean.getCollectPath());
                }

            } catch (Exception e) {
                return;
            }
        }
        final String url = imageUrl;

        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // 以原始尺寸下载到缓存文件
                File cacheFile = Glide.with(mContext)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                emitter.onNext(cacheFile);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File cacheFile) throws Exception {
                File dir = Environment.getExternalStorageDirectory();
                File destFileDir = new File(dir, "muliao_images");
                if (!destFileDir.exists()) {
                    destFileDir.mkdirs();
                }
                // Names the copy by the current millisecond, for example 123456.jpg, inside
                // muliao_images at the external storage root. Copying runs on the main thread,
                // because observeOn moves the consumer there.
                String fileName = System.currentTimeMillis() + ".jpg";
                File destFile = new File(destFileDir, fileName);
                // copy reports no errors, so the exists check below is the only sign of whether
                // the copy succeeded.
                copy(cacheFile, destFile);
                //复制成功的文件
                if (destFile.exists()) {
                    String path = destFile.getPath();
                    if (actionCode.equals("shouCang")) {
                        UploadImgToCollection(rootView, path, 0);
                    } else if (actionCode.equals("addAlbum")) {
                        // 其次把文件插入到系统图库
                        try {
                            // insertImage returns a content URI string for the new gallery entry.
                            // That URI is resolved to a file path for the scan broadcast, and the
                            // scan falls back to the private copy if no file exists at that path.
                            // Any exception in these steps, including a failed lookup, shows the
                            // save-failed toast. The copy in muliao_images is kept in every
                            // branch.
                            String insertAlbumUrl = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                    destFile.getAbsolutePath(), fileName, null);
                            // 最后通知图库更新
                            File albumFile = new File(getRealPathFromURI(Uri.parse(insertAlbumUrl), mContext));

                            if (albumFile.exists()) {
                                mContext.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        getUriFromPath(albumFile.getAbsolutePath())));
                                ToolsUtils.toast(mContext, "保存成功！");

                            } else {
                                mContext.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        getUriFromPath(destFile.getAbsolutePath())));
                                ToolsUtils.toast(mContext, "保存成功！");
                            }
                        } catch (Exception e) {
                            ToolsUtils.toast(mContext, "保存图片失败！");
                        }
                    } else if (actionCode.equals("zhuanFa")) {
                        UploadImgToZhuanFa(rootView, path, 4);
                    }
                } else {
                    ToolsUtils.toast(mContext, "未获取到当前图片");
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // no address, or the download failed
                ToolsUtils.toast(mContext, "未获取到当前图片");
            }
        });


    }

    //文字转发
    private void getMessageContentToAction(MessageInfo messageInfo, String actionCode) {
        if (messageInfo.getTIMMessage().getElementCount() <= 0) {
            ToolsUtils.toast(mContext, "获取不到消息内容");
        } else {
            TIMTextElem timTextElem = (TIMTextElem) messageInfo.getTIMMessage().getElement(0);
            if (timTextElem != null && !StringUtil.isEmpty(timTextElem.getText())) {
                String sendTextInfo = timTextElem.getText();
                if ("zhuanFa".equals(actionCode)) {
                    new XPopup.Builder(mContext)
                            .asCustom(new BottomSelectDialog(mContext, new BottomSelectDialog.IOnBottomSelect() {
                                @Override
                                public void select(String key) {
                                    if ("friend".equals(key)) {
                                        Intent intent = new Intent(mContext, SelectActivity.class);
                                        intent.putExtra("selectType", "zhuanFa");
                                        intent.putExtra("zhuanfaType", 1);
                                        intent.putExtra("zhuanfaContent", sendTextInfo);
                                        mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_ZHUANFA_FRIEND);
                                    } else if ("group".equals(key)) {
                                        Intent intent = new Intent(mContext, SelectGroupActivity.class);
                                        intent.putExtra("selectType", "zhuanFa");
                                        intent.putExtra("zhuanfaType", 1);
                                        intent.putExtra("zhuanfaContent", sendTextInfo);
                                        mchatActivity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_ZHUANFA_GROUP);

                                    }
                                }
                            })).show();
                }
            } else {
                ToolsUtils.toast(mContext, "获取不到消息内容");
            }
        }

    }

    /**
     * Copies src to dst in 1024-byte chunks until read returns -1. Exceptions are printed and
     * swallowed rather than thrown, so callers must check dst themselves.
     */
    public void copy(File src, File dst) {
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = in.read(buff)) > 0) {
                out.write(buff, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // either may never have opened
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static Uri getUriFromPath(String path) {
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(BaseApp.getContext(),
                        BaseApp.getContext().getApplicationInfo().packageName + ".muliao.fileprovider", new File(path));
            } else {
                fileUri = Uri.fromFile(new File(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileUri;
    }

    /**
     * Reads the DATA column of the first row for a MediaStore content URI. A null cursor, or a URI
     * with no row, makes this throw, and the caller's catch turns that into the save-failed toast.
     */
    private static String getRealPathFromURI(Uri contentUri, Context context) {
        String[] proj = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DATE_ADDED};

        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }
}
