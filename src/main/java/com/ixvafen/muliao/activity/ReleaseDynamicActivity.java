/*
 * Lets the user write a text post with either images or one video, pick a location, and send it
 * through ReleaseDynamicPresenter. The intent's "releaseType" ("image" or "video") fixes the mode
 * once in initAllMembersView. That mode decides which preview area shows, the picker label and the
 * type code later sent with the post. Picker and address results come back through
 * onActivityResult and are kept in selectList, videoFilePath and tvAddress. Tapping the toolbar's
 * publish button reads those values, checks them and starts the upload, and the success() view
 * callback shows a confirmation and closes the screen.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.RelseaseAdapter;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.presenter.ReleaseDynamicPresenter;
import com.ixvafen.muliao.utils.GlideLoadUtils;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamicActivity extends ToolBarActivity<ReleaseDynamicPresenter> implements StateView {
    public static final int ANIM_DURATION = 300;
    @Bind(R.id.rl_shipin)
    RelativeLayout rlShipin;
    @Bind(R.id.recycle_view)
    RecyclerView recycleView;
    @Bind(R.id.ll_select_file)
    LinearLayout llSelectFile;
    @Bind(R.id.tv_select_file)
    TextView tvSelectFile;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.et_dynamic_content)
    EditText etDynamicContent;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.iv_shipin)
    ImageView ivShipin;
    /**
     * Images chosen so far, across all picker rounds. The check in onActivityResult keeps it at
     * nine or fewer, and the adapter callbacks read it for preview and delete.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Latest video picker result; only its first entry is used.
     */
    private List<LocalMedia> selectVideoList;
    private RelseaseAdapter mDongImageAdapter;
    private String mReleaseType;
    /**
     * Values handed to the presenter on upload; content and address are refreshed from the views
     * on each publish tap, and type is set by the mode.
     */
    String imagePath, videoImage, videopath, videoFilePath, videoDuration, content, address, type, pathlist, smallImage;

    @Override
    public ReleaseDynamicPresenter createPresenter() {
        return new ReleaseDynamicPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        selectVideoList = new ArrayList<>();
        // tv_edit comes from ToolBarActivity; here it becomes the visible publish button, and its
        // clicks reach onViewClicked.
        tv_edit.setText("发布");
        tv_edit.setVisibility(View.VISIBLE);
        // The location starts from the value held by BaseApp's model and can be replaced by the
        // address picker result.
        TextUtil.setText(tvAddress, BaseApp.getModel().getWeizhi());
        // Any value other than "image" or "video" leaves type null and makes the picker and
        // publish branches below do nothing.
        mReleaseType = getIntent().getStringExtra("releaseType");
        if ("image".equals(mReleaseType)) {
            rlShipin.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            tvSelectFile.setText("选择图片");
            type = "0";
        } else if ("video".equals(mReleaseType)) {
            rlShipin.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            tvSelectFile.setText("选择视频");
            type = "1";
        }

        rlShipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens only after a video has been chosen, because videoFilePath is set
                // only by the 289 result.
                if (!StringUtil.isEmpty(videoFilePath)) {
                    PictureSelector.create(ReleaseDynamicActivity.this).externalPictureVideo(videoFilePath);

                }
            }
        });
    }


    @Override
    protected String provideTitle() {
        return "发布动态";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_release_dynamic;

    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick({R.id.ll_select_file, R.id.ll_address, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_file:
                if ("image".equals(mReleaseType)) {
                    setImage();
                } else if ("video".equals(mReleaseType)) {
                    setVideo();
                }
                break;
            case R.id.ll_address:
                Intent intent = new Intent(getContext(), SelectAddressActivity.class);
                intent.putExtra("from", "rizhi");
                // Request code 10001 is matched in onActivityResult, where the returned "address"
                // extra replaces the shown location.
                startActivityForResult(intent, 10001);
                break;
            case R.id.tv_edit:
                content = etDynamicContent.getText().toString();
                address = tvAddress.getText().toString();
                // Empty text blocks both modes before any media check, so the user sees the
                // content message first even with no media chosen.
                if (!TextUtils.isEmpty(content)) {
                    if ("image".equals(mReleaseType)) {
                        if (selectList.size() > 0) {

                            // Uploads the compressed file of each image, which the picker produces
                            // because setImage turns compression on.
                            ArrayList<String> fileList = new ArrayList<>();
                            for (int i = 0; i < selectList.size(); i++) {
                                fileList.add(selectList.get(i).getCompressPath());
                            }
                            // The progress dialog is shown just before the presenter call, and
                            // only once all checks have passed.
                            showDialog();
                            presenter.UploadImgByFile(rootView, fileList, content, pathlist, videoImage, videopath, videoDuration, smallImage, address, type);

                        } else {
                            ToolsUtils.toast(getContext(), "请至少选择一张图片");
                        }

                    } else if ("video".equals(mReleaseType)) {
                        // A video counts as chosen only once the 289 result has stored its path.
                        if (!StringUtil.isEmpty(videoFilePath)) {
                            showDialog();
                            presenter.UploadVideoByFile(rootView, videoDuration, videoFilePath, content, pathlist, videoImage, videopath, videoDuration, smallImage, address, type);

                        } else {
                            ToolsUtils.toast(getContext(), "请先选择一个视频");
                        }


                    }
                } else {
                    toast("内容不能为空");
                }


                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled pickers return a result other than RESULT_OK and leave all state untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                    if (selectList != null && images != null) {
                        // The limit counts images already kept plus the new batch, and a batch
                        // that would go past nine is refused whole. With 6 kept and 4 picked, 10 >
                        // 9 shows the toast and none of the 4 are added.
                        if (selectList.size() + images.size() > 9) {
                            ToolsUtils.toast(getContext(), "最多选择九张图片");
                        } else {
//                           初始化适配器
                            selectList.addAll(images);

                            // The adapter, the three-column grid and the preview and delete
                            // callbacks are set up once, on the first accepted batch; later
                            // batches only refresh the data.
                            if (mDongImageAdapter == null) {
                                mDongImageAdapter = new RelseaseAdapter(getContext(), new RelseaseAdapter.IOnImageAction() {
                                    @Override
                                    public void onImageSee(int position) {
//                                      跳转到预览大图页面
                                        PictureSelector.create(ReleaseDynamicActivity.this)
                                                .themeStyle(R.style.picture_default_style)
                                                .openExternalPreview(position, selectList);

                                    }

                                    // Deleting removes the image from selectList itself, so the
                                    // nine-image count and the upload list shrink with it. The
                                    // adapter is then handed the list again to redraw.
                                    @Override
                                    public void onImageDelete(int position) {
                                        selectList.remove(position);
//                                      刷新页面
                                        mDongImageAdapter.addDatas(selectList, 1);
                                    }
                                });
                                recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                                recycleView.setAdapter(mDongImageAdapter);
                                recycleView.setVisibility(View.VISIBLE);
                            }
                            // The full list is passed each time, not just the newly added images.
                            mDongImageAdapter.addDatas(selectList, 1);
                        }
                    }
                    break;
                case 289:
                    // 视频选择的结果回调
                    selectVideoList = PictureSelector.obtainMultipleResult(data);
                    if (selectVideoList != null) {
                        if (selectVideoList.size() > 0) {

                            // Only the first selected video is kept; picking again replaces
                            // videoFilePath and the thumbnail rather than adding to them.
                            rlShipin.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.VISIBLE);
                            videoFilePath=selectVideoList.get(0).getPath();
                            GlideLoadUtils.getInstance().glideLoad(getContext(), selectVideoList.get(0).getPath(),
                                    ivShipin, 1);

                        }
                    }
                    break;
                case 10001:
                    //获取选择的位置
                    String address = data.getStringExtra("address");
                    // The picker's address replaces the shown location, and publish reads it back
                    // from tvAddress.
                    TextUtil.setText(tvAddress, address);
                    break;

            }
        }
    }

    /**
     * StateView callback that shows a publish confirmation and closes the screen.
     */
    @Override
    public void success() {
        toast("发布成功");
        finishActivity();
    }

    @Override
    public void verification() {

    }

    //选择图片
    private void setImage() {
        // Opens the image gallery for one to nine images, with camera, preview and compression on
        // and cropping off. The result comes back under PictureConfig.CHOOSE_REQUEST. The cap of
        // nine applies to each pick, and onActivityResult applies it again to the running total.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 可预览图片
                .isCamera(true)// 显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 不裁剪
                .compress(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(1, 1)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //选择视频
    public void setVideo() {
        // Opens the gallery for a single video, limited to clips of 10 to 15 seconds with
        // 10-second recording. The choice comes back under request code 289, which
        // onActivityResult handles.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .videoQuality(0)
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .recordVideoSecond(10)//视频秒数录制
                .isDragFrame(false)
                .compress(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .isDragFrame(true)
                .forResult(289);

    }
}
