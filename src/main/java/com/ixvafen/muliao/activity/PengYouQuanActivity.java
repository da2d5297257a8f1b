/*
 * Shows the friend-circle feed: a header with the user's cover, avatar and name above a paged list
 * of posts, built on SwipeRefreshActivity with a PengYouQuanPresenter and PengYouQuanAdapter.
 * Comments and replies share one input panel. Either the adapter calls showReplyInput or a local
 * broadcast with action android.intent.action.PINGLUN opens it, and both store the post id, list
 * position and reply user id in shared fields that the send button later passes to
 * presenter.CommentDongTai. Tapping the cover opens a panel for choosing a new background, which
 * is cropped and uploaded in onActivityResult.
 */
package com.ixvafen.muliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.rey.material.widget.Button;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.PengYouQuanAdapter;
import com.ixvafen.muliao.base.SwipeRefreshActivity;
import com.ixvafen.muliao.beans.DynamicBean;
import com.ixvafen.muliao.presenter.PengYouQuanPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.PengYouQuanView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

/**
 * 朋友圈界面
 */

public class PengYouQuanActivity extends SwipeRefreshActivity<PengYouQuanPresenter, PengYouQuanAdapter, DynamicBean.SumDataBean>
        implements PengYouQuanView<DynamicBean.SumDataBean>, PengYouQuanAdapter.ReplyInput {

    /**
     * Kept as a field so onDestroy can unregister the receiver through the same manager that
     * registered it.
     */
    public LocalBroadcastManager broadcastManager;

    /**
     * These four views are filled in by the view binder; inputRl is the comment panel and
     * llChangebg the background-change panel, and both are toggled between VISIBLE and GONE.
     */
    @Bind(R.id.btn_sendComment)
    Button btnSendComment;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.input_rl)
    RelativeLayout inputRl;
    @Bind(R.id.ll_changebg)
    LinearLayout llChangebg;

    /**
     * Stays null until createLocalBroadcastManager runs, which is why onDestroy checks it before
     * unregistering.
     */
    public BroadcastReceiver mItemViewListClickReceiver;

    public int type;
    public String friendid;

    /**
     * These header views come from the inflated header layout in provideAdapter, not from the
     * binder, so they are null before the adapter is provided.
     */
    ImageView ivBg, ivHead, ivCol, ivFanhui;
    TextView tvName;


    @Override
    protected String provideTitle() {
        return "发现";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_pengyouquan;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Registers the comment broadcast receiver before the first page load, so the adapter can
     * already open the input panel while the list fills.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        createLocalBroadcastManager();
        presenter.getList(rootView, page, count);
    }

    /**
     * Asks the base class for a refresh on every resume, so the list is requested again after
     * coming back from a screen such as ReleaseDynamicActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestDataRefresh();
    }

    @Override
    protected PengYouQuanAdapter provideAdapter() {

        // The "type" extra defaults to 0 when absent and goes to the presenter before the adapter
        // exists, so the first list request already uses it.
        type = getIntent().getIntExtra("type", 0);
        presenter.setType(type);
        presenter.setFriendid(UserUtil.getUser().Id);

        // The header is inflated with a null parent and handed to the adapter, which shows it
        // above the posts.
        View header = View.inflate(getContext(), R.layout.head_pengyouquan, null);
        ivBg = header.findViewById(R.id.iv_bg);
        ivHead = header.findViewById(R.id.iv_head);
        tvName = header.findViewById(R.id.tv_name);
        ivCol = header.findViewById(R.id.iv_col);
        ivFanhui = header.findViewById(R.id.iv_back);

        ivFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The camera icon opens a bottom sheet with three choices; both posting choices dismiss
        // the sheet first and open ReleaseDynamicActivity, telling it which kind of post to make
        // through the "releaseType" extra.
        ivCol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnyLayer.with(getContext())
                        .contentView(R.layout.layer_pic)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .contentAnim(new AnyLayer.IAnim() {
                            @Override
                            public long inAnim(View target) {
                                // The returned 300 tells the layer how many milliseconds the
                                // animation lasts and matches the duration passed to AnimHelper.
                                AnimHelper.startBottomInAnim(target, 300);
                                return 300;
                            }

                            @Override
                            public long outAnim(View target) {
                                AnimHelper.startBottomOutAnim(target, 300);
                                return 300;
                            }
                        })
                        .onClick(R.id.tv_pic, new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                                anyLayer.dismiss();
                                Intent intent = new Intent(getContext(), ReleaseDynamicActivity.class);
                                intent.putExtra("releaseType", "image");
                                startActivity(intent);
                            }
                        })
                        .onClick(R.id.tv_album, new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                                anyLayer.dismiss();
                                Intent intent = new Intent(getContext(), ReleaseDynamicActivity.class);
                                // This option sends "video", while the tv_pic option sends
                                // "image".
                                intent.putExtra("releaseType", "video");
                                startActivity(intent);
                            }
                        })
                        .onClick(R.id.tv_cancel, new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                                anyLayer.dismiss();
                            }
                        })
                        .show();
            }
        });

        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows the background panel; the image picking itself starts from tv_changbg
                // in onViewClicked.
                llChangebg.setVisibility(View.VISIBLE);
            }
        });

        // The activity is passed both in the constructor and through setReplyInput, and the
        // adapter also gets the presenter so it can make its own requests.
        PengYouQuanAdapter pengYouQuanAdapter = new PengYouQuanAdapter(getContext(), header, this);
        pengYouQuanAdapter.setPresenter(presenter);
        pengYouQuanAdapter.setReplyInput(this);
        return pengYouQuanAdapter;
    }

    @Override
    public PengYouQuanPresenter createPresenter() {
        return new PengYouQuanPresenter();
    }

    @Override
    public void onscroll(RecyclerView recyclerView, int i, int y) {
        super.onscroll(recyclerView, i, y);
    }


    @Override
    public void onItemClick(View view, int i) {

    }

    /**
     * The code treats adapter position 0 as the header, so post data sits one slot lower; for
     * example a like at adapter position 3 flips mData index 2 and then redraws row 3.
     */
    @Override
    public void updateThis(int position) {
        //改变点赞状态
        adapter.mData.get(position - 1).IsUp = !adapter.mData.get(position - 1).IsUp;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void success(DynamicBean bean) {
        // Fills the header from the top-info part of the response and skips any empty field, so an
        // empty value leaves the header as it was.
        DynamicBean.FrontUserTopInfoModelBean dynamic = bean.FrontUserTopInfoModel;

        if (!TextUtils.isEmpty(dynamic.HeadImg))
            TextUtil.getImagePath(getContext(), dynamic.HeadImg, ivHead, 1);
        if (!TextUtils.isEmpty(dynamic.NickName)) tvName.setText(dynamic.NickName);

        if (!TextUtils.isEmpty(dynamic.BackSpaceImg))
            TextUtil.getImagePath(getContext(), dynamic.BackSpaceImg, ivBg, 2);
    }

    /**
     * Reply state shared by showReplyInput, the broadcast receiver and the send button; whichever
     * of the first two ran last decides where the next comment goes.
     */
    int position;
    String touserid, cid;
    String content;

    /**
     * The reply target is kept only when both name and id are non-null; otherwise touserid is
     * cleared.
     */
    @Override
    public void showReplyInput(String contentID, String replyName, String replyID, int position) {
        inputRl.setVisibility(View.VISIBLE);
        cid = contentID;
        this.position = position;
        if (replyName != null && replyID != null) {
            touserid = replyID;
        } else {
            touserid = null;
        }

    }

    @OnClick({R.id.ll_hide, R.id.tv_changbg, R.id.tv_quxiao, R.id.btn_sendComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sendComment:
                // An empty comment only closes the panel and hides the keyboard; a non-empty one
                // does the same and then sends it.
                content = etComment.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    inputRl.setVisibility(View.GONE);
                    // The keyboard is hidden through the focused view's window token, or through
                    // etComment's token when nothing has focus.
                    if (getCurrentFocus() != null) {
                        ((InputMethodManager) etComment.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {

                        ((InputMethodManager) etComment.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(etComment.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    //请求评论接口
                    inputRl.setVisibility(View.GONE);
                    if (getCurrentFocus() != null) {
                        ((InputMethodManager) etComment.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {

                        ((InputMethodManager) etComment.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(etComment.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    // touserid is null when the comment does not reply to a user, and position is
                    // passed on with the request.
                    presenter.CommentDongTai(rootView, cid, content, touserid, position);
                }

                break;
            case R.id.ll_hide:
                llChangebg.setVisibility(View.GONE);
                break;
            case R.id.tv_changbg:
                //选择图片更换背景
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .glideOverride(800, 400)// glide 加载宽高
                        .withAspectRatio(2, 1)//裁剪图片的比率
                        .isDragFrame(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                // The background panel closes right after the picker starts, so it is already gone
                // when the user returns.
                llChangebg.setVisibility(View.GONE);
                break;
            case R.id.tv_quxiao:
                llChangebg.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片、视频、音频选择结果回调
        List<LocalMedia> selectList;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The crop path is used because cropping is turned on, and index 0 is the only
                    // item since exactly one image is selected.
                    String imgPath = selectList.get(0).getCutPath();
                    //上传图片
                    presenter.UploadImgByFileCofTop(rootView, imgPath, ivBg);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initAllMembersView, so it can still be null if the screen
        // closes before that runs.
        if (mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    //自定义广播
    public void createLocalBroadcastManager() {
        // Builds and registers one local receiver for the comment action; it opens the input
        // panel, fills the reply hint and raises the keyboard.
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PINGLUN");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Extras are read before the action is checked; a missing position becomes 0 and a
                // missing touserid becomes null, which sends a plain comment.
                cid = intent.getStringExtra("id");
                position = intent.getIntExtra("position", 0);
                touserid = intent.getStringExtra("touserid");
                String name = intent.getStringExtra("name");
                switch (intent.getAction()) {
                    case "android.intent.action.PINGLUN":
                        inputRl.setVisibility(View.VISIBLE);
                        // Focusable is set again before requestFocus so the box can take focus
                        // whatever its current state.
                        etComment.setFocusable(true);
                        etComment.setFocusableInTouchMode(true);
                        etComment.requestFocus();
                        // With no name the hint asks for a comment; with a name it reads as a
                        // reply to that user.
                        if (StringUtil.isEmpty(name)) {
                            etComment.setText("");
                            etComment.setHint("请输入评论内容");
                        } else {
                            // The text is cleared in both branches, so an unsent draft from the
                            // last comment is dropped.
                            etComment.setText("");
                            etComment.setHint("回复：" + name);
                        }
                        // Shows the keyboard 200 ms later instead of at once, after the panel has
                        // been made visible and the box focused.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager)
                                        etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(etComment, 0);
                                timer.cancel();// one task: its thread ends here
                            }
                        }, 200);
                        break;
                }
            }
        };
        // Registered with the local manager, so only broadcasts sent inside this app reach it.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
}
