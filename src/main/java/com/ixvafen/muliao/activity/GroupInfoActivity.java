/*
 * Shows and edits one group's settings: name, notice, logo, the member grid, the pending join
 * requests, and on/off switches for pinning, message-modify, QR-code joining and stop-talk. The
 * group id and team code arrive as intent extras. onResume asks the presenter for the group on
 * every return, and model(GroupBean) takes a group result: it stores it in groupInfoBean, works
 * out isBoss, redraws the switches, and starts the member and join-request loads. Every bound
 * click goes through message, which checks groupInfoBean, isBoss and IsManager before it opens a
 * screen or popup or sends a presenter request. The switches flip their local flag and icon first
 * and send the request afterwards.
 */
package com.ixvafen.muliao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.GroupUserAdapter;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.GroupInfoPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装的群信息的activity
 */

public class GroupInfoActivity extends ToolBarActivity<GroupInfoPresenter> implements EntityView<GroupBean> {

    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Created inside getMember's response, and only when recycle_view is still bound. It stays
     * null until the first member list arrives, and each later response replaces it with a new
     * adapter.
     */
    public GroupUserAdapter adapter;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_group_name)
    TextView tv_group_name;
    @Bind(R.id.tv_group_notice)
    TextView tv_group_notice;
    @Bind(R.id.iv_erweima)
    ImageView iv_erweima;
    @Bind(R.id.iv_darao)
    ImageView iv_darao;
    @Bind(R.id.iv_top_conversion)
    ImageView iv_top_conversion;
    @Bind(R.id.tv_group_logo)
    ImageView tv_group_logo;
    @Bind(R.id.iv_jinyan)
    ImageView iv_jinyan;
    @Bind(R.id.ll_clean)
    LinearLayout ll_clean;
    @Bind(R.id.ll_group_guanli)
    LinearLayout ll_group_guanli;
    @Bind(R.id.tv_exit)
    TextView tv_exit;
    // 待审核的入群申请数
    @Bind(R.id.seal_num1)
    TextView seal_num1;

    /**
     * Holds the notice popup built by showPopwindow. Each call replaces it, and the popup's
     * buttons and dismiss listener close it through this field.
     */
    public PopupWindow window;
    /**
     * The latest group from model. While it is null, most click cases in message do nothing at
     * all.
     */
    public GroupBean groupInfoBean;
    /**
     * Starts as the TeamCode extra and is replaced by model when the result carries a non-empty
     * code. The pin switch, chat clearing and the leave/dismiss requests all use it.
     */
    public String teamcode;
    /**
     * Taken from the groupId extra and used for the info, member, QR, notice and upload requests.
     * The stop-talk, message-modify and join-request calls use groupInfoBean.Id instead.
     */
    public String groupId;

    public int stated;
    // 是否免打扰
    public boolean isMian = false;
    // 聊天是否置顶
    public boolean isTop = false;
    // 是否开启二维码
    public boolean isErWeiMa = false;
    //是否是群主
    public boolean isBoss = false;


    @Override
    public GroupInfoPresenter createPresenter() {
        return new GroupInfoPresenter();
    }


    @Override
    protected void initAllMembersView() {
        // The base setup runs first because iv_col, which is hidden next, is an inherited view.
        super.initAllMembersView();
        iv_col.setVisibility(View.GONE);
        groupId = getIntent().getStringExtra("groupId");
        teamcode = getIntent().getStringExtra("TeamCode");
        // 为了第一次设置置顶显示的圈子id
        presenter.setTeamcode(teamcode);
        // Pin state is read locally from ConversationManagerKit, not from the server, and only
        // when a team code came in. With no code, isTop stays false and the icon keeps its layout
        // default. model never changes isTop.
        if (!StringUtil.isEmpty(teamcode)) {
            if (ConversationManagerKit.getInstance().isTopConversation(teamcode)) {
                iv_top_conversion.setImageResource(R.mipmap.kaiguan_1);
                isTop = true;
            } else {
                iv_top_conversion.setImageResource(R.mipmap.kaiguan_0);
                isTop = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not just once, so the screen reloads each time it comes back
        // to the foreground. model handles the GroupBean result.
        presenter.groupInfo(rootView, groupId);
    }

    @OnClick({R.id.ll_erweima, R.id.iv_darao, R.id.iv_erweima, R.id.tv_group_logo
            , R.id.ll_group_name, R.id.iv_jinyan, R.id.tv_all, R.id.ll_group_guanli
            , R.id.tv_exit, R.id.ll_group_notice, R.id.iv_top_conversion, R.id.ll_clean})
    protected void message(View view) {
        // Each case is one of the ids the view binder routes here. Cases that need group data skip
        // silently while groupInfoBean is still null.
        switch (view.getId()) {
            case R.id.ll_clean:// 清除聊天记录
                // Only local messages of the group conversation named by teamcode are deleted. A
                // failure shows nothing; success shows a toast.
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, teamcode);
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
            case R.id.iv_top_conversion:// 控制是否置顶
                // The flag flips first, then the new state goes to ConversationManagerKit, so
                // isTop and the icon match what was just stored. No server request is made for
                // pinning.
                isTop = !isTop;
                if (isTop) {
                    iv_top_conversion.setImageResource(R.mipmap.kaiguan_1);
                    ConversationManagerKit.getInstance().setConversationTop(teamcode, true);
                } else {
                    iv_top_conversion.setImageResource(R.mipmap.kaiguan_0);
                    ConversationManagerKit.getInstance().setConversationTop(teamcode, false);
                }
                break;
            case R.id.ll_erweima:// 查看群二维码
                if (groupInfoBean != null) {
                    // Hands the server id, image, name and TeamQrCode of the current group to
                    // ErWeiMaActivity.
                    startActivity(new Intent(GroupInfoActivity.this, ErWeiMaActivity.class)
                            .putExtra("teamid", groupInfoBean.Id)
                            .putExtra("image", groupInfoBean.ImagePath)
                            .putExtra("name", groupInfoBean.Name)
                            .putExtra("erweima", groupInfoBean.TeamQrCode));
                }
                break;
            case R.id.ll_group_notice:// 群公告
                if (groupInfoBean != null) {
                    // The owner and managers always get an editable popup, even when the notice is
                    // empty. Ordinary members get a read-only popup, or just a toast when there is
                    // no notice.
                    if (isBoss) {
                        showPopwindow(tv_group_notice, groupInfoBean.teamAnnouncement, true);
                    } else {
                        if (groupInfoBean.IsManager) {
                            showPopwindow(tv_group_notice, groupInfoBean.teamAnnouncement, true);
                        } else {// 普通成员都能查看
                            if (StringUtil.isEmpty(groupInfoBean.teamAnnouncement)) {
                                ToolsUtils.toast(getContext(), "暂无群公告！");
                            } else {
                                showPopwindow(tv_group_notice, groupInfoBean.teamAnnouncement, false);
                            }
                        }

                    }
                }
                break;
            case R.id.ll_group_guanli:// 群管理
                if (groupInfoBean != null) {
                    startActivity(new Intent(getContext(), GroupGuanActivity.class)
                            .putExtra("groupBean", groupInfoBean));
                }
                break;
            case R.id.iv_erweima:// 群二维码开关
                // Turning the switch on sends 0 and turning it off sends 1. For example, going
                // from off to on calls SetTeamQrCodeJoinIn(rootView, groupId, 0). model sets
                // isErWeiMa from the server, so the first tap flips the server's value.
                isErWeiMa = !isErWeiMa;
                if (isErWeiMa) {
                    iv_erweima.setImageResource(R.mipmap.kaiguan_1);
                    presenter.SetTeamQrCodeJoinIn(rootView, groupId, 0);
                } else {
                    iv_erweima.setImageResource(R.mipmap.kaiguan_0);
                    presenter.SetTeamQrCodeJoinIn(rootView, groupId, 1);
                }
                break;
            case R.id.tv_exit:// 退出群
                // Both roles open the same confirm popup with different texts. showPopwindowDel
                // reads isBoss again on confirm to choose the request.
                if (isBoss) {
                    showPopwindowDel(getContext(), "解散群组", "确定要解散该群组吗？");
                } else {
                    showPopwindowDel(getContext(), "退出群组", "确定要退出该群组吗？");
                }
                break;
            case R.id.tv_all:// 查看全部群成员
                if (groupInfoBean != null) {
                    // The current button text becomes the next screen's title, so it carries the
                    // member count that getMember wrote into tv_all.
                    startActivity(new Intent(getContext(), AllActivity.class)
                            .putExtra("title", tv_all.getText().toString())
                            .putExtra("teamid", groupId)
                            .putExtra("name", groupInfoBean.Name)
                            .putExtra("isBoss", isBoss)
                            .putExtra("IsManger", groupInfoBean.IsManager)
                            .putExtra("IsOpenYaoQing", groupInfoBean.IsOpenYaoQing)
                            .putExtra("groupbean", groupInfoBean)
                            .putExtra("IsOpenAddFriendFromTeam", groupInfoBean.IsOpenAddFriendFromTeam));
                }
                break;
            case R.id.iv_jinyan: //禁言
                if (groupInfoBean != null) {
                    // Only the owner or a manager may switch stop-talk, and both branches do the
                    // same thing. IsStopTalk is changed in place on groupInfoBean before the
                    // request, so later readers of that object see the new value. As with the QR
                    // switch, on sends 0 and off sends 1.
                    if (isBoss) {
                        groupInfoBean.IsStopTalk = !groupInfoBean.IsStopTalk;
                        // 点击禁言开关图标更改
                        if (groupInfoBean.IsStopTalk) {// 禁言打开
                            iv_jinyan.setImageResource(R.mipmap.kaiguan_1);
                            presenter.SetTeamStopTalk(rootView, groupInfoBean.Id, 0);
                        } else {
                            iv_jinyan.setImageResource(R.mipmap.kaiguan_0);
                            presenter.SetTeamStopTalk(rootView, groupInfoBean.Id, 1);
                        }
                    } else {
                        if (groupInfoBean.IsManager) {
                            groupInfoBean.IsStopTalk = !groupInfoBean.IsStopTalk;

                            if (groupInfoBean.IsStopTalk) {// 禁言打开
                                iv_jinyan.setImageResource(R.mipmap.kaiguan_1);
                                presenter.SetTeamStopTalk(rootView, groupInfoBean.Id, 0);
                            } else {
                                iv_jinyan.setImageResource(R.mipmap.kaiguan_0);
                                presenter.SetTeamStopTalk(rootView, groupInfoBean.Id, 1);
                            }
                        } else {
                            // Ordinary members only see a toast, and the stop-talk icon is left
                            // unchanged.
                            ToolsUtils.toast(getContext(), "您无权此操作！");
                        }
                    }

                }
                break;
            case R.id.iv_darao:// 免打扰
                if (groupInfoBean != null) {
                    // This switch uses the opposite numbers to the QR and stop-talk switches: on
                    // sends 1 and off sends 0. For example, a tap that turns isMian true calls
                    // SetTeamMessageModify with 1.
                    isMian = !isMian;
                    if (isMian) {
                        iv_darao.setImageResource(R.mipmap.kaiguan_1);
                        presenter.SetTeamMessageModify(rootView, groupInfoBean.Id, 1);
                    } else {
                        iv_darao.setImageResource(R.mipmap.kaiguan_0);
                        presenter.SetTeamMessageModify(rootView, groupInfoBean.Id, 0);
                    }
                }
                break;
            case R.id.tv_group_logo: //群头像
                if (groupInfoBean != null) {
                    // Both permissions must be granted before presenter.config runs. A denial
                    // finishes the whole activity, not only the logo change.
                    final String[] PERMISSIONS = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
                    // The owner branch and the manager branch make the same request; everyone else
                    // only gets a toast.
                    if (isBoss) {
                        PermissionCompat.create(this)
                                .permissions(PERMISSIONS)
                                .retry(true)
                                .callBack(new OnRequestPermissionsCallBack() {
                                    /**
                                     * 通过权限
                                     */
                                    @Override
                                    public void onGrant() {
                                        presenter.config(GroupInfoActivity.this);
                                    }

                                    @Override
                                    public void onDenied(String permission, boolean isNeverAsk) {
                                        finish();
                                    }

                                })
                                .build().request();
                    } else {
                        if (groupInfoBean.IsManager) {
                            PermissionCompat.create(this)
                                    .permissions(PERMISSIONS)
                                    .retry(true)
                                    .callBack(new OnRequestPermissionsCallBack() {
                                        /**
                                         * 通过权限
                                         */
                                        @Override
                                        public void onGrant() {
                                            presenter.config(GroupInfoActivity.this);
                                        }

                                        @Override
                                        public void onDenied(String permission, boolean isNeverAsk) {
                                            finish();
                                        }

                                    })
                                    .build().request();
                        } else {
                            ToolsUtils.toast(getContext(), "您不是群管理员，没有设置权限");
                        }
                    }
                }

                break;
            case R.id.ll_group_name: //群名称
                if (groupInfoBean != null) {
                    // The owner or a manager gets the presenter's edit dialog, which is given
                    // tv_group_name and groupId. Anyone else gets a toast.
                    if (isBoss) {
                        presenter.dialog(tv_group_name, 0, groupId);
                    } else {
                        if (groupInfoBean.IsManager) {
                            presenter.dialog(tv_group_name, 0, groupId);
                        } else {
                            ToolsUtils.toast(getContext(), "您不是管理员，没有修改权限");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10086 and non-null data is handled. The path
        // of the first picked item is uploaded for this group through the presenter.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            if (data != null) {
                // 图片选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                presenter.UploadImgByFile(rootView, list.get(0).getPath(), 3, groupId);
            }
        }
    }


    /**
     * Builds the full-screen notice popup. isOp decides both whether et_content can be edited and
     * what confirm does. The passed tv_group_notice is changed only by a successful edit.
     */
    private void showPopwindow(TextView tv_group_notice, String gonggao, boolean isOp) {
        // 一个自定义的布局，作为显示的内容
        View popupView = ((LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ui_pop_gonggao, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        window = new PopupWindow(popupView, width, height, true);
        // Focus, together with the background drawable set next, lets the back key and outside
        // touches reach and close the popup.
        window.setFocusable(true);
        // 必须要给调用这个方法，否者点击popupwindow不会响应消失，而且返回键也不会响应
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable background = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(background);
        // 设置popWindow弹出窗体动画效果
        window.setAnimationStyle(R.style.Animation_Popup);
        // 在iv_col下方显示
        window.showAsDropDown(findViewById(R.id.iv_col), 0, 0);


        EditText et_content = popupView.findViewById(R.id.et_content);
        // A disabled, unfocusable field still shows the notice text but cannot be edited.
        if (isOp) {// 可编辑
            et_content.setFocusable(true);
            et_content.setEnabled(true);// 设置可点击
        } else {
            et_content.setFocusable(false);
            et_content.setEnabled(false);// 设置不可点击
        }
        TextUtil.setText(et_content, gonggao);
        TextView tv_no = popupView.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        TextView tv_yes = popupView.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so it holds what the user typed. In edit mode an empty notice
                // is refused and the popup stays open: clearing the text and confirming only shows
                // a toast.
                String content = et_content.getText().toString();
                // 判断是否可修改群公告
                if (isOp) {
                    if (StringUtil.isEmpty(content)) {
                        ToolsUtils.toast(getContext(), "请输入公告");
                    } else {
                        // The screen shows the new notice at once, before the update request
                        // answers.
                        tv_group_notice.setVisibility(View.VISIBLE);
                        TextUtil.setText(tv_group_notice, content);
                        // 修改群公告接口
                        presenter.UpdateTeamAnnouncement(rootView, groupId, content);
                        window.dismiss();
                    }
                } else {
                    window.dismiss();
                }
            }
        });
        // 如果窗口外面需要点击的话，设置下面的点击事件
        // 需要注意的是，PopupWindow没有实现onTouchEvent，所以我们设置OnDismissListener监听外部点击。
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }

    @Override
    public void model(GroupBean model) {
        // tv_group_name is null once unbind has run: the screen is gone
        if (model != null && tv_group_name != null) {
            // Stored before the follow-up loads, because getJoinRequest reads groupInfoBean.Id
            // immediately and getMember's response reads groupInfoBean when it arrives.
            groupInfoBean = model;
            getJoinRequest();
            // teamcode is kept from the intent when the result has no code, so pinning and leaving
            // still have a value.
            if (!StringUtil.isEmpty(model.TeamCode)) {
                teamcode = model.TeamCode;
                // 为了第一次设置置顶显示的圈子id
                presenter.setTeamcode(model.TeamCode);
            }
            getMember(groupId);
            // Compares TeamCreater with the logged-in user's Id. Every owner-only branch in this
            // class reads isBoss.
            if (model.TeamCreater.equals(UserUtil.getUser().Id)) {// 当前用户是否为群主
                isBoss = true;
            } else {
                isBoss = false;
            }

            // The icon follows the server value. The stop-talk case in message later flips
            // IsStopTalk on this same object.
            if (model.IsStopTalk) {
                if (iv_jinyan != null) {
                    iv_jinyan.setImageResource(R.mipmap.kaiguan_1);
                }
            } else {
                if (iv_jinyan != null) {
                    iv_jinyan.setImageResource(R.mipmap.kaiguan_0);
                }
            }

            // Without an ImagePath the logo keeps whatever it showed before.
            if (!StringUtil.isEmpty(model.ImagePath)) {
                TextUtil.getImagePath(getContext(), model.ImagePath, tv_group_logo, 1);
            }
            TextUtil.setText(tv_group_name, model.Name);
            if (!StringUtil.isEmpty(model.teamAnnouncement)) {
                tv_group_notice.setVisibility(View.VISIBLE);
                TextUtil.setText(tv_group_notice, model.teamAnnouncement);
            } else {
                // In the empty case visibility is left as it is; a non-empty notice always makes
                // the view visible.
                tv_group_notice.setText("暂无公告");
            }
            // The owner and managers see the management row. Only the owner's exit button gets the
            // dissolve text; managers and members get the leave text.
            if (isBoss) {// 群主可以管理
                ll_group_guanli.setVisibility(View.VISIBLE);
                TextUtil.setText(tv_exit, "解散该群");
            } else {
                if (model.IsManager) {
                    ll_group_guanli.setVisibility(View.VISIBLE);
                    TextUtil.setText(tv_exit, "退出该群");
                } else {
                    ll_group_guanli.setVisibility(View.GONE);
                    TextUtil.setText(tv_exit, "退出该群");
                }
            }

            // 根据当前用户是否开启免打扰，改变免打扰开关的状态
            if (groupInfoBean.IsSetMessageModify) {
                // isMian and isErWeiMa are taken from IsSetMessageModify and IsOpenQrCodeJoinIn,
                // so the next tap on either switch sends the opposite of the server's state.
                isMian = true;
                iv_darao.setImageResource(R.mipmap.kaiguan_1);
            } else {
                isMian = false;
                iv_darao.setImageResource(R.mipmap.kaiguan_0);
            }
            isErWeiMa = model.IsOpenQrCodeJoinIn;
            iv_erweima.setImageResource(isErWeiMa ? R.mipmap.kaiguan_1 : R.mipmap.kaiguan_0);
        }
    }

    /**
     * Confirm popup for leaving or dismissing the group, with title and con as its two texts.
     * Unlike showPopwindow, it keeps its PopupWindow in a local, so the window field is untouched.
     */
    public void showPopwindowDel(Context context, String title, String con) {
        // 一个自定义的布局，作为显示的内容
        View popupView = ((LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ui_pop_delect, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        final PopupWindow window = new PopupWindow(popupView, width, height);
        window.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable background = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(background);

        // 设置popWindow弹出窗体动画效果
        window.setAnimationStyle(R.style.Animation_Popup);

        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        TextView tv_content = popupView.findViewById(R.id.tv_content);
        TextView tv_no = popupView.findViewById(R.id.tv_no);
        TextView tv_sure = popupView.findViewById(R.id.tv_sure);

        TextUtil.setText(tv_title, title);
        TextUtil.setText(tv_content, con);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isBoss is read at tap time. The owner's confirm calls DismissGroup and anyone
                // else's calls OutTeamSelf, both with groupId and teamcode. The popup closes
                // without waiting for the answer.
                if (isBoss) {// 群主
                    presenter.DismissGroup(rootView, groupId, teamcode);
                } else {
                    presenter.OutTeamSelf(rootView, groupId, teamcode);
                }

                window.dismiss();
            }
        });
        // ll_setting is a third way to close the popup without sending any request.
        LinearLayout ll_setting = popupView.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        // 如果窗口外面需要点击的话，设置下面的点击事件
        // 需要注意的是，PopupWindow没有实现onTouchEvent，所以我们设置OnDismissListener监听外部点击。
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_group_info;
    }

    @Override
    protected String provideTitle() {
        return "群信息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * Loads the members of teamid, orders them with the owner first, then managers, then the rest,
     * and fills a five-column grid. The grid shows at most ten cells, with the 'jia' and 'jian'
     * cells counted among them. The layout manager and adapter are rebuilt on each successful
     * response.
     */
    public void getMember(final String teamid) {
        new SubscriberRes<ArrayBean<GroupMemberBean>>(rootView,
                Net.getService().TeamMember(teamid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + teamid))) {
            @Override
            public void onSuccess(ArrayBean<GroupMemberBean> model) {
                // recycle_view is null when the response arrives after unbind; adapter is then never made
                if (model.query != null && recycle_view != null) {
                    final List<GroupMemberBean> orderGroupMemberList = new ArrayList();
                    // Only the first member flagged IsTeamCreater is taken, because the loop
                    // breaks there.
                    for (int i = 0; i < model.query.size(); i++) {
                        // 筛选出是否是圈主
                        if (model.query.get(i).IsTeamCreater) {
                            orderGroupMemberList.add(model.query.get(i));
                            break;
                        }
                    }
                    // 开始筛选出是否是管理员
                    for (int i = 0; i < model.query.size(); i++) {
                        if (model.query.get(i).IsTeamManager) {
                            orderGroupMemberList.add(model.query.get(i));
                        }
                    }
                    // 筛选出是否是普通成员
                    for (int i = 0; i < model.query.size(); i++) {
                        if (!model.query.get(i).IsTeamManager && !model.query.get(i).IsTeamCreater) {
                            orderGroupMemberList.add(model.query.get(i));
                        }
                    }

                    // Five columns, so ten cells fill exactly two rows.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 5);
                    mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    if (recycle_view != null) {
                        recycle_view.setLayoutManager(mLayoutManager);
                        adapter = new GroupUserAdapter(getContext());
                        recycle_view.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Cells with an empty type are members. Member cells come first in
                                // the adapter data, in the same order as orderGroupMemberList, so
                                // position indexes both lists alike. A 'jia' cell opens
                                // YaoQingActivity and a 'jian' cell opens TiRenActivity, both for
                                // this group.
                                if (StringUtil.isEmpty(adapter.mData.get(position).type)) {
                                    if (orderGroupMemberList.get(position).UserId.equals(UserUtil.getUser().Id)) {
                                        startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid", UserUtil.getUser().Id));
                                    } else {// 查看其他成员信息
                                        // All three role branches make the same lookup;
                                        // SearchFriendById then chooses the screen by role.
                                        if (isBoss) {// 群主
                                            SearchFriendById(rootView, orderGroupMemberList.get(position).UserId, groupInfoBean.Name);
                                        } else {
                                            if (groupInfoBean.IsManager) {// 管理员
                                                SearchFriendById(rootView, orderGroupMemberList.get(position).UserId, groupInfoBean.Name);
                                            } else {// 普通成员
                                                SearchFriendById(rootView, orderGroupMemberList.get(position).UserId, groupInfoBean.Name);
                                            }
                                        }
                                    }
                                } else {
                                    if (adapter.mData.get(position).type.equals("jia")) {
                                        startActivity(new Intent(getContext(), YaoQingActivity.class).putExtra("teamid", teamid));
                                    } else if (adapter.mData.get(position).type.equals("jian")) {
                                        startActivity(new Intent(getContext(), TiRenActivity.class).putExtra("teamid", teamid));
                                    }
                                }

                            }
                        });
                    }
                    List<GroupMemberBean> resultList = new ArrayList();
                    GroupMemberBean plusCell = new GroupMemberBean();
                    plusCell.type = "jia";
                    GroupMemberBean minusCell = new GroupMemberBean();
                    minusCell.type = "jian";

                    // Ordinary members with IsOpenYaoQing set see up to nine members followed by
                    // the 'jia' cell. For example, 15 members show members 1–9 and then 'jia'; 6
                    // members show all six and then 'jia'.
                    if (!groupInfoBean.IsManager && !isBoss) {
                        if (groupInfoBean.IsOpenYaoQing) {
                            if (orderGroupMemberList.size() < 10) {
                                resultList.addAll(orderGroupMemberList);
                                resultList.add(plusCell);
                                adapter.addDatas(resultList, 1);
                            } else {
                                for (int i = 0; i < 9; i++) {
                                    resultList.add(orderGroupMemberList.get(i));
                                }
                                resultList.add(plusCell);
                                adapter.addDatas(resultList, 1);
                            }
                        } else {// 关闭可邀请 就不显示加号
                            // With invites closed there is no extra cell. Eleven or more members
                            // are cut to the first ten, and ten or fewer are all shown.
                            if (orderGroupMemberList.size() < 11) {
                                resultList.addAll(orderGroupMemberList);
                                adapter.addDatas(resultList, 1);
                            } else {
                                for (int i = 0; i < 10; i++) {
                                    resultList.add(orderGroupMemberList.get(i));
                                }
                                adapter.addDatas(resultList, 1);
                            }
                        }
                    } else {
                        // 管理员 可以显示加号和减号
                        if (orderGroupMemberList.size() < 9) {
                            // The owner and managers see up to eight members followed by 'jia' and
                            // 'jian', so the grid stays at ten cells. For example, 12 members show
                            // the first eight and both action cells.
                            resultList.addAll(orderGroupMemberList);
                            if (groupInfoBean.IsManager || isBoss) {// 管理员
                                resultList.add(plusCell);
                                resultList.add(minusCell);
                            }
                            adapter.addDatas(resultList, 1);
                        } else {

                            for (int i = 0; i < 8; i++) {
                                resultList.add(orderGroupMemberList.get(i));
                            }
                            if (groupInfoBean.IsManager || isBoss) {// 管理员
                                resultList.add(plusCell);
                                resultList.add(minusCell);
                            }
                            adapter.addDatas(resultList, 1);
                        }
                    }
                    // The heading counts every member the server returned, not the cells shown.
                    // For example, 12 members read 群成员(12) while only ten cells appear.
                    TextUtil.setText(tv_all, "群成员(" + model.query.size() + ")");
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }


    // 判断当前用户是不是你的好友
    public void SearchFriendById(View view, String friendid, final String name) {
        // Looks up friendid with a request signed the same way as the member request, using the
        // literal text friendid. It then opens a profile screen chosen from the answer, passing
        // name on as the 'from' extra.
        new SubscriberRes<UserBean>(view,
                Net.getService().SearchFriendById(friendid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(UserBean model) {
                // The user's own id is checked before the friend flag, so the user always lands on
                // SelfInfoActivity.
                if (friendid.equals(UserUtil.getUser().Id)) {
                    startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid", UserUtil.getUser().Id));
                } else {
                    // A friend opens OtherInfoActivity with the group. A non-friend opens
                    // OtherActivity, and only ordinary members also get noAddFriend set to true.
                    if (model.IsFriend) {//根据id查询是否是好友
                        startActivity(new Intent(getContext(), OtherInfoActivity.class)
                                .putExtra("groupbean", groupInfoBean)
                                .putExtra("userId", model.Id));
                    } else {
                        if (isBoss) {// 群主
                            startActivity(new Intent(getContext(), OtherActivity.class)
                                    .putExtra("friendid", model.Id)
                                    .putExtra("userBean", model)
                                    .putExtra("groupbean", groupInfoBean)
                                    .putExtra("from", name));
                        } else {
                            if (groupInfoBean.IsManager) {// 是管理员
                                startActivity(new Intent(getContext(), OtherActivity.class)
                                        .putExtra("friendid", model.Id)
                                        .putExtra("userBean", model)
                                        .putExtra("groupbean", groupInfoBean)
                                        .putExtra("from", name));
                            } else {
                                startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", model.Id)
                                        .putExtra("userBean", model)
                                        .putExtra("noAddFriend", true)
                                        .putExtra("groupbean", groupInfoBean)
                                        .putExtra("from", name));
                            }
                        }
                    }
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Fetches the join requests waiting for groupInfoBean.Id and shows how many there are on
     * seal_num1. For example, three waiting requests show 3. An empty or missing list hides the
     * badge.
     */
    private void getJoinRequest() {
        if (groupInfoBean != null) {
            new SubscriberRes<ArrayBean<UserBean>>(rootView, Net.getService().WaitJoinTeamList(groupInfoBean.Id)) {
                @Override
                public void onSuccess(ArrayBean<UserBean> model) {
                    if (model != null && model.query != null && model.query.size() > 0) {
                        // seal_num1 is null once the binder's unbind has run, so an answer that
                        // arrives late leaves the badge alone.
                        if (seal_num1 != null) {
                            seal_num1.setVisibility(View.VISIBLE);
                            seal_num1.setText(model.query.size() + "");
                        }
                    } else {
                        if (seal_num1 != null) {
                            seal_num1.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void completeDialog() {
                    // Unlike the other two requests in this class, this one keeps the base
                    // completeDialog behaviour.
                    super.completeDialog();

                }
            };
        }

    }

}
