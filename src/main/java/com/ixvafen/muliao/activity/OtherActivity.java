/*
 * Shows another user's profile and, depending on the viewer's group role, lets them send a friend
 * request or remove the user from a group. initAllMembersView reads the user, source label, friend
 * id and group from the intent extras. If a user was passed, it fills the views at once; with only
 * a friend id, it asks the presenter for the user, and model fills the same views. Tapping the
 * avatar opens a full-screen pager over mListPicPath, which both paths build. The add tap goes to
 * the presenter and the remove tap to TiChu.
 */
package com.ixvafen.muliao.activity;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.PicturePageAdapter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.OtherPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.ViewPagerFixed;
import com.ixvafen.muliao.widget.dialog.DeleteMemberDialog;

import java.util.ArrayList;

public class OtherActivity extends ToolBarActivity<OtherPresenter> implements EntityView<UserBean> {

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_from)
    TextView tv_from;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_zhanghao)
    TextView tv_zhanghao;
    @Bind(R.id.tv_qianming)
    TextView tv_qianming;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.tv_yichu)
    TextView tv_yichu;

    /**
     * The user on screen. It is set from the intent or by model, and the remove action reads its
     * Id.
     */
    public UserBean userBean;
    public String friendid;
    public GroupBean mGroupBean;
    /**
     * Holds one image path, built from BigHeadUrl when that is non-empty and from HeadUrl
     * otherwise. It stays null until a user is known.
     */
    public ArrayList<String> mListPicPath;
    public ViewPagerFixed pager;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_other;
    }

    @Override
    protected String provideTitle() {
        return "详细资料";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public OtherPresenter createPresenter() {
        return new OtherPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The "userBean" and "groupbean" extras are Serializable, and a missing extra yields null.
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        String from = getIntent().getStringExtra("from");
        friendid = getIntent().getStringExtra("friendid");
        mGroupBean = (GroupBean) getIntent().getSerializableExtra("groupbean");
        TextUtil.setText(tv_from, from);
        if (userBean != null) {
            TextUtil.setText(tv_nickname, userBean.NickName);
            if (mGroupBean != null) {
                // Group managers, and the group creator (matched against the logged-in user's Id),
                // see the account code plus both the add and remove actions. Other group members
                // see none of the three. Outside a group, the account code and add are shown and
                // remove is hidden.
                if (mGroupBean.IsManager || mGroupBean.TeamCreater.equals(UserUtil.getUser().Id)) {
                    TextUtil.setText(tv_zhanghao, "账号：" + userBean.UserCode);
                    tv_add.setVisibility(View.VISIBLE);
                    tv_zhanghao.setVisibility(View.VISIBLE);
                    tv_yichu.setVisibility(View.VISIBLE);
                } else {
                    tv_add.setVisibility(View.GONE);
                    tv_zhanghao.setVisibility(View.GONE);
                    tv_yichu.setVisibility(View.GONE);
                }
            } else {
                TextUtil.setText(tv_zhanghao, "账号：" + userBean.UserCode);
                tv_zhanghao.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_yichu.setVisibility(View.GONE);
            }
            TextUtil.setText(tv_qianming, userBean.PersonalSign);
            TextUtil.getImagePath(getContext(), userBean.HeadUrl, iv_head, 6);
            mListPicPath = new ArrayList<String>();
            // If BigHeadUrl is empty and HeadUrl is "a.jpg", getImagePaths receives "a.jpg".
            mListPicPath.add(TextUtil.getImagePaths(StringUtil.isEmpty(userBean.BigHeadUrl) ? userBean.HeadUrl : userBean.BigHeadUrl));
        } else if (!StringUtil.isEmpty(friendid)) {
            // With only a friend id, nothing about the user is shown yet. model fills the views
            // from the UserBean it is given.
            presenter.getFriend(rootView, friendid);
        }
        // after the branches above, so that they don't show again what the flag hides
        if (getIntent().getBooleanExtra("noAddFriend", false)) {
            tv_add.setVisibility(View.GONE);
           tv_zhanghao.setVisibility(View.GONE);
        }

    }

    public  Dialog mDialog;

    /**
     * This is the single click handler for all three views, and the view id picks the action.
     */
    @OnClick({R.id.iv_head, R.id.tv_add, R.id.tv_yichu}) protected void message(View btn) {
        switch (btn.getId()) {
            case R.id.iv_head:
                showPictureDialog(0, mListPicPath);
                break;
            case R.id.tv_add:
                // ignore repeated taps within MIN_CLICK_DELAY_TIME
                long currentTime = System.currentTimeMillis();
                // A lastClickTime of 0 means no earlier tap. With taps at 10000 ms and 11500 ms,
                // the gap of 1500 is under 2000, so the second tap is ignored; a tap at 12000 ms
                // passes. Because lastClickTime is static, this window is shared by every instance
                // of this activity in the process.
                if (lastClickTime == 0 || (currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    presenter.ApplyFriend(rootView, getContext(), friendid);
                }
                break;
            case R.id.tv_yichu:
                new XPopup.Builder(getContext())
                        .asCustom(new DeleteMemberDialog(getContext(), "移除", "您确定要将该成员移出群聊吗？", new DeleteMemberDialog.IOnbuttonClick() {
                            @Override
                            public void onSure() {
                                // This runs only after the dialog is confirmed, and it passes the
                                // shown user's Id and the group's Id.
                                TiChu(rootView, userBean.Id, mGroupBean.Id);
                            }
                        }))
                        .show();
                break;
        }
    }

    /**
     * The time is in milliseconds, compared with differences between System.currentTimeMillis
     * readings.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private static long lastClickTime;

    public void TiChu(View rootView, String userid, String teamid) {
        // The signature is the MD5 of a fixed prefix followed by "idlist", the user id, "teamid"
        // and the team id, in that order. Changing the order or the labels changes the digest. The
        // SubscriberRes is not kept; a success shows a toast, and completeDialog does nothing.
        new SubscriberRes<String>(rootView, Net.getService().TiChu(userid, teamid, HttpUtils.getMD5("YOUR_MD5_KEY" + "idlist" + userid + "teamid" + teamid))) {
            @Override
            public void onSuccess(String model) {
                ToolsUtils.toast(OtherActivity.this.getContext(), "已将该成员移出群聊");
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    @Override
    public void model(UserBean userBean) {
        // Replacing the stored user means a later remove uses this user's Id. The image list is
        // rebuilt the same way as in initAllMembersView.
        this.userBean = userBean;
        mListPicPath = new ArrayList<String>();
        mListPicPath.add(TextUtil.getImagePaths(StringUtil.isEmpty(userBean.BigHeadUrl) ? userBean.HeadUrl : userBean.BigHeadUrl));
        TextUtil.setText(tv_nickname, userBean.NickName);
        // These branches repeat the visibility rules of initAllMembersView, so a change to one set
        // of rules must be made in both.
        if (mGroupBean != null) {
            if (mGroupBean.IsManager || mGroupBean.TeamCreater.equals(UserUtil.getUser().Id)) {
                TextUtil.setText(tv_zhanghao, "账号：" + userBean.UserCode);
                tv_add.setVisibility(View.VISIBLE);
                tv_zhanghao.setVisibility(View.VISIBLE);
                tv_yichu.setVisibility(View.VISIBLE);
            } else {
                tv_add.setVisibility(View.GONE);
                tv_zhanghao.setVisibility(View.GONE);
                tv_yichu.setVisibility(View.GONE);
            }
        } else {
            TextUtil.setText(tv_zhanghao, "账号：" + this.userBean.UserCode);
            tv_zhanghao.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_yichu.setVisibility(View.GONE);
        }
        TextUtil.setText(tv_qianming, userBean.PersonalSign);
        TextUtil.getImagePath(getContext(), userBean.HeadUrl, iv_head, 6);
    }

    public void showPictureDialog(int position, ArrayList<String> mListPicPath) {
        // Each call builds a new dialog and replaces mDialog.
        mDialog = new Dialog(getContext(), R.style.PictureDialog);
        Window dialogWindow = mDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The multiplier of 1.0 keeps the window exactly at the display's height and width.
        p.height = (int) (d.getHeight() * 1.0); // 高度设置为屏幕高度
        p.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        // 让界面自适应屏幕
        View view = View.inflate(getContext(), R.layout.picture_dialog, null);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The content width is forced to the screen width in pixels, and the height fills the
        // parent.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(view, params);
        pager = view.findViewById(R.id.gallery01);
        // All three callbacks are empty, so page changes are not tracked.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        PicturePageAdapter adapter = new PicturePageAdapter(mListPicPath, getContext());
        pager.setAdapter(adapter);
        pager.setPageMargin(0);
        // position selects the first page shown; the avatar tap passes 0, the only entry in the
        // list.
        pager.setCurrentItem(position);
        // The fullscreen flag hides the status bar while the dialog is up, and it is cleared again
        // before dismissing.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.show();
        // The listener is attached after show, and tapping any picture closes the dialog.
        adapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mDialog.dismiss();
            }
        });
    }
}
