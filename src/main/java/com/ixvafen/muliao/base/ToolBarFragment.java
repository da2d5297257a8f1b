/*
 * Base for tab pages, which also serves as their BaseView so presenters can show messages, dialogs
 * and new screens through it. onCreateView always runs in this order: inflate, bind with
 * ButterKnife, create and attach the presenter, then initAllMembersView, so bound fields and the
 * presenter both exist when subclasses set up their views. Every dialog goes through one private
 * step that applies fixed colours. The last dialog shown is kept so dismissDialog can close it.
 */
package com.ixvafen.muliao.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.rey.material.app.Dialog;

/**
 * A page with an optional title bar (iv_back, tv_head, iv_col). It inflates the layout, binds it,
 * makes the presenter and then calls initAllMembersView. rootView is the inflated layout. A page is
 * a tab of its screen, so its bar shows no back button.
 */
public abstract class ToolBarFragment<P extends BasePresenter> extends Fragment implements BaseView {
    public P presenter;
    public View rootView;
    public ImageView iv_back;
    public TextView tv_head;
    public ImageView iv_col;
    /**
     * Holds only the most recent dialog. Showing another one replaces the reference, so
     * dismissDialog closes only the newest.
     */
    private Dialog dialog;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(provideContentViewId(), container, false);
        // Binding happens before initAllMembersView, so views bound by the subclass are already
        // set when that method runs.
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        // A page whose createPresenter returns null keeps a null presenter, and the attach step is
        // skipped.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initAllMembersView(rootView);
        return rootView;
    }

    protected void initAllMembersView(View view) {
        iv_back = view.findViewById(R.id.iv_back);
        tv_head = view.findViewById(R.id.tv_head);
        iv_col = view.findViewById(R.id.iv_col);
        if (iv_back != null) {
            // INVISIBLE still takes up its space in the bar, unlike GONE.
            iv_back.setVisibility(View.INVISIBLE);
        }
        String title = provideTitle();
        // A null title leaves whatever text the layout gives tv_head.
        if (tv_head != null && title != null) {
            tv_head.setText(title);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound views are released with the view.
        ButterKnife.unbind(this);
    }

    protected abstract String provideTitle();

    protected abstract int provideContentViewId();

    public abstract P createPresenter();

    @Override
    public void toast(String msg) {
        ToolsUtils.toast(getContext(), msg);
    }

    @Override
    public void snb(String msg) {
        Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void snb(String msg, String actionMsg, View.OnClickListener listener) {
        Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT).setAction(actionMsg, listener).show();
    }

    @Override
    public void showDialog() {
        showDialog(null, R.layout.ui_dialog_circular);
    }

    @Override
    public void showDialog(String msg, int layout) {
        // The message argument is not used; only the layout is shown, and the dialog cannot be
        // cancelled, so dismissDialog has to close it.
        show(new Dialog(getContext()).contentView(layout).cancelable(false));
    }

    @Override
    public void showDialog(String msg, String positiveAction, String negativeAction) {
        show(new Dialog(getContext()).title(msg).positiveAction(positiveAction).negativeAction(negativeAction));
    }

    @Override
    public void showDialog(String msg, int layout, String positiveAction, String negativeAction) {
        show(new Dialog(getContext()).title(msg).positiveAction(positiveAction).negativeAction(negativeAction).contentView(layout));
    }

    @Override
    public void showDialog(String title, View view, String positiveAction, String negativeAction) {
        show(new Dialog(getContext()).title(title).positiveAction(positiveAction).negativeAction(negativeAction).contentView(view));
    }

    private void show(Dialog d) {
        // Every dialog from this page gets the same background and title colours before it is
        // shown, and the reference is kept for dismissDialog.
        dialog = d.backgroundColor(Color.parseColor("#fffaee")).titleColor(Color.parseColor("#877652"));
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    @Override
    public void startActivityForResult(Class clazz, int code) {
        startActivityForResult(new Intent(getContext(), clazz), code);
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        // The bundle is wrapped as the single extra "data", so the target reads its fields through
        // getBundleExtra("data").
        startActivity(new Intent(getContext(), clazz).putExtra("data", bundle));
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(getContext(), clazz).putExtra("data", bundle), requestCode);
    }

    @Override
    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
        // hideSoftMethod.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideSoftMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the given view, so that view must be attached.
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void finishActivity() {
        // getActivity is null once the page is detached, and then this does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
