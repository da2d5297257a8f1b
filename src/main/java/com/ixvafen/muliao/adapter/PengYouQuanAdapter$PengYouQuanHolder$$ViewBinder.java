/*
 * Copies view references from one feed row's layout into the fields of a
 * PengYouQuanAdapter.PengYouQuanHolder, and clears them again later. ButterKnife finds this binder
 * from the holder's class name when the holder constructor calls ButterKnife.bind. It then calls
 * bind with the row's root view as source, and unbind later nulls every field that bind set. Each
 * lookup goes through findOptionalView, so an id absent from the inflated layout leaves its field
 * null instead of raising an error, which matches the @Nullable marks on the holder fields. Both
 * methods must list the same twenty-five fields so that no view reference outlives an unbind.
 */
package com.ixvafen.muliao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.widget.GridViewForListView;

/**
 * The type parameter lets the binder assign fields on the holder or on any subclass of it, since
 * every assignment goes through T.
 */
public class PengYouQuanAdapter$PengYouQuanHolder$$ViewBinder<T extends PengYouQuanAdapter.PengYouQuanHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For every field, the view with the matching id is looked up under source, and castView casts
   * it to the field's declared type. The string argument names the field, so a type mismatch is
   * reported against that field. The lookups do not depend on one another, so their order does not
   * matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {


    target.recycle_view_comment = finder.castView((View)finder.findOptionalView(source, R.id.recycle_view_comment, null), R.id.recycle_view_comment, "field 'recycle_view_comment'");
    target.fl_video = finder.castView((View)finder.findOptionalView(source, R.id.fl_video, null), R.id.fl_video, "field 'fl_video'");
    target.iv_video = finder.castView((View)finder.findOptionalView(source, R.id.iv_video, null), R.id.iv_video, "field 'iv_video'");
    target.ivAvatar = finder.castView((View)finder.findOptionalView(source, R.id.iv_avatar, null), R.id.iv_avatar, "field 'ivAvatar'");
    target.tvName = finder.castView((View)finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tvName'");
    target.tvTitle = finder.castView((View)finder.findOptionalView(source, R.id.tv_title, null), R.id.tv_title, "field 'tvTitle'");
    target.tvContent = finder.castView((View)finder.findOptionalView(source, R.id.tv_content, null), R.id.tv_content, "field 'tvContent'");
    target.tvContent1 = finder.castView((View)finder.findOptionalView(source, R.id.tv_content1, null), R.id.tv_content1, "field 'tvContent1'");
    target.tvAll = finder.castView((View)finder.findOptionalView(source, R.id.tv_all, null), R.id.tv_all, "field 'tvAll'");
    target.tvPutaway = finder.castView((View)finder.findOptionalView(source, R.id.tv_putaway, null), R.id.tv_putaway, "field 'tvPutaway'");
    target.giImg = finder.castView((View)finder.findOptionalView(source, R.id.gi_img, null), R.id.gi_img, "field 'giImg'");
    target.rl_gi_usercomimg = finder.castView((View)finder.findOptionalView(source, R.id.rl_gi_usercomimg, null), R.id.rl_gi_usercomimg, "field 'rl_gi_usercomimg'");
    target.gi_usercomimg = finder.castView((View)finder.findOptionalView(source, R.id.gi_usercomimg, null), R.id.gi_usercomimg, "field 'gi_usercomimg'");
    target.giPics = finder.castView((View)finder.findOptionalView(source, R.id.gi_pics, null), R.id.gi_pics, "field 'giPics'");
    target.gridViewForListView = finder.castView((View)finder.findOptionalView(source, R.id.gridViewForListView, null), R.id.gridViewForListView, "field 'gridViewForListView'");
    target.imgVideo = finder.castView((View)finder.findOptionalView(source, R.id.imgVideo, null), R.id.imgVideo, "field 'imgVideo'");
    target.rlVideo = finder.castView((View)finder.findOptionalView(source, R.id.rlVideo, null), R.id.rlVideo, "field 'rlVideo'");
    target.imgPlace = finder.castView((View)finder.findOptionalView(source, R.id.imgPlace, null), R.id.imgPlace, "field 'imgPlace'");
    target.tvPlace = finder.castView((View)finder.findOptionalView(source, R.id.tvPlace, null), R.id.tvPlace, "field 'tvPlace'");
    target.rlPlace = finder.castView((View)finder.findOptionalView(source, R.id.rlPlace, null), R.id.rlPlace, "field 'rlPlace'");
    target.giUserdate = finder.castView((View)finder.findOptionalView(source, R.id.gi_userdate, null), R.id.gi_userdate, "field 'giUserdate'");
    target.giDelete = finder.castView((View)finder.findOptionalView(source, R.id.gi_delete, null), R.id.gi_delete, "field 'giDelete'");
    target.giBottom = finder.castView((View)finder.findOptionalView(source, R.id.gi_bottom, null), R.id.gi_bottom, "field 'giBottom'");
    target.ll_comment = finder.castView((View)finder.findOptionalView(source, R.id.ll_comment, null), R.id.ll_comment, "field 'll_comment'");
    target.tv_zan = finder.castView((View)finder.findOptionalView(source, R.id.tv_zan, null), R.id.tv_zan, "field 'tv_zan'");
  }

  /**
   * Sets every field that bind assigned back to null, so the holder stops referencing its row's
   * views; this list must stay in step with bind.
   */
  @Override
  public void unbind(T target) {
    target.recycle_view_comment = null;
    target.fl_video = null;
    target.iv_video = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvContent1 = null;
    target.tvAll = null;
    target.tvPutaway = null;
    target.giImg = null;
    target.rl_gi_usercomimg = null;
    target.gi_usercomimg = null;
    target.giPics = null;
    target.gridViewForListView = null;
    target.imgVideo = null;
    target.rlVideo = null;
    target.imgPlace = null;
    target.tvPlace = null;
    target.rlPlace = null;
    target.giUserdate = null;
    target.giDelete = null;
    target.giBottom = null;
    target.ll_comment = null;
    target.tv_zan = null;
  }
}
