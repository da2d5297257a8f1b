/*
 * Collects a group name, description and avatar for the members picked earlier, uploads an image,
 * then asks the presenter to build the group using the returned image URL. The member id list and
 * head image URLs come in as intent extras, and the URLs are composed into one avatar shown in
 * iv_image. On confirm, a photo the user picked is uploaded directly. Otherwise the composed
 * avatar is saved via DownLoadImageView, and the receiver for the XIAZAIWANCHENG local broadcast
 * uploads the file at DownLoadImageView.getPath(). The receiver is registered in
 * initAllMembersView and removed in onDestroy.
 */
package com.ixvafen.muliao.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.nine.DensityUtils;
import com.ixvafen.muliao.nine.SynthesizedImageView;
import com.ixvafen.muliao.presenter.CreateGroupInfoPresenter;
import com.ixvafen.muliao.utils.DownLoadImageView;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateGroupInfoActivity extends ToolBarActivity<CreateGroupInfoPresenter> implements StateView {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.iv_image)
    SynthesizedImageView iv_image;
    @Bind(R.id.et_content)
    EditText et_content;
    public ArrayList<String> imageUrls;
    /**
     * Stays null until onActivityResult stores a picked image's compressed path. It decides
     * between uploading that file and saving the composed avatar.
     */
    private String selectFilePath;
    public String teamphoto;
    public String idlist;
    public String teamname;
    public String teamtxt;
    /**
     * Static, so the 5-second window spans every instance of this screen. Confirming, then
     * reopening the screen and confirming again within 5000 ms, is still refused.
     */
    private static long lastClickTime = 0;

    private final static int MIN_CLICK_DELAY_TIME = 5000;//设置防止重复点击的时间
    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;//本地广播管理器

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "新建群聊";
    }

    @Override
    public CreateGroupInfoPresenter createPresenter() {
        return new CreateGroupInfoPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_creategroupinfo;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        createLocalBroadcastManager();
        idlist = getIntent().getStringExtra("idlist");
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        // 70 dp, converted to pixels, sets both the width and the height of the composed avatar.
        int size = DensityUtils.dp2px(getContext(), 70);
        iv_image.displayImage(imageUrls).synthesizedWidthHeight(size, size).defaultImage(R.mipmap.ic_launcher_round).load();
        // Caps the name at 15 characters; the confirm step separately caps it at 30 bytes.
        et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    @OnClick({
            R.id.iv_image,
            R.id.tv_sure
    })
    protected void message(final View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // Asks for camera and storage permission with retry enabled. presenter.config runs
                // only on grant. A denial finishes the whole screen, which drops anything already
                // entered.
                PermissionCompat.create(this)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onGrant() {
                                presenter.config(CreateGroupInfoActivity.this);
                            }

                            @Override
                            public void onDenied(String permission, boolean isAskNever) {
                                finish();
                            }
                        })
                        .build()
                        .request();
                break;
            case R.id.tv_sure:
                teamname = et_name.getText().toString();
                teamtxt = et_content.getText().toString();
                // Checks run in this order: member list, name, byte length, then click interval.
                // Each failure shows a toast and returns before lastClickTime is set, so a
                // rejected tap does not start the 5-second window.
                if (StringUtil.isEmpty(idlist)) {
                    ToolsUtils.toast(getContext(), "请选择群成员");
                    return;
                }
                if (StringUtil.isEmpty(teamname)) {
                    ToolsUtils.toast(getContext(), "请输入群名称");
                    return;
                }
                // getBytes uses the platform default charset. Under UTF-8 a CJK character takes 3
                // bytes, so 10 such characters (30 bytes) pass and 11 (33 bytes) are refused, even
                // though the length filter allows 15.
                if (teamname.getBytes().length > 30) {
                    ToolsUtils.toast(getContext(), "群名称过长");
                    return;
                }
                long currentTime = System.currentTimeMillis();
                // Zero means no confirm has been accepted yet. A tap 3000 ms after the last
                // accepted one is refused; one at 5000 ms or later is accepted.
                if (lastClickTime != 0 && (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME)) {
                    ToolsUtils.toast(getContext(), "不要频繁点击哦！");
                    return;
                }
                lastClickTime = currentTime;
                if (StringUtil.isEmpty(selectFilePath)) {
                    DownLoadImageView.saveImageToGallery(getContext(), iv_image);
                } else {
                    UploadImgByFile(rootView, selectFilePath, 3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10086 and non-null data is used, and only the
        // first returned item's compressed path is kept.
        if (resultCode == RESULT_OK && requestCode == 10086 && data != null) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            selectFilePath = list.get(0).getCompressPath();
            Glide.with(getContext()).load(selectFilePath).into(iv_image);
        }
    }

    public void UploadImgByFile(final View rootView, String filePath, final int type) {
        File file = new File(filePath);
        // Sends the file as a single multipart form part named "file", labelled image/png whatever
        // its real format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        showDialog();
        // The signature is the MD5 of the key string joined with "type" and the type value. For
        // type 3, the hashed text ends in "type3".
        new SubscriberRes<UserBean>(rootView, Net.getService().UploadImgByFile(type, requestBody, HttpUtils.getMD5("YOUR_SIGN_KEY" + "type" + type))) {
            @Override
            public void onSuccess(UserBean data) {
                dismissDialog();
                // The upload's Url becomes teamphoto and goes to BuildTeam together with idlist,
                // teamname and teamtxt, so the group is requested only after the upload succeeds.
                teamphoto = data.Url;
                presenter.BuildTeam(rootView, idlist, teamname, teamphoto, teamtxt,getContext());
            }

            @Override
            public void completeDialog() {
                // Closes the progress dialog opened before the request; onSuccess closes it as
                // well before building the group.
                dismissDialog();
            }
        };
    }

    @Override
    public void success() {

    }

    @Override
    public void verification() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //设置接收广播的类型
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.XIAZAIWANCHENG");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.XIAZAIWANCHENG":
                        // Uses the same type 3 as a direct upload. teamname and teamtxt are
                        // already filled in by the confirm click that started the save.
                        UploadImgByFile(rootView, DownLoadImageView.getPath(), 3);
                        break;
                }
            }
        };
        //注册广播
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
}
