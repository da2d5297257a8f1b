/*
 * Shows another user's profile and acts on that contact. initAllMembersView reads a userId, an
 * optional ChatInfo and an optional GroupBean from the launching Intent, sets tv_yichu visibility
 * and the pin switch, and asks the presenter to load the profile. The presenter answers through
 * model, which fills the views and, when no ChatInfo came in, builds a C2C one from the user's
 * code. Every click goes to button, which does nothing until mChatInfo exists and then switches on
 * the view id to toggle switches, open other screens, clear history, or confirm a DelFriend,
 * AddBlack or group-removal request. mChatInfo, userBean and userId are shared by all these
 * handlers.
 */
package com.ixvafen.muliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.PicturePageAdapter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.OtherInfoPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.ViewPagerFixed;
import com.ixvafen.muliao.widget.dialog.DeleteMemberDialog;

import java.util.ArrayList;

public class OtherInfoActivity extends ToolBarActivity<OtherInfoPresenter> implements EntityView<UserBean> {
    /**
     * Local on/off state of the iv_darao switch; it only changes the icon and is not sent anywhere
     * in this class.
     */
    public boolean isMian = false;
    /**
     * Mirrors whether the conversation is pinned in ConversationManagerKit; it is read from there
     * once mChatInfo is known, and each iv_top click flips it before writing it back.
     */
    public boolean isTop = false;
    /**
     * Serves both as the request code for SetRemarkActivity and as the result code that
     * onActivityResult expects back.
     */
    public static int REQUEST_REMARK_CODE = 101;
    public ViewPagerFixed pager;
    public Dialog mDialog;
    public ArrayList<String> mListPicPath;
    public UserBean userBean;
    public String userId;
    public LocalBroadcastManager broadcastManager;
    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    /**
     * Tracks whether iv_col last opened the ll_setting menu.
     */
    public boolean isShow = false;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_bei)
    TextView tv_bei;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_qianming)
    TextView tv_qianming;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.iv_darao)
    ImageView iv_darao;
    @Bind(R.id.iv_top)
    ImageView iv_top;
    @Bind(R.id.ll_zhiding)
    LinearLayout llZhiding;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.ll_bei)
    LinearLayout llBei;
    @Bind(R.id.ll_qianming)
    LinearLayout llQianming;
    @Bind(R.id.ll_chaxun)
    LinearLayout llChaxun;
    @Bind(R.id.ll_qingkong)
    LinearLayout llQingkong;
    @Bind(R.id.tv_yichu)
    TextView tv_yichu;

    /**
     * Identifies the one-to-one conversation. It is null until supplied by the Intent or built in
     * model, and every branch of button depends on it.
     */
    private ChatInfo mChatInfo;
    public GroupBean mGroupBean;

    @Override
    public OtherInfoPresenter createPresenter() {
        return new OtherInfoPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        iv_col.setVisibility(View.VISIBLE);
        iv_col.setImageResource(R.mipmap.gengduo);

        userId = this.getIntent().getStringExtra("userId");
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        mGroupBean = (GroupBean) getIntent().getSerializableExtra("groupbean");
        if (mGroupBean != null) {
            // Shown only when the viewer is a manager or the creator of the group this profile was
            // opened from; otherwise, or without a GroupBean, hidden.
            if (mGroupBean.IsManager || mGroupBean.TeamCreater.equals(UserUtil.getUser().Id)) {
                tv_yichu.setVisibility(View.VISIBLE);
            } else {
                tv_yichu.setVisibility(View.GONE);
            }
        } else {
            tv_yichu.setVisibility(View.GONE);
        }

        // When a ChatInfo was passed in, the pin switch is set now; otherwise model does the same
        // once it has built one.
        if (mChatInfo != null) {
            if(ConversationManagerKit.getInstance().isTopConversation(mChatInfo.getId())){
                iv_top.setImageResource(R.mipmap.kaiguan_1);
                isTop = true;
            }else {
                iv_top.setImageResource(R.mipmap.kaiguan_0);
                isTop = false;
            }
        }

        // The profile arrives asynchronously through model, so until then mChatInfo may still be
        // null.
        presenter.getFriend(rootView, userId);
    }

    @OnClick({R.id.iv_head, R.id.tv_submit, R.id.iv_darao, R.id.iv_top, R.id.ll_bei, R.id.ll_delete, R.id.ll_black, R.id.ll_qingkong, R.id.ll_jubao, R.id.ll_mingpian, R.id.iv_col,R.id.tv_yichu})
    protected void button(View v) {
        // nothing to act on until the friend's profile (and with it the chat info) has loaded
        if (mChatInfo == null) return;
        switch (v.getId()) {
            case R.id.iv_head:
                // Opens the full-screen viewer at index 0; mListPicPath holds one image, set in
                // model.
                showPictureDialog(0, mListPicPath);
                break;
            case R.id.iv_darao:
                isMian = !isMian;
                if(isMian){
                    iv_darao.setImageResource(R.mipmap.kaiguan_1);
                }else {
                    iv_darao.setImageResource(R.mipmap.kaiguan_0);
                }
                break;
            case R.id.iv_top:
                // The flag flips first so the icon and the value written to ConversationManagerKit
                // agree. For example, an unpinned chat (false) becomes true, shows kaiguan_1 and
                // is pinned.
                isTop = !isTop;
                if(isTop){
                    iv_top.setImageResource(R.mipmap.kaiguan_1);
                }else {
                    iv_top.setImageResource(R.mipmap.kaiguan_0);
                }
                ConversationManagerKit.getInstance().setConversationTop(mChatInfo.getId(), isTop);
                break;
            case R.id.ll_bei:

                // The result comes back in onActivityResult, which updates tv_bei with the
                // returned remark.
                Intent intent = new Intent(getContext(), SetRemarkActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userCode", mChatInfo.getId());
                startActivityForResult(intent, REQUEST_REMARK_CODE);

                break;
            case R.id.ll_delete:
                // Type 1 makes the popup's confirm button call DelFriend; any other type, such as
                // 2 below, calls AddBlack.
                showPopwindowDel(getContext(), "删除好友", "确定要删除该好友吗？", 1);
                break;
            case R.id.ll_black:
                showPopwindowDel(getContext(), "拉黑好友", "确定要将该好友加入黑名单吗？", 2);
                break;
            case R.id.ll_qingkong:
                // Deletes only the locally stored messages of this C2C conversation; errors are
                // ignored and success shows a toast.
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mChatInfo.getId());
                conversation.deleteLocalMessage(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                    }
                    @Override
                    public void onSuccess() {
                        ToolsUtils.toast(getContext(), "已清空");
                    }
                });
                break;
            case R.id.ll_jubao:
                startActivity(new Intent(getContext(), OpintionActivity.class).putExtra("title", "举报"));
                break;
            case R.id.ll_mingpian:
                // Hides the menu before leaving; userBean carries the loaded profile to
                // TuiJianActivity.
                ll_setting.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), TuiJianActivity.class).putExtra("userBean", userBean));
                break;
            case R.id.iv_col:
                isShow = !isShow;
                if (isShow) ll_setting.setVisibility(View.VISIBLE);
                else ll_setting.setVisibility(View.GONE);
                break;
            case R.id.tv_yichu:
                // Removal runs only after the user confirms in the dialog. It needs both userBean
                // and mGroupBean, and this button is shown only when a GroupBean was passed in.
                new XPopup.Builder(getContext())
                        .asCustom(new DeleteMemberDialog(getContext(), "移除", "您确定要将该成员移出群聊吗？", new DeleteMemberDialog.IOnbuttonClick() {
                            @Override
                            public void onSure() {
                                TiChu(rootView, userBean.Id, mGroupBean.Id);
                            }
                        }))
                        .show();

                break;
            case R.id.tv_submit:
                Intent intentChat = new Intent(getContext(), ChatActivity.class);
                intentChat.putExtra("chatInfo", mChatInfo);
                // The ChatInfo handed on is the same object used here, whether it came from the
                // Intent or was built in model.
                intentChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentChat);
                break;
        }
    }

    /**
     * Called by the presenter with the loaded profile. The picture viewer uses BigHeadUrl when it
     * is non-empty and HeadUrl otherwise, while the avatar view itself always loads HeadUrl.
     */
    @Override
    public void model(UserBean model) {
        userBean = model;
        mListPicPath = new ArrayList<>();
        mListPicPath.add(TextUtil.getImagePaths(StringUtil.isEmpty(model.BigHeadUrl) ? model.HeadUrl : model.BigHeadUrl));
        TextUtil.setText(tv_bei, model.RemarkName);
        TextUtil.setText(tv_nickname, "昵称：" + model.NickName);
        TextUtil.setText(tv_qianming, model.PersonalSign);
        TextUtil.setText(tv_id, "幕聊号:" + model.UserCode);
        TextUtil.getImagePath(getContext(), model.HeadUrl, iv_head, 6);

        // Runs only when no ChatInfo came with the Intent. The conversation id becomes the user's
        // UserCode, the same id later used for pinning, clearing and launching the chat, and the
        // pin switch is read from ConversationManagerKit for that id.
        if (mChatInfo == null) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(model.UserCode);
            chatInfo.setChatName(model.NickName);
            mChatInfo = chatInfo;

            if(ConversationManagerKit.getInstance() .isTopConversation(mChatInfo.getId())){
                iv_top.setImageResource(R.mipmap.kaiguan_1);
                isTop = true;
            }else {
                iv_top.setImageResource(R.mipmap.kaiguan_0);
                isTop = false;
            }
        }
    }

    /**
     * Shows a confirmation popup anchored to tv_head. Confirming calls DelFriend for type 1 and
     * AddBlack otherwise, passing userId and the conversation id. The popup is dismissed on
     * confirm, on cancel, and on a tap on the popup's own ll_setting view.
     */
    public void showPopwindowDel(Context context, String title, String message, final int type) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_delect, null);

        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        int h, w;
        h = ViewGroup.LayoutParams.MATCH_PARENT;
        w = ViewGroup.LayoutParams.MATCH_PARENT;

        final PopupWindow window = new PopupWindow(view, w, h);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x38000000));
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextUtil.setText(tv_title, title);
        TextUtil.setText(tv_content, message);

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    presenter.DelFriend(rootView, userId, mChatInfo.getId());
                } else {
                    presenter.AddBlack(rootView, userId, mChatInfo.getId());
                }
                window.dismiss();
            }
        });


        // This ll_setting is a view inside the popup and shadows the activity field of the same
        // name.
        LinearLayout ll_setting = view.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }

    /**
     * Builds a full-screen dialog holding a ViewPager over mPicPathList, starting at position;
     * tapping a picture clears the full-screen flag and dismisses the dialog.
     */
    public void showPictureDialog(int position, ArrayList<String> mPicPathList) {
        mDialog = new Dialog(getContext(), R.style.PictureDialog);
        final Window dialogWindow = mDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Multiplying by 1.0 keeps the dialog at the display's full height and width.
        p.height = (int) (d.getHeight() * 1.0);
        p.width = (int) (d.getWidth() * 1.0);
        dialogWindow.setAttributes(p);

        View view = View.inflate(getContext(), R.layout.picture_dialog, null);

        // The content view is as wide as the screen in pixels, and its height fills the dialog.
        int width = getResources().getDisplayMetrics().widthPixels;

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(view, lp);

        pager = view.findViewById(R.id.gallery01);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        PicturePageAdapter adapter = new PicturePageAdapter(mPicPathList, getContext());

        pager.setAdapter(adapter);

        pager.setPageMargin(0);
        pager.setCurrentItem(position);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.show();

        adapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                // Clearing FLAG_FULLSCREEN before dismissing undoes the flag that was set just
                // before show.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must equal REQUEST_REMARK_CODE (101), so a remark screen that closes with any
        // other result leaves tv_bei unchanged.
        if (requestCode == REQUEST_REMARK_CODE && resultCode == REQUEST_REMARK_CODE) {
            String remark = data.getStringExtra("remark");
            tv_bei.setText(remark);
            // Notifies local receivers registered for this action that a remark changed; the
            // broadcast carries no extras.
            Intent intentBeiZhu = new Intent("android.intent.action.CONVERSIONBEIZHUCHANGEACTION");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intentBeiZhu);
        }

    }

    @Override
    protected String provideTitle() {
        return "用户信息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_otherinfo;
    }

    /**
     * Asks the server to remove the member with the given id from team teamId; the same parameters
     * appear both as arguments and, as name-value pairs, in the signed string.
     */
    public void TiChu(View rootView, String id, String teamId) {
        // request signature: MD5 of the sign key plus the request parameters
        new SubscriberRes<String>(rootView,
                Net.getService().TiChu(id, teamId, HttpUtils.getMD5("YOUR_SIGN_KEY" + "idlist" + id + "teamid" + teamId))) {
            @Override
            public void onSuccess(String model) {
                ToolsUtils.toast(OtherInfoActivity.this.getContext(),"已将该成员移出群聊");
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
