/*
 * Shows the management screen for one group, reading a GroupBean from the launching intent and
 * mirroring four of its boolean settings as switch images. Tapping a switch flips that flag on the
 * shared groupBean, swaps its image and sends the new state through the presenter, while the two
 * rows open other screens with the group or its id. On start it requests the manager list to fill
 * up to three avatars, and on every resume it reloads the count badge. The exit row opens a
 * confirmation popup that dismisses or leaves the group depending on whether the current user is
 * the creator.
 */
package com.ixvafen.muliao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.GroupGuanPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.StateView;

public class GroupGuanActivity extends ToolBarActivity<GroupGuanPresenter> implements StateView {
    @Bind(R.id.iv_shenhe) ImageView iv_shenhe;//审核
    @Bind(R.id.iv_jinyan) ImageView iv_jinyan;//禁言
    @Bind(R.id.iv_jiahaoyou) ImageView iv_jiahaoyou;
    @Bind(R.id.iv_yaoqing) ImageView iv_yaoqing;
    @Bind(R.id.ll_group_guanli) LinearLayout ll_group_guanli;
    @Bind(R.id.ll_group_shenqing) LinearLayout ll_group_shenqing;
    @Bind(R.id.manageImageIv1) ImageView manageImageIv1;
    @Bind(R.id.manageImageIv2) ImageView manageImageIv2;
    @Bind(R.id.manageImageIv3) ImageView manageImageIv3;
    @Bind(R.id.exitTv) TextView exitTv;
    @Bind(R.id.seal_num1) TextView seal_num1;
    /**
     * Shared by every handler here; toggles change it in place, so the copy passed to
     * GroupVipActivity carries the settings as changed on this screen.
     */
    public GroupBean groupBean;

    @Override
    public GroupGuanPresenter createPresenter() {
        return new GroupGuanPresenter();
    }

    @Override
    protected String provideTitle() {
        return "群管理";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_acitivity_group_guan;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The intent must carry a GroupBean under "groupBean": every read below and in the later
        // handlers dereferences it without a null check.
        groupBean = (GroupBean) getIntent().getSerializableExtra("groupBean");
        // Each switch maps true to kaiguan_1 and false to kaiguan_0, the same pairs message uses
        // after a toggle, so image and flag start and stay in step.
        if (groupBean.IsStopTalk) {
            iv_jinyan.setImageResource(R.mipmap.kaiguan_1);
        } else {
            iv_jinyan.setImageResource(R.mipmap.kaiguan_0);
        }
        if (groupBean.IsOpenJoinAudit) {
            iv_shenhe.setImageResource(R.mipmap.kaiguan_1);
        } else {
            iv_shenhe.setImageResource(R.mipmap.kaiguan_0);
        }
        if (groupBean.IsOpenYaoQing) {
            iv_yaoqing.setImageResource(R.mipmap.kaiguan_1);
        } else {
            iv_yaoqing.setImageResource(R.mipmap.kaiguan_0);
        }
        if (groupBean.IsOpenAddFriendFromTeam) {
            iv_jiahaoyou.setImageResource(R.mipmap.kaiguan_1);
        } else {
            iv_jiahaoyou.setImageResource(R.mipmap.kaiguan_0);
        }
        // The label comes from comparing the creator id with the logged-in user's id; message and
        // the popup's confirm button repeat this comparison, so all three agree.
        if (groupBean.TeamCreater.equals(UserUtil.getUser().Id)) {
            exitTv.setText("解散群组");
        } else {
            exitTv.setText("退出群组");
        }
        // The request is signed with the MD5 of the fixed string, the literal "teamid" and the
        // group id joined in that order; for id 42 the hashed text is that string followed by
        // "teamid42".
        new SubscriberRes<ArrayBean<UserBean>>(rootView, Net.getService().TeamManagerList(groupBean.Id,
                HttpUtils.getMD5("SIGN_KEY_PLACEHOLDER" + "teamid" + groupBean.Id))) {
            @Override
            public void onSuccess(ArrayBean<UserBean> bean) {
                // Only the first three managers are shown: with five, Iv1 to Iv3 show entries 0 to
                // 2; with two, Iv3 is hidden; with one, Iv2 and Iv3 are hidden. A null or empty
                // list leaves the images as the layout set them.
                if (bean.query != null && bean.query.size() > 0) {
                    if (bean.query.size() >= 3) {
                        manageImageIv1.setVisibility(View.VISIBLE);
                        manageImageIv2.setVisibility(View.VISIBLE);
                        manageImageIv3.setVisibility(View.VISIBLE);
                        TextUtil.getImagePath(getContext(), bean.query.get(0).HeadUrl, manageImageIv1, 1);
                        TextUtil.getImagePath(getContext(), bean.query.get(1).HeadUrl, manageImageIv2, 1);
                        TextUtil.getImagePath(getContext(), bean.query.get(2).HeadUrl, manageImageIv3, 1);
                    } else if (bean.query.size() == 2) {
                        manageImageIv1.setVisibility(View.VISIBLE);
                        manageImageIv2.setVisibility(View.VISIBLE);
                        manageImageIv3.setVisibility(View.GONE);
                        TextUtil.getImagePath(getContext(), bean.query.get(0).HeadUrl, manageImageIv1, 1);
                        TextUtil.getImagePath(getContext(), bean.query.get(1).HeadUrl, manageImageIv2, 1);
                    } else if (bean.query.size() == 1) {
                        manageImageIv1.setVisibility(View.VISIBLE);
                        manageImageIv2.setVisibility(View.GONE);
                        manageImageIv3.setVisibility(View.GONE);
                        TextUtil.getImagePath(getContext(), bean.query.get(0).HeadUrl, manageImageIv1, 1);
                    }
                }
            }

            // Overridden empty, so unlike getJoinRequest this request skips the base
            // completeDialog.
            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Handles the seven debounced views by id. Each switch case flips its flag first, then picks
     * both the image and the value for the presenter from the new state: true sends 0 and false
     * sends 1. For example, with IsStopTalk false, a tap makes it true, shows kaiguan_1 and calls
     * SetTeamStopTalk with 0.
     */
    @OnClick({R.id.iv_shenhe, R.id.iv_jinyan, R.id.iv_jiahaoyou, R.id.iv_yaoqing,
            R.id.ll_group_guanli, R.id.ll_group_shenqing, R.id.exitTv})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.iv_shenhe:
                // The flag changes before the request is made and is not restored here, so
                // groupBean holds the chosen state whatever the request's outcome.
                groupBean.IsOpenJoinAudit = !groupBean.IsOpenJoinAudit;
                if (groupBean.IsOpenJoinAudit) {
                    iv_shenhe.setImageResource(R.mipmap.kaiguan_1);
                    presenter.SetJoinTeam(rootView, groupBean.Id, 0);
                } else {
                    iv_shenhe.setImageResource(R.mipmap.kaiguan_0);
                    presenter.SetJoinTeam(rootView, groupBean.Id, 1);
                }
                break;
            case R.id.iv_jiahaoyou:
                groupBean.IsOpenAddFriendFromTeam = !groupBean.IsOpenAddFriendFromTeam;
                if (groupBean.IsOpenAddFriendFromTeam) {
                    iv_jiahaoyou.setImageResource(R.mipmap.kaiguan_1);
                    presenter.SetIsCanAddFriendFromTeam(rootView, groupBean.Id, 0);
                } else {
                    iv_jiahaoyou.setImageResource(R.mipmap.kaiguan_0);
                    presenter.SetIsCanAddFriendFromTeam(rootView, groupBean.Id, 1);
                }
                break;
            case R.id.iv_yaoqing:
                groupBean.IsOpenYaoQing = !groupBean.IsOpenYaoQing;
                if (groupBean.IsOpenYaoQing) {
                    iv_yaoqing.setImageResource(R.mipmap.kaiguan_1);
                    presenter.SetIsOpenYaoQing(rootView, groupBean.Id, 0);
                } else {
                    iv_yaoqing.setImageResource(R.mipmap.kaiguan_0);
                    presenter.SetIsOpenYaoQing(rootView, groupBean.Id, 1);
                }
                break;
            case R.id.iv_jinyan:
                groupBean.IsStopTalk = !groupBean.IsStopTalk;
                if (groupBean.IsStopTalk) {
                    iv_jinyan.setImageResource(R.mipmap.kaiguan_1);
                    presenter.SetTeamStopTalk(rootView, groupBean.Id, 0);
                } else {
                    iv_jinyan.setImageResource(R.mipmap.kaiguan_0);
                    presenter.SetTeamStopTalk(rootView, groupBean.Id, 1);
                }
                break;
            case R.id.ll_group_guanli:
                // The whole GroupBean, with any flags changed above, is passed on, while the next
                // case passes only the id under the key "Id".
                startActivity(new Intent(getContext(), GroupVipActivity.class).putExtra("groupBean", groupBean));
                break;
            case R.id.ll_group_shenqing:
                startActivity(new Intent(getContext(), RequsetActivity.class).putExtra("Id", groupBean.Id));
                break;
            case R.id.exitTv:
                // The popup's title and text depend on creator status, and its confirm button
                // repeats the same check to choose between dismissing and leaving.
                if (groupBean.TeamCreater.equals(UserUtil.getUser().Id)) {
                    showPopwindowDel(getContext(), "解散群组", "确定要解散该群组吗？");
                } else {
                    showPopwindowDel(getContext(), "退出群组", "确定要退出该群组吗？");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the badge is fetched again whenever the
        // screen returns to the foreground, such as after the screens it opens.
        getJoinRequest();
    }

    private void getJoinRequest() {
        new SubscriberRes<ArrayBean<UserBean>>(rootView, Net.getService().WaitJoinTeamList(groupBean.Id)) {
            @Override
            public void onSuccess(ArrayBean<UserBean> bean) {
                // The badge shows the list size as text, so four entries show "4"; a null bean, a
                // null list or an empty list hides it instead of showing zero.
                if (bean == null || bean.query == null || bean.query.size() <= 0) {
                    seal_num1.setVisibility(View.GONE);
                } else {
                    seal_num1.setVisibility(View.VISIBLE);
                    seal_num1.setText(bean.query.size() + "");
                }
            }



            @Override
            public void completeDialog() {
                super.completeDialog();
            }
        };
    }


    /**
     * success and verification are StateView callbacks left empty, so this screen takes no action
     * on them.
     */
    @Override
    public void success() {

    }

    @Override
    public void verification() {

    }

    /**
     * 弹出退出或解散群组的确认框
     *
     * @param context
     * @param titleStr 标题
     * @param content 提示内容
     */
    public void showPopwindowDel(Context context, String titleStr, String content) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root size parameters are not applied; the
        // PopupWindow's MATCH_PARENT size governs instead and makes it a full-screen overlay.
        View view = inflater.inflate(R.layout.ui_pop_delect, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置popWindow可获得焦点
        window.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable background = new ColorDrawable(0x38000000);
        // 设置popWindow的背景
        window.setBackgroundDrawable(background);
        // 设置popWindow的显示和消失动画
        window.setAnimationStyle(R.style.Animation_Popup);
        // 以tv_head为锚点显示
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextUtil.setText(tv_title, titleStr);
        TextUtil.setText(tv_content, content);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        // Creator status is checked again at tap time: a matching id calls DismissGroup, any other
        // calls OutTeamSelf, both with the group id and TeamCode, and the popup closes after the
        // call.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupBean.TeamCreater.equals(UserUtil.getUser().Id)) {
                    presenter.DismissGroup(rootView, groupBean.Id, groupBean.TeamCode);
                } else {
                    presenter.OutTeamSelf(rootView, groupBean.Id, groupBean.TeamCode);
                }
                window.dismiss();
            }
        });


        // Tapping ll_setting closes the popup just as tv_no does, so there are two ways to cancel
        // and only tv_sure reaches the presenter.
        LinearLayout ll_setting = view.findViewById(R.id.ll_setting);
        // 设置按钮的点击事件
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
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
}
