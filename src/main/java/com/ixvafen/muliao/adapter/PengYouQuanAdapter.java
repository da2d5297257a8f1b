/*
 * Renders a feed of posts in a RecyclerView, one DynamicBean.SumDataBean per row, and opens a
 * full-screen picture pager when a picture is tapped. onBindViewHolder fills the holder's views
 * and picks one of three media layouts: a single large picture, rows of thumbnails built by
 * addImg, or a video cover. It also attaches a fresh CommentSonAdapter and a per-row popup for
 * liking and commenting. onBindViewHolder and addImg share the pictureList and imageList fields,
 * so a row's thumbnails must be built right after pictureList is set for that row. Delete and like
 * requests go to the presenter, commenting goes out as a local broadcast, and avatar and video
 * taps start activities.
 */
package com.ixvafen.muliao.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.OtherInfoActivity;
import com.ixvafen.muliao.activity.PengYouQuanActivity;
import com.ixvafen.muliao.activity.PlayVideoActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.DynamicBean;
import com.ixvafen.muliao.beans.Image;
import com.ixvafen.muliao.presenter.PengYouQuanPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.TimeUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.GridViewForListView;
import com.ixvafen.muliao.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are inflated from R.layout.ui_item_group through createVH, and only rows of view type 1 are
 * filled in onBindViewHolder.
 */
public class PengYouQuanAdapter extends BaseAdapter<PengYouQuanAdapter.PengYouQuanHolder, DynamicBean.SumDataBean> {

    /**
     * Holds the picture list of the row most recently bound through the thumbnail branch; addImg
     * slices it into rows, so its contents change with every such bind.
     */
    public ArrayList<DynamicBean.PicListBean> pictureList = new ArrayList<>();
    private SpannableString spannableString;
    /**
     * Thumbnail columns per row; the row count in onBindViewHolder, the slice bounds in addImg and
     * the flat click index there are all computed from it.
     */
    private int picturesPerRow = 3;
    /**
     * mDialog and pager are replaced by each showPictureDialog call, so they refer to the last
     * picture dialog opened.
     */
    public Dialog mDialog;
    public ViewPagerFixed pager;
    public ArrayList<String> mListPicPath;
    private ReplyInput replyInput;
    /**
     * Receives delete and like requests from row clicks; it must be set through setPresenter
     * before either button in a row is clicked.
     */
    PengYouQuanPresenter presenter;
    /**
     * Supplies the window manager that showPictureDialog uses to size its dialog; only the
     * three-argument constructor assigns it.
     */
    public PengYouQuanActivity pengYouQuanActivity;
    public int index = 0;


    /**
     * Refilled from pictureList at the start of every addImg call; the sublists addImg takes are
     * views over it.
     */
    ArrayList<Image> imageList = new ArrayList<>();

    public void setReplyInput(ReplyInput replyInput) {
        this.replyInput = replyInput;
    }

    public void setPresenter(PengYouQuanPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates an adapter without a footer, without a float header and without an activity.
     */
    public PengYouQuanAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    /**
     * Passes floatHeader on to BaseAdapter, turns the footer off and keeps the activity for sizing
     * the picture dialog.
     */
    public PengYouQuanAdapter(Context context, View floatHeader, PengYouQuanActivity pengYouQuanActivity) {
        super(context, floatHeader);
        setShowFooter(false);
        this.pengYouQuanActivity=pengYouQuanActivity;
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_group;
    }

    @Override
    public PengYouQuanHolder createVH(View itemView) {
        return new PengYouQuanHolder(itemView);
    }

    /**
     * Rows of any view type other than 1 are left untouched here. Every listener is recreated on
     * each bind and captures both group and the raw adapter position p. That p is what the
     * presenter, the comment adapter and the comment broadcast receive, not the index into mData.
     */
    @Override
    public void onBindViewHolder(@NonNull PengYouQuanHolder holder, int p) {
        if (holder.getItemViewType() == 1) {
            // mData is indexed one below the adapter position: p = 1 reads mData.get(0).
            final int position = p - 1;
            final DynamicBean.SumDataBean group = mData.get(position);
            TextUtil.getImagePath(context, group.HeadUrl, holder.ivAvatar, 1);
            holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts by the signed-in user open the own-profile screen; any other post
                    // opens the other user's screen with that user's id.
                    if (group.UserId.equals(UserUtil.getUser().Id)) {
                        context.startActivity(new Intent(context, SelfInfoActivity.class)
                                .putExtra("from", "from")
                                .putExtra("fid", UserUtil.getUser().Id)
                        );
                    } else {
                        context.startActivity(new Intent(context, OtherInfoActivity.class)
                                .putExtra("userId", group.UserId));
                    }

                }
            });
            holder.tvName.setText(group.NickName);
            // Both text views get the same content: tvContent is the collapsed view and tvContent1
            // the expanded one, and the tvAll and tvPutaway links below swap which pair is
            // visible.
            holder.tvContent.setText(group.Content);
            holder.tvContent1.setText(group.Content);
            holder.tvPlace.setText(group.Address);
            holder.giUserdate.setText(TimeUtil.timeAgo(group.CreateDate));
            holder.tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.tvContent1.setVisibility(View.VISIBLE);
                    holder.tvPutaway.setVisibility(View.VISIBLE);
                    holder.tvAll.setVisibility(View.GONE);
                    holder.tvContent.setVisibility(View.GONE);
                }
            });
            holder.tvPutaway.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.tvContent1.setVisibility(View.GONE);
                    holder.tvPutaway.setVisibility(View.GONE);
                    holder.tvAll.setVisibility(View.VISIBLE);
                    holder.tvContent.setVisibility(View.VISIBLE);
                }
            });
            // Content must be non-null. Empty content hides both the text and the expand link; any
            // other content shows the link regardless of its length. A recycled row starts
            // collapsed.
            holder.tvContent1.setVisibility(View.GONE);
            holder.tvPutaway.setVisibility(View.GONE);
            if (group.Content.equals("")) {
                holder.tvContent.setVisibility(View.GONE);
                holder.tvAll.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvAll.setVisibility(View.VISIBLE);
            }

            // Type 0 is a picture post; any other type is shown as a video, with group.ImagePath
            // as its cover.
            if (group.Type == 0) {

//                 动态可能是图片,可能是视频
                holder.fl_video.setVisibility(View.GONE);
                holder.giPics.setVisibility(View.VISIBLE);
                // One picture with a non-empty path is shown large in giImg. Otherwise the
                // pictures are laid out in rows of picturesPerRow.
                if (group.PicList.size() == 1 && !group.PicList.get(0).ImagePath.equals("")) {
                    holder.giImg.setVisibility(View.VISIBLE);
                    // Thumbnail rows left from an earlier bind of this holder are removed, even
                    // though only giImg is shown here.
                    holder.giPics.removeAllViews();
                    TextUtil.getImagePath(context, group.PicList.get(0).ImagePath, holder.giImg, 2);

                } else {
                    holder.giImg.setVisibility(View.GONE);
                    // addImg reads this shared field rather than group, so it must be set before
                    // the loop below.
                    pictureList = group.PicList;

                    holder.giPics.removeAllViews();
                    // Rows built = size / picturesPerRow + 1. For example, 7 pictures give rows of 3, 3 and
                    // 1, while 6 pictures give 3, 3 and an empty third row.
                    int length = pictureList.size() / picturesPerRow;
                    for (int i = 0; i < length + 1; i++) {
                        addImg(holder, group, i);
                    }
                }
            } else {
                holder.fl_video.setVisibility(View.VISIBLE);
                holder.giImg.setVisibility(View.GONE);
                holder.giPics.setVisibility(View.GONE);
                TextUtil.getImagePath(context,group.ImagePath,holder.iv_video,2);
            }

            // The video listener is attached for every row, but fl_video is only visible for
            // non-zero types.
            holder.fl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra("imagePath", group.ImagePath).putExtra("videoUrl", group.VideoPath));

                }
            });


            holder.giImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The single large picture always opens the pager at index 0.
                    showPictureDialog(0, group.PicList);
                }
            });

//            评论区
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.recycle_view_comment.setLayoutManager(manager);
            // A fresh CommentSonAdapter is built on every bind, so comments from a recycled row
            // never carry over.
            CommentSonAdapter adapter = new CommentSonAdapter(context, group.Id, p);
            adapter.setShowFooter(false);
            holder.recycle_view_comment.canScrollVertically(0);
            holder.recycle_view_comment.setHasFixedSize(true);
            // Nested scrolling is turned off so that scroll gestures on the comment list are not
            // shared with the enclosing feed.
            holder.recycle_view_comment.setNestedScrollingEnabled(false);
            holder.recycle_view_comment.setAdapter(adapter);
            // The comment area shows when there is at least one like or one comment; a null list
            // counts as empty.
            if ((group.UpList != null && group.UpList.size() != 0) || (group.CommentList != null && group.CommentList.size() != 0)) {
                holder.ll_comment.setVisibility(View.VISIBLE);
//                点赞的人
                if (group.UpList != null && group.UpList.size() != 0) {
                    // Names are joined with a leading comma that substring(1) removes: likers A
                    // and B give ",A,B" and then "A,B   觉得很赞！".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < group.UpList.size(); i++) {
                        builder.append("," + group.UpList.get(i).NickName);
                    }
                    if (builder.length() > 1) {
                        TextUtil.setText(holder.tv_zan, builder.substring(1) + "   觉得很赞！");
                    }
                } else {
                    // no likes: none of a recycled row's names
                    TextUtil.setText(holder.tv_zan, "");
                }
//                评论的人
                if (group.CommentList != null && group.CommentList.size() != 0) {
                    adapter.addDatas(group.CommentList, 1);
                }
            } else {
                holder.ll_comment.setVisibility(View.GONE);
            }
            //                筛选出自己的动态
            if (group.IsSelf) {
                // Only posts flagged IsSelf show the delete button.
                holder.giDelete.setVisibility(View.VISIBLE);
            } else {
                holder.giDelete.setVisibility(View.GONE);
            }
//删除动态
            holder.giDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.CofDelete(view, group.Id, p);
                }
            });
//动态评论，赞
            View view = LayoutInflater.from(context).inflate(R.layout.pop_group, null);
            // Each bind inflates a new popup view and PopupWindow for this row, and the click
            // listeners below close over that particular popup.
            view.setFocusableInTouchMode(true);
            // The window is focusable, and giving it a background drawable lets a touch outside
            // the popup dismiss it.
            final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop.setBackgroundDrawable(new BitmapDrawable());
            holder.rl_gi_usercomimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pop.isShowing()) {
                        pop.dismiss();
                    } else {
                        // The popup drops down from the comment icon, shifted 55 pixels upward
                        // from its default place under the icon.
                        pop.showAsDropDown(holder.gi_usercomimg, 0, -55);
                    }
                }
            });
            LinearLayout ll_like = view.findViewById(R.id.ll_pop_like);
            LinearLayout ll_comment = view.findViewById(R.id.ll_pop_comment);
            TextView tv_like = view.findViewById(R.id.tv_pop_like);
            // The label shows whether the user already liked the post, but both label states lead
            // to the same UpDongTai call.
            tv_like.setText(group.IsUp ? "取消" : "赞");
            ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.UpDongTai(v, group.Id, p);
                    pop.dismiss();
                }
            });
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment request goes out as a local broadcast carrying the post id and
                    // adapter position, so only receivers registered with LocalBroadcastManager in
                    // this app get it.
                    Intent intent = new Intent("android.intent.action.PINGLUN");
                    intent.putExtra("id", group.Id);
                    intent.putExtra("position", p);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    pop.dismiss();
                }
            });

        }

    }
//动态大图
    public void showPictureDialog(int position, ArrayList<DynamicBean.PicListBean> list) {
        // Shows the pictures of list in a full-screen pager dialog, opened at the given index.
        // Tapping a picture clears the full-screen flag and closes the dialog.
        mDialog = new Dialog(context, R.style.PictureDialog);
        Window window = mDialog.getWindow();
        Display d = pengYouQuanActivity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 1.0);   //高度设置为屏幕的1.0
        p.width = (int) (d.getWidth() * 1.0);    //宽度设置为屏幕的1.0
        window.setAttributes(p);     //设置生效

        View view = View.inflate(context, R.layout.picture_dialog, null);
        //3、设置dialog全屏
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The content view spans the screen width in pixels and fills the height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(view, params);
        pager = view.findViewById(R.id.gallery01);
        //4、初始化view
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

        //加载图片
        ArrayList<String> image_url = new ArrayList<>();
        // Only each picture's ImagePath is passed to the pager, in list order, so pager indexes
        // match list indexes.
        for (int i = 0; i < list.size(); i++) {
            image_url.add(list.get(i).ImagePath);
        }
        PicturePageAdapter adapter = new PicturePageAdapter(image_url, context);
        pager.setAdapter(adapter);
        pager.setPageMargin(0);
        pager.setCurrentItem(position);
        // The flag is set before the dialog is shown, and the picture click listener clears the
        // same flag before dismissing.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.show();


        adapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mDialog.dismiss();
            }
        });

    }


    class PengYouQuanHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.recycle_view_comment)
        RecyclerView recycle_view_comment;
        @Nullable
        @Bind(R.id.fl_video)
        FrameLayout fl_video;
        @Nullable
        @Bind(R.id.iv_video)
        ImageView iv_video;

        @Nullable
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;

        @Nullable
        @Bind(R.id.tv_name)
        TextView tvName;

        @Nullable
        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Nullable
        @Bind(R.id.tv_content)
        TextView tvContent;

        @Nullable
        @Bind(R.id.tv_content1)
        TextView tvContent1;

        @Nullable
        @Bind(R.id.tv_all)
        TextView tvAll;

        @Nullable
        @Bind(R.id.tv_putaway)
        TextView tvPutaway;

        @Nullable
        @Bind(R.id.gi_img)
        ImageView giImg;

        @Nullable
        @Bind(R.id.rl_gi_usercomimg)
        RelativeLayout rl_gi_usercomimg;

        @Nullable
        @Bind(R.id.gi_usercomimg)
        ImageView gi_usercomimg;

        @Nullable
        @Bind(R.id.gi_pics)
        LinearLayout giPics;

        @Nullable
        @Bind(R.id.gridViewForListView)
        GridViewForListView gridViewForListView;

        @Nullable
        @Bind(R.id.imgVideo)
        ImageView imgVideo;

        @Nullable
        @Bind(R.id.rlVideo)
        RelativeLayout rlVideo;

        @Nullable
        @Bind(R.id.imgPlace)
        ImageView imgPlace;

        @Nullable
        @Bind(R.id.tvPlace)
        TextView tvPlace;

        @Nullable
        @Bind(R.id.rlPlace)
        RelativeLayout rlPlace;

        @Nullable
        @Bind(R.id.gi_userdate)
        TextView giUserdate;

        @Nullable
        @Bind(R.id.gi_delete)
        TextView giDelete;

        @Nullable
        @Bind(R.id.gi_bottom)
        RelativeLayout giBottom;

        @Nullable
        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;

        @Nullable
        @Bind(R.id.tv_zan)
        TextView tv_zan;


        public PengYouQuanHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @Bind fields through PengYouQuanAdapter$PengYouQuanHolder$$ViewBinder as
            // soon as the holder exists, before onBindViewHolder reads any of them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback that receives a post id, path, nickname and row position for reply input; it is
     * supplied through setReplyInput.
     */
    public interface ReplyInput {
        void showReplyInput(String id, String path, String nickname, int position);
    }
    /**
     * 向空间增加了图片
     */
    private void addImg(final PengYouQuanHolder holder, final DynamicBean.SumDataBean group, final int position) {
        // Builds thumbnail row number position from the current pictureList. imageList is refilled
        // from pictureList, then one row layout is added to giPics. The row is filled with the
        // slice that starts at position * picturesPerRow and ends at the next multiple of
        // picturesPerRow or at the end of the list.
        imageList.clear();
        for (int i = 0; i < pictureList.size(); i++) {
            imageList.add(new Image(pictureList.get(i).ImagePath));
        }
        List<Image> images;
        LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.layout_pic_group, null);
        holder.giPics.addView(layout);
        // With 7 pictures, row 1 gives 3 + 3 = 6, which is below 7, so the else branch takes
        // indexes 3 to 5; row 2 gives 9 >= 7 and takes index 6 alone.
        if (position * picturesPerRow + picturesPerRow >= imageList.size()) {
            images = imageList.subList(position * picturesPerRow, imageList.size());
        } else {
            images = imageList.subList(position * picturesPerRow, position * picturesPerRow + picturesPerRow);
        }
        for (int i = 0; i < images.size(); i++) {
            final int j = i;
            Image image = images.get(i);
            LinearLayout item = (LinearLayout) mInflater.inflate(R.layout.singer_pic_group, null);
            layout.addView(item);
            //加载图片
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            // This Glide request only logs the decoded bitmap's size in bytes; the picture shown
            // in the cell is loaded separately by TextUtil.getImagePath below.
            Glide.with(context).asBitmap().load(image.FilePath).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            ToolsUtils.print("----","获取的图片大小："+resource.getByteCount());

                        }
                    }
            );
            TextUtil.getImagePath(context, image.FilePath, item.findViewById(R.id.img), 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position * picturesPerRow + j turns the row and column back into an index in
                    // the full list: row 1, column 2 opens picture 5.
                    showPictureDialog(position * picturesPerRow + j, group.PicList);

                }
            });
        }


    }
}
