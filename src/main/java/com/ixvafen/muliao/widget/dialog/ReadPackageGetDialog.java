/*
 * Shows a centered popup for one red packet message in a chat, where the user can open the packet
 * or view its details. The constructor takes the packet detail state, the message data holding the
 * packet id, the chat info and the message bubble views. onCreate picks the label and whether the
 * open button shows. Tapping open sends a single-chat or group claim request, chosen by
 * conversation type, through SubscriberRes. On success, and also on tapping the details row, the
 * bubble is restyled, a local row marks the packet as taken if none exists yet, and the detail
 * screen opens with the packet id.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.activity.GroupRedPackageActivity;
import com.ixvafen.muliao.beans.CustomChatMessageBean;
import com.ixvafen.muliao.beans.ReadPackageDetailBean;
import com.ixvafen.muliao.beans.ReadPackageInsertBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.DatabaseManager;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.UserUtil;

import java.util.List;

public class ReadPackageGetDialog extends CenterPopupView {
    private View mRootView;
    private Context mContext;
    /**
     * Same object as mContext, held with the activity type so the group claim can read the group
     * id from it.
     */
    private ChatActivity mChatActivity;
    private ReadPackageDetailBean mBean;
    private ImageView tv_chai;
    private CustomChatMessageBean mCustomMessageData;
    private ChatInfo mChatInfo;
    /**
     * Bubble of the chat message that opened this popup. It may be null, which every use checks,
     * and it is restyled once the packet counts as taken.
     */
    private LinearLayout contentLl;
    private TextView readPackageStateTv;
    /**
     * Local store of taken-packet rows, looked up and inserted by packet id, user code and chat
     * id.
     */
    private DatabaseManager mDatabaseManager;

    public ReadPackageGetDialog(@NonNull Context context, View rootView, ReadPackageDetailBean bean, ChatInfo chatInfo, CustomChatMessageBean customchatMessageBean, LinearLayout contentLl, TextView readPackageStateTv, DatabaseManager databaseManager) {
        super(context);
        this.mContext = context;
        // This cast makes the constructor throw ClassCastException unless the popup is built with
        // a ChatActivity as its context.
        mChatActivity = (ChatActivity) mContext;
        mRootView = rootView;
        mBean = bean;
        mCustomMessageData = customchatMessageBean;
        mChatInfo = chatInfo;
        this.contentLl = contentLl;
        this.readPackageStateTv = readPackageStateTv;
        mDatabaseManager = databaseManager;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_pop_chai_red_package;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView iv_close = findViewById(R.id.iv_close);
        ImageView iv_head = findViewById(R.id.iv_head);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_beizhu = findViewById(R.id.tv_beizhu);
        tv_chai = findViewById(R.id.tv_chai);
        LinearLayout llMore = findViewById(R.id.ll_more);
        // The checks run in this order, so a packet that is both expired and already taken shows
        // only the expired label. The open button shows only when the packet is not expired, not
        // taken and IsHave is not 0, and in that case the sender's description is shown instead.
        if (mBean.IsOverTime == 1) {
            tv_beizhu.setText("红包已过期");
            // INVISIBLE rather than GONE keeps the button's space, so the header does not shift
            // between states.
            tv_chai.setVisibility(View.INVISIBLE);
        } else if (mBean.IsGet == 1) {
            tv_beizhu.setText("红包已抢过");
            tv_chai.setVisibility(View.INVISIBLE);
        } else if (mBean.IsHave == 0) {
            tv_beizhu.setText("红包已抢光");
            tv_chai.setVisibility(View.INVISIBLE);
        } else {
            tv_beizhu.setText(mBean.PackInfo.Description);
            tv_chai.setVisibility(View.VISIBLE);
        }

        TextUtil.getImagePath(getContext(), mBean.PackInfo.HeadUrl, iv_head, 1);
        tv_name.setText(mBean.PackInfo.NickName);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Conversation type picks the request: C2C uses the endpoint keyed only by packet id, and
        // every other type goes to the group claim.
        tv_chai.setOnClickListener(v -> {
            if (mChatInfo.getType() == TIMConversationType.C2C) { // 单聊
                getOneRedPackage();
            } else { // 群聊
                getManyReadPackage();
            }
        });

        // Viewing details marks the packet as taken locally, restyling the bubble and storing a
        // row, without sending any claim request.
        llMore.setOnClickListener(v -> {
            if (contentLl != null) {
                contentLl.setBackgroundResource(R.drawable.radius_solid_redsmal_package_bg);
            }
            List<ReadPackageInsertBean> list = mDatabaseManager.selectRedPackageList(mCustomMessageData.getHongbaoId(), UserUtil.getUser().UserCode, mChatInfo.getId());
            // Insert only when no row exists for this packet, user and chat, so repeated taps add
            // no duplicates; a null result is treated the same as an empty list.
            if (list == null || list.size() <= 0) {
                ReadPackageInsertBean bean = new ReadPackageInsertBean();
                bean.setRid(mCustomMessageData.getHongbaoId());
                bean.setUserid(UserUtil.getUser().UserCode);
                bean.setRdfrom(mChatInfo.getId());
                bean.setHasget("1");
                mDatabaseManager.insert(bean);
            }

            Intent intent = new Intent(mContext, GroupRedPackageActivity.class);
            intent.putExtra("cashId", mCustomMessageData.getHongbaoId());
            mContext.startActivity(intent);
            // Unlike the claim callbacks, this path closes the popup after launching the detail
            // screen.
            dismiss();
        });

    }

    /**
     * 领取单个红包(单聊)
     */
    private void getOneRedPackage() {
        Log.e("红包id", mCustomMessageData.getHongbaoId());
        Log.e("TAG", "用户ID=========" + UserUtil.getUser().Id);
        // The claim request is handed to SubscriberRes together with the root view, and the string
        // reply passed to onSuccess is never read.
        new SubscriberRes<String>(mRootView, Net.getService().GOneRedPackage(mCustomMessageData.getHongbaoId())) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(String bean) {
                ToastUtil.toastShortMessage("领取成功");
                // On success only the open button is hidden; the popup itself stays open behind
                // the detail screen that is launched below.
                tv_chai.setVisibility(View.INVISIBLE);
                if (contentLl != null) {
                    contentLl.setBackgroundResource(R.drawable.radius_solid_redsmal_package_bg);
                }
                // Same record-if-absent step as the details row, keyed by packet id, user code and
                // chat id.
                List<ReadPackageInsertBean> list = mDatabaseManager.selectRedPackageList(mCustomMessageData.getHongbaoId(), UserUtil.getUser().UserCode, mChatInfo.getId());
                if (list == null || list.size() <= 0) {
                    ReadPackageInsertBean insertBean = new ReadPackageInsertBean();
                    insertBean.setRid(mCustomMessageData.getHongbaoId());
                    insertBean.setUserid(UserUtil.getUser().UserCode);
                    insertBean.setRdfrom(mChatInfo.getId());
                    insertBean.setHasget("1");
                    mDatabaseManager.insert(insertBean);
                }

                Intent intent = new Intent(mContext, GroupRedPackageActivity.class);
                intent.putExtra("cashId", mCustomMessageData.getHongbaoId());
                mContext.startActivity(intent);
            }
        };
    }

    /**
     * 领取群红包(群聊)
     */
    private void getManyReadPackage() {
        Log.e("红包id", mCustomMessageData.getHongbaoId());
        Log.e("TAG", "用户ID=========" + UserUtil.getUser().Id);
        Log.e("群组id", mChatActivity.getId());
        Log.e("随机数", mCustomMessageData.getSuijiStr());
        // The group claim sends the group id from ChatActivity, the packet id and getSuijiStr
        // parsed with Integer.parseInt, which throws NumberFormatException unless that string is a
        // plain integer such as "37".
        new SubscriberRes<String>(mRootView, Net.getService().GRedPackage(mChatActivity.getId(), mCustomMessageData.getHongbaoId(), Integer.parseInt(mCustomMessageData.getSuijiStr()))) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(String bean) {
                ToastUtil.toastShortMessage("领取成功");
                // Success handling matches the single-chat claim: hide the button, restyle the
                // bubble, record the packet once, then open its detail screen.
                tv_chai.setVisibility(View.INVISIBLE);
                if (contentLl != null) {
                    contentLl.setBackgroundResource(R.drawable.radius_solid_redsmal_package_bg);
                }
                List<ReadPackageInsertBean> list = mDatabaseManager.selectRedPackageList(mCustomMessageData.getHongbaoId(), UserUtil.getUser().UserCode, mChatInfo.getId());
                if (list == null || list.size() <= 0) {
                    ReadPackageInsertBean insertBean = new ReadPackageInsertBean();
                    insertBean.setRid(mCustomMessageData.getHongbaoId());
                    insertBean.setUserid(UserUtil.getUser().UserCode);
                    insertBean.setRdfrom(mChatInfo.getId());
                    insertBean.setHasget("1");
                    mDatabaseManager.insert(insertBean);
                }

                Intent intent = new Intent(mContext, GroupRedPackageActivity.class);
                intent.putExtra("cashId", mCustomMessageData.getHongbaoId());
                mContext.startActivity(intent);
            }
        };
    }

}
