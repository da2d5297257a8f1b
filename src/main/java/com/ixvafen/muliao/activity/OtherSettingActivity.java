/*
 * Chat-info screen for one other user, identified by the "userId" intent extra. On start it asks
 * the presenter for that friend, and model() later fills the name, remark, signature and avatar.
 * All taps go through button(), which either flips local flags that only change visuals or starts
 * an action. Delete and blacklist first show a confirmation popup whose confirm button calls the
 * presenter. The avatar opens a full-screen pager dialog over mListPicPath, which model() fills,
 * so that list is null until the profile has arrived.
 */
package com.ixvafen.muliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.PicturePageAdapter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.SelfInfoPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.ViewPagerFixed;

import java.util.ArrayList;

public class OtherSettingActivity extends ToolBarActivity<SelfInfoPresenter> implements EntityView<UserBean> {

    /**
     * Flipped on each tap of iv_darao and used only to pick its switch image. It is not sent to
     * the presenter from this class.
     */
    public boolean isMian =  false;//免打扰
    public boolean isTop =  false;//置顶
    /**
     * Tracks whether the ll_setting panel is shown. It starts false, so the first tap on iv_col
     * shows the panel.
     */
    public boolean isShow =  false;
    public ViewPagerFixed pager;
    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    @Bind(R.id.iv_darao)
    ImageView iv_darao;
    @Bind(R.id.iv_top)
    ImageView iv_top;
    @Bind(R.id.tv_qianming)
    TextView tv_qianming;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.ll_clean)
    LinearLayout ll_clean;
    /**
     * Holds exactly one entry, the avatar URL, and is rebuilt on every model() call.
     */
    public ArrayList<String> mListPicPath;
    /**
     * Read once in initAllMembersView and passed to every presenter call: fetch, delete, blacklist
     * and dialogs.
     */
    public String userId;
    public Dialog mDialog;
    @Override
    protected String provideTitle() {
        return  "聊天信息";
    }

    @Override
    public SelfInfoPresenter createPresenter() {
        return new SelfInfoPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_other_setting;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // iv_col becomes the "more" button that toggles the ll_setting panel in button().
        iv_col.setVisibility(View.VISIBLE);
        iv_col.setImageResource(R.mipmap.gengduo);
        userId=getIntent().getStringExtra("userId");
        // The profile is loaded asynchronously and delivered back through model(). A missing extra
        // sends a null id.
        presenter.getFriend(rootView,userId);
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick({R.id.ll_bei,R.id.ll_delete,R.id.ll_black, R.id.iv_col, R.id.iv_darao, R.id.iv_top, R.id.iv_head, R.id.ll_clean})
    protected void button(View view) {
     switch (view.getId()){
         case R.id.iv_col:
             // Each tap inverts isShow, so the panel alternates between VISIBLE and GONE.
             isShow=!isShow;
             if (isShow){
                 ll_setting.setVisibility(View.VISIBLE);
             }else{
                 ll_setting.setVisibility(View.GONE);
             }
          break;
         case R.id.iv_darao:
             // isMian starts false, so the first tap shows kaiguan_1 and the next shows kaiguan_0.
             isMian=!isMian;
             if (isMian){
                 iv_darao.setImageResource(R.mipmap.kaiguan_1);
             }else{
                 iv_darao.setImageResource(R.mipmap.kaiguan_0);
             }
          break;
         case R.id.iv_top:
             // Only the flag changes. Both branches are empty, so nothing on screen reflects
             // isTop.
             isTop=!isTop;
             if (isTop){
             }else{
             }
          break;
         case R.id.iv_head:
             // Index 0 is the only valid position because mListPicPath holds just the avatar URL.
             showPictureDialog(0,mListPicPath);
          break;
         case R.id.ll_clean:

          break;
         case R.id.ll_delete:
             // The last argument selects the confirm action: 1 deletes the friend and 2 blacklists
             // them.
             showPopwindowDel(getContext(),"删除好友","确定要删除该好友吗？",1);
             break;
         case R.id.ll_black:
             showPopwindowDel(getContext(),"拉黑好友","确定要将该好友加入黑名单吗？",2);
             break;
         case R.id.ll_bei:
             // tv_name, userId and 15 are handed to the presenter, which decides what the dialog
             // does with them.
             presenter.dialogs(tv_name,userId,15);
             break;
     }
    }

    @Override
    public void model(UserBean model) {
        // With a remark name set, the title shows the remark and a second line shows "昵称：" plus
        // the nickname. Without one, the nickname becomes the title and the second line is hidden.
        if (!StringUtil.isEmpty(model.RemarkName)){
            tv_nickname.setVisibility(View.VISIBLE);
        TextUtil.setText(tv_name, model.RemarkName);
        TextUtil.setText(tv_nickname, "昵称："+model.NickName);
        }else{
        TextUtil.setText(tv_name, model.NickName);
            tv_nickname.setVisibility(View.GONE);
        }
        // A new list replaces the old one, so a later picture dialog shows the avatar from the
        // latest profile.
        mListPicPath =new ArrayList<>();
        mListPicPath.add(model.HeadUrl);
        TextUtil.setText(tv_qianming,model.PersonalSign);
        TextUtil.getImagePath(getContext(), model.HeadUrl,iv_head, 6);
    }

    /**
     * Builds a full-screen confirmation popup from ui_pop_delect, anchored at tv_head. Its two
     * buttons and its outer ll_setting area all dismiss it. Confirm first calls the presenter for
     * userId, choosing the call by type.
     */
    public void showPopwindowDel(Context context, String title, String content, int type) {
        final View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ui_pop_delect, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final PopupWindow window = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A focusable PopupWindow receives key events, so the back key can dismiss it.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x38000000));
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextUtil.setText(tv_title,title);
        TextUtil.setText(tv_content,content);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 1 takes the blacklist branch. For example, type 2 calls
                // AddBlack.
                if (type==1){
                    presenter.DelFriend(rootView,userId);
                } else{
                    presenter.AddBlack(rootView,userId);
                }
                // The popup closes right after the request is sent, without waiting for the
                // presenter's result.
                window.dismiss();
            }
        });

        // This local belongs to the popup's layout and hides the activity field of the same name
        // within this method. Tapping it closes the popup.
        LinearLayout ll_setting = view.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Opens a dialog sized to the whole display that hosts a ViewPager over list, starting at
     * position. A tap on a picture clears full-screen mode and closes the dialog. list is passed
     * straight to PicturePageAdapter.
     */
    public void showPictureDialog(int position, final ArrayList<String> list) {
        mDialog = new Dialog(getContext(), R.style.PictureDialog);
        final android.view.Window window = mDialog.getWindow();
        Display mDisplay = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams mParams = window.getAttributes();
        // Multiplying by 1.0 keeps the full display height and width. For example, 1080×1920 stays
        // 1080×1920.
        mParams.height = (int) (mDisplay.getHeight() * 1.0);
        mParams.width = (int) (mDisplay.getWidth() * 1.0);
        window.setAttributes(mParams);
        View view = View.inflate(getContext(), R.layout.picture_dialog, null);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The content view takes the screen width in pixels and the full height of the dialog
        // window.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(view, params);
        pager = view.findViewById(R.id.gallery01);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        PicturePageAdapter adapter = new PicturePageAdapter(list, getContext());
        pager.setAdapter(adapter);
        pager.setPageMargin(0);
        // position must be a valid page index for list. Callers here pass 0.
        pager.setCurrentItem(position);

        // Full screen is set before show and cleared in the picture click listener before dismiss,
        // so the flag does not outlive the dialog.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.show();
        adapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //消失
                mDialog.dismiss();
            }
        });
    }

}
