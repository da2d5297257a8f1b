/*
 * Sets up a conversation list layout so that taps, long presses and two header entries lead to
 * other screens. Tapping a row opens ChatActivity with a ChatInfo built from that conversation,
 * and a long press shows a pin-or-delete popup beside the pressed row. The header entries open the
 * pay assistant, or fetch a service-staff list and chat with its first entry.
 * customizeConversationLayout must run first: it fills mConversationPopActions, which
 * showItemPopMenu later reads and relabels. currentkeFuBean, supplied through the setter, decides
 * the isKefu flag sent with a tapped conversation.
 */
package com.ixvafen.muliao.activity.helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.activity.PayAssistantActivity;
import com.ixvafen.muliao.beans.KeFuBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在这里配置您的会话列表（包括C2C和群聊）
 */
public class ConversationLayoutHelper {

    /**
     * Menu entries for long presses. initPopMenuAction rebuilds them, and showItemPopMenu renames
     * the pin entry in place, so its label carries over between shows.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    /**
     * The latest popup; a menu item click dismisses it through this field.
     */
    private PopupWindow mConversationPopWindow;
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private View mRootView;
    private Context mContext;
    /**
     * While non-null, a tapped conversation whose id equals its UserCode opens with isKefu true.
     * While null, every tap opens with false.
     */
    private KeFuBean currentkeFuBean;

    /**
     * rootView anchors popup placement and the delayed dismissal, and is also handed to the
     * service-staff request.
     */
    public ConversationLayoutHelper(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
    }

    /**
     * initPopMenuAction runs before the listeners are set, so the action list exists before any
     * long press can read it.
     */
    public void customizeConversationLayout(ConversationLayout layout) {
        // 对于会话列表模块，初始化长按弹出功能菜单
        initPopMenuAction(layout);
        //设置会话列表项单击事件
        layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                //conversationInfo 封装了会话相关信息
                if (currentkeFuBean != null) {
                    // For example, a conversation id "u100" with UserCode "u100" opens as a
                    // service-staff chat, while any other id falls to the false branch.
                    if (conversationInfo.getId().equals(currentkeFuBean.UserCode)) {
                        startChatActivity(conversationInfo, true);
                    } else {
                        startChatActivity(conversationInfo, false);
                    }
                } else {
                    startChatActivity(conversationInfo, false);
                }

            }
        });
        //设置会话列表项长按事件
        layout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                startPopShow(view, position, conversationInfo);
            }
        });

        //设置会话列表项上标题文字大小
        layout.getConversationList().setItemTopTextSize(16);

        //设置支付助手点击事件
        layout.getZhifuLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayAssistantActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The service-staff entry starts hidden, so its click handler below fires only once the
        // view is made visible.
        layout.getKefuLayout().setVisibility(View.GONE);
        layout.getKefuLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscriber sends the ManagerList request and delivers the parsed list to
                // onSuccess.
                new SubscriberRes<ArrayList<KeFuBean>>(mRootView, Net.getService().ManagerList(HttpUtils.getMD5("YOUR_API_KEY"))) {

                    @Override
                    public void onSuccess(ArrayList<KeFuBean> list) {
                        // Only the first staff entry is used; a null or empty list shows a toast
                        // instead of opening a chat.
                        if (list != null && list.size() > 0 ) {
                            ChatInfo info = new ChatInfo();
                            //单聊
                            info.setType(TIMConversationType.C2C);
                            info.setId(list.get(0).UserCode);
                            info.setChatName(list.get(0).NickName);
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("chatInfo", info);
                            // Unlike startChatActivity, this path passes the staff UserId as "id"
                            // and sends no "isKefu" extra.
                            intent.putExtra("id", list.get(0).UserId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //必须要
                            mContext.startActivity(intent);
                        }else{
                            ToolsUtils.toast(mContext,"没有可联系的客服！");
                        }
                    }

                    // Left empty, so nothing extra happens when the request completes.
                    @Override
                    public void completeDialog() {
                    }
                };
            }
        });
    }

    /**
     * Group conversations map to the Group type and all others to C2C. The conversation title
     * becomes the chat name.
     */
    private void startChatActivity(ConversationInfo conversationInfo, boolean isKefu) {
        ChatInfo chatInfo = new ChatInfo();
        TIMConversationType type = conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C;
        chatInfo.setType(type);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("isKefu", isKefu);
        // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //必须要
        mContext.startActivity(intent);
    }

    /**
     * Builds the pin action and the delete action. Each listener casts data to ConversationInfo
     * and calls back into the layout with the list position that showItemPopMenu captured.
     */
    private void initPopMenuAction(ConversationLayout conversationLayout) {
        // 创建聊天 Pop 菜单
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(mContext.getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // This one action serves both pin and unpin; showItemPopMenu only swaps its label
                // to match the conversation's isTop state.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationPopActions.add(action);

        //删除会话
        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(mContext.getResources().getString(R.string.chat_delete));
        conversationPopActions.add(action);
        // Clearing first keeps a repeated call from doubling the menu entries.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    /**
     * 创建并显示对话框
     */
    private void showItemPopMenu(final int pos, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions, no popup is shown.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        // A fresh menu view is inflated for every press, and its listener captures this press's
        // pos and conversationInfo.
        View itemPop = LayoutInflater.from(mContext).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView position indexes mConversationPopActions directly, so the adapter's
                // order must match the list's order.
                PopMenuAction action = mConversationPopActions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(pos, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        // Labels are matched by their localized strings. A pinned conversation shows chat_top
        // renamed to quit_chat_top, and an unpinned one gets it back. The delete entry matches
        // neither string and stays unchanged.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(mContext.getResources().getString(R.string.chat_top))) {
                    action.setActionName(mContext.getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(mContext.getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(mContext.getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // Placed at the screen coordinates computed in startPopShow.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, mRootView, (int) x, (int) y);
        // Closes this popup after 10 * 1000 = 10000 ms, not a later one.
        final PopupWindow popup = mConversationPopWindow;
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * Anchors the popup at the row's left edge and its vertical middle. For example, a row at
     * screen y=300 with height 120 gives y=360.
     */
    private void startPopShow(View view, int position, ConversationInfo conversationInfo) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        showItemPopMenu(position, conversationInfo, location[0], location[1] + view.getHeight() / 2);
    }

    public KeFuBean getCurrentkeFuBean() {
        return currentkeFuBean;
    }

    /**
     * onItemClick reads the field on every tap, so a new value affects taps made after this call.
     */
    public void setCurrentkeFuBean(KeFuBean currentkeFuBean) {
        this.currentkeFuBean = currentkeFuBean;
    }

}
