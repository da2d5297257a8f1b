// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.imsdk.LocalStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** A chat: title bar, the messages of one conversation (live) and the input. */
public class ChatLayout extends AbsChatLayout {
    private final TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;
    /** The user for whom this chat counts as open (its messages arrive read). */
    private String openFor;

    private final Runnable storeWatcher = new Runnable() {
        @Override
        public void run() {
            loadMessages();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Builds the message list and the input once, then tells the host (again on every call). */
    public void initDefault() {
        if (messageLayout == null) {
            FrameLayout listFrame = new FrameLayout(getContext());
            messageLayout = new MessageLayout(getContext());
            listFrame.addView(messageLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(listFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            inputLayout = new InputLayout(getContext());
            inputLayout.setChatLayout(this);
            addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (adapterFinishListener != null) {
            adapterFinishListener.onAction();
        }
    }

    /** Shows this conversation of the current user and marks it read. */
    public void setChatInfo(ChatInfo info) {
        setOpen(false);
        chatInfo = info;
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        setOpen(true);
        loadMessages();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    private void setOpen(boolean open) {
        if (chatInfo == null) {
            return;
        }
        if (open && openFor == null && LocalStore.currentUser() != null) {
            openFor = LocalStore.currentUser();
            LocalStore.setChatOpen(openFor, chatInfo.getType(), chatInfo.getId(), true);
            LocalStore.addListener(storeWatcher);
        } else if (!open && openFor != null) {
            LocalStore.setChatOpen(openFor, chatInfo.getType(), chatInfo.getId(), false);
            LocalStore.removeListener(storeWatcher);
            openFor = null;
        }
    }

    private void loadMessages() {
        String user = openFor != null ? openFor : LocalStore.currentUser(); // the user this chat was opened for
        if (chatInfo == null || messageLayout == null || user == null) {
            return;
        }
        LocalStore.markRead(user, chatInfo.getType(), chatInfo.getId());
        List<MessageInfo> list = new ArrayList<>();
        LocalStore.Conv conv = LocalStore.conversation(user, chatInfo.getType(), chatInfo.getId(), false);
        if (conv != null) {
            for (TIMMessage m : conv.getMessages()) {
                list.add(new MessageInfo(m));
            }
        }
        messageLayout.setMessages(list);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOpen(true);
        loadMessages();
    }

    @Override
    protected void onDetachedFromWindow() {
        setOpen(false);
        super.onDetachedFromWindow();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    /** Sends to this chat's peer or group; the bubble shows at once. */
    public void sendMessage(MessageInfo info, boolean retry) {
        if (chatInfo == null || info == null) {
            return;
        }
        TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId())
                .sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("发送失败");
                    }

                    @Override
                    public void onSuccess(TIMMessage message) {
                    }
                });
        loadMessages();
    }
}
