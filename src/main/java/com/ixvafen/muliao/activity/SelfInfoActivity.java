/*
 * Shows a user's profile and lets the signed-in user edit their own. initAllMembersView compares
 * the "fid" extra with the stored user's Id to choose which rows are visible and which presenter
 * load to start. The loaded UserBean arrives through model, which fills the labels and keeps the
 * head image URL. message handles every bound click and gates the edit actions on the same Id
 * check. A new avatar chosen by the user returns through onActivityResult for upload, while
 * another user's avatar opens full-screen in showPictureDialog.
 */
package com.ixvafen.muliao.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.PicturePageAdapter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.SelfInfoPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.wheel.AddressInitTask;
import com.ixvafen.muliao.wheel.AddressPicker;
import com.ixvafen.muliao.widget.ViewPagerFixed;
import com.ixvafen.muliao.widget.dialog.SexSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class SelfInfoActivity extends ToolBarActivity<SelfInfoPresenter> implements EntityView<UserBean> {
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_qianming)
    TextView tv_qianming;
    @Bind(R.id.tv_exit)
    TextView tv_exit;
    @Bind(R.id.ll_erweima)
    LinearLayout ll_erweima;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_adress)
    TextView tvAdress;
    @Bind(R.id.ll_adress)
    LinearLayout llAdress;
    @Bind(R.id.ll_qianming)
    LinearLayout llQianming;
    @Bind(R.id.ll_mima)
    LinearLayout llMima;
    /**
     * Stays null until model runs, so QR-code clicks do nothing before the profile has loaded.
     */
    public UserBean userBean;
    public String id;
    public String from;
    /**
     * Holds one entry, the head image URL, and is rebuilt on each model call. It is what the
     * full-screen viewer shows for another user's avatar.
     */
    public ArrayList<String> mListPicPath;
    public ViewPagerFixed pager;
    public Dialog mDialog;

    @Override
    public SelfInfoPresenter createPresenter() {
        return new SelfInfoPresenter();
    }

    @Override
    protected String provideTitle() {
        return "个人资料";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_sefinfo;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        from = getIntent().getStringExtra("from");
        id = getIntent().getStringExtra("fid");
        // A missing "fid" extra leaves id null, and equals(null) is false, so that case is treated
        // as viewing another user. Exit, QR code and password rows are then hidden and the
        // friend's data is fetched.
        if (!UserUtil.getUser().Id.equals(id)) {
            tv_exit.setVisibility(View.GONE);
            ll_erweima.setVisibility(View.GONE);
            llMima.setVisibility(View.GONE);
            presenter.getFriend(rootView, id);
        } else {
            ll_erweima.setVisibility(View.VISIBLE);
            // On the user's own profile, the exit row appears only when the "from" extra is
            // literally "from".
            if ("from".equals(from)) {
                tv_exit.setVisibility(View.VISIBLE);
            } else {
                tv_exit.setVisibility(View.GONE);
            }
            presenter.getSelfInfo(rootView);
        }
    }

    @OnClick({R.id.iv_head, R.id.tv_exit, R.id.ll_sex, R.id.ll_erweima, R.id.ll_qianming, R.id.ll_adress, R.id.ll_mima, R.id.ll_name})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_adress:
                if (UserUtil.getUser().Id.equals(id)) {
                    AddressInitTask task = new AddressInitTask(this, false,tvAdress);
                    task.setListener(new AddressPicker.OnAddressPickListener() {
                        @Override
                        public void onAddressPicked(String province, String city, String county) {
                            // The address is built by plain concatenation with no separator. For
                            // example, province "A", city "B" and a null county give "AB", while
                            // county "C" gives "ABC".
                            if (county==null) {
                                presenter.UpdateAdress(rootView, province + city);
                            } else {
                                presenter.UpdateAdress(rootView, province + city + county);
                            }
                        }
                    });
                    task.execute();
                }
                break;
            case R.id.ll_mima:
                startActivity(ChangeActivity.class);
                break;
            case R.id.ll_name:
                if (UserUtil.getUser().Id.equals(id)) {
                    presenter.dialog(tv_name, 0, 10);
                }
                break;
            case R.id.ll_qianming:
                if (UserUtil.getUser().Id.equals(id)) {
                    presenter.dialog(tv_qianming, 1, 20);
                }
                break;
            case R.id.ll_erweima:
                if (userBean != null) {
                    startActivity(new Intent(this, ErWeiMaActivity.class).putExtra("id", userBean.Id).putExtra("image",
                            userBean.HeadUrl).putExtra("name", userBean.NickName).putExtra("erweima", userBean
                            .QrCode));
                }
                break;
            case R.id.iv_head:
                if (UserUtil.getUser().Id.equals(id)) {
                    // Changing the user's own avatar first needs the camera and storage
                    // permissions. On grant, presenter.config is called with this activity. A
                    // denial closes the whole screen instead of just skipping the change.
                    PermissionCompat.create(SelfInfoActivity.this).permissions(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).retry(true).callBack(new OnRequestPermissionsCallBack() {
                        @Override
                        public void onGrant() {
                            presenter.config(SelfInfoActivity.this);
                        }

                        @Override
                        public void onDenied(String permission, boolean isNeverAskAgain) {
                            finish();
                        }
                    }).build().request();
                } else {
                    // For other users the head image opens in the full-screen viewer at index 0 of
                    // mListPicPath.
                    showPictureDialog(0, mListPicPath);
                }
                break;
            case R.id.tv_exit:
                // Logging out clears the stored user and finishes MainActivity through its static
                // reference when one is set. It then finishes this screen and opens the login
                // screen.
                UserUtil.removeUserInfo();
                if (MainActivity.mMainActivity != null) {
                    MainActivity.mMainActivity.finish();
                }
                finish();
                startActivity(LoginActivity.class);
                break;
            case R.id.ll_sex:
                // Text other than "男" or "女", such as an empty label before data loads, falls back
                // to 0. The mapping of "男" to 0 and "女" to 1 matches both model and onSelect.
                int sex = 0;
                if ("男".equals(tvSex.getText().toString().trim()))sex = 0;
                else if("女".equals(tvSex.getText().toString().trim()))sex = 1;
                new XPopup.Builder(getContext()).asCustom(new SexSelectDialog(getContext(), sex,
                        new SexSelectDialog.IOnSexSelect() {
                            @Override
                            public void onSelect(int ssex) {
                                // The label changes at once, before the server replies, and is not
                                // reverted if UpdateSex fails in the shown code.
                                if (ssex == 0) tvSex.setText("男");
                                else tvSex.setText("女");
                                UpdateSex(ssex);
                            }
                        })).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 with RESULT_OK and non-null data is handled. Only the first
        // selected item's cropped path is uploaded.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    presenter.UploadImgByFile(rootView, selectList.get(0).getCutPath(), 0);
                }
            }
        }
    }

    @Override
    public void model(UserBean userBean) {
        this.userBean = userBean;
        if (this.userBean != null) {
            if (tv_name != null) TextUtil.setText(tv_name, userBean.NickName);
            if (tv_id != null) TextUtil.setText(tv_id, userBean.UserCode);
            if (tv_qianming != null) TextUtil.setText(tv_qianming, userBean.PersonalSign);
            if (!isFinishing()) TextUtil.getImagePath(SelfInfoActivity.this, userBean.HeadUrl, iv_head, 1);
            if (tv_phone != null) TextUtil.setText(tv_phone, userBean.Mobile);
            if (tvAdress != null) TextUtil.setText(tvAdress, userBean.Address);
            if (tvSex != null) {
                // Sex values other than 0 or 1 leave the label with its previous text.
                if (userBean.Sex == 0 ) tvSex.setText("男");
                else if (userBean.Sex == 1 ) tvSex.setText("女");
            }
            mListPicPath = new ArrayList<>();
            mListPicPath.add(userBean.HeadUrl);
        }
    }


    /**
     * Builds a new full-screen dialog on each call and replaces mDialog. The window is sized to
     * the display's full height and width, and the content is the screen's pixel width wide. The
     * pager opens at position. The fullscreen flag is set before show and cleared on a tap just
     * before dismissal.
     */
    public void showPictureDialog(int position, ArrayList<String> picPath) {
        mDialog = new Dialog(getContext(), R.style.PictureDialog);
        Window window = mDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 1.0); // 高度设置为屏幕的高度
        lp.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕的宽度
        window.setAttributes(lp);
        View view = View.inflate(getContext(), R.layout.picture_dialog, null);
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(view, params);
        pager = view.findViewById(R.id.gallery01);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The adapter gets the given list as it is. With the single-entry mListPicPath, position 0
        // is the only page.
        PicturePageAdapter adapter = new PicturePageAdapter(picPath, getContext());
        pager.setAdapter(adapter);
        pager.setPageMargin(0);
        pager.setCurrentItem(position);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        mDialog.show();
        adapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Creates a subscriber around the UpdateSex service call without keeping a reference to it.
     * Success shows a toast. completeDialog is overridden with an empty body, so that step does
     * nothing here.
     */
    public void UpdateSex(int sex) {
        new SubscriberRes<String>(rootView, Net.getService().UpdateSex(sex)) {
            @Override
            public void onSuccess(String s) {
                ToolsUtils.toast(SelfInfoActivity.this.getContext(), "修改成功");
            }

            @Override
            public void completeDialog() {

            }
        };
    }

}
