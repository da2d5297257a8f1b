/*
 * Connects every view field of the withdrawal activity to its view in the inflated layout, and
 * routes clicks on four of those views to the activity's message method. bind looks up each id
 * through the finder, which throws if the layout lacks it, and casts the view into the field. For
 * the clickable ones it also attaches a debouncing listener. unbind nulls the same fields, so each
 * field set in bind must also appear there.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class TiXianActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must stay directly
    // after the lookup of the view it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'tv_shouxufei'");
    target.tv_shouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'tv_shouxufei'");
    // The description names both the field and the method because this view feeds both; the text
    // only appears in the exception raised when the id is missing.
    view = finder.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'message'");
    target.ll_account = finder.castView(view, R.id.ll_account, "field 'll_account'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap reaches message only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.message(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.iv_account, "field 'iv_account'");
    target.iv_account = finder.castView(view, R.id.iv_account, "field 'iv_account'");
    view = finder.findRequiredView(source, R.id.et_al_account, "field 'et_al_account'");
    target.et_al_account = finder.castView(view, R.id.et_al_account, "field 'et_al_account'");
    view = finder.findRequiredView(source, R.id.et_al_name, "field 'et_al_name'");
    target.et_al_name = finder.castView(view, R.id.et_al_name, "field 'et_al_name'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
    target.tv_yue = finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
    view = finder.findRequiredView(source, R.id.ll_al_account, "field 'll_al_account'");
    target.ll_al_account = finder.castView(view, R.id.ll_al_account, "field 'll_al_account'");
    // Field name and id differ here: the field ll_card_account is bound to the layout id ll_card.
    view = finder.findRequiredView(source, R.id.ll_card, "field 'll_card_account'");
    target.ll_card_account = finder.castView(view, R.id.ll_card, "field 'll_card_account'");
    view = finder.findRequiredView(source, R.id.tv_tixing, "field 'tv_tixing'");
    target.tv_tixing = finder.castView(view, R.id.tv_tixing, "field 'tv_tixing'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_account, "field 'tvCardAccount'");
    target.tvCardAccount = finder.castView(view, R.id.tv_card_account, "field 'tvCardAccount'");
    view = finder.findRequiredView(source, R.id.tv_card_Num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_Num, "field 'tvCardNum'");
    // All four clickable views call the same message method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_set_card, "field 'tvSetCard' and method 'message'");
    target.tvSetCard = finder.castView(view, R.id.tv_set_card, "field 'tvSetCard'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.message(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'message'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.message(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'message'");
    target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.message(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.snack_layout, "field 'snackLayout'");
    target.snackLayout = finder.castView(view, R.id.snack_layout, "field 'snackLayout'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'");
    target.tv_recommend = finder.castView(view, R.id.tv_recommend, "field 'tv_recommend'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, in the same order, so the activity stops referring to
    // its views after unbinding.
    target.tv_name = null;
    target.tv_shouxufei = null;
    target.ll_account = null;
    target.iv_account = null;
    target.et_al_account = null;
    target.et_al_name = null;
    target.et_money = null;
    target.tv_yue = null;
    target.ll_al_account = null;
    target.ll_card_account = null;
    target.tv_tixing = null;
    target.tvCardName = null;
    target.tvCardAccount = null;
    target.tvCardNum = null;
    target.tvSetCard = null;
    target.tvAll = null;
    target.tvTixian = null;
    target.snackLayout = null;
    target.tv_recommend = null;
  }
}
