/*
 * Base activity that shares setup, a presenter, dialogs, snackbars, keyboard helpers and a
 * forced-logout flow with its subclasses. onCreate sets the content view, binds views, attaches
 * the presenter from createPresenter and then calls initAllMembersView, while onDestroy removes
 * the listener and registrations added there. A TUIKit listener catches forced offline: when the
 * activity is resumed it shows the logout popup at once, otherwise it sets isShouldLogout and
 * onResume shows it later. Network changes reach onNetworkConnected and onNetworkDisConnected only
 * between onResume and onPause.
 */
package com.ixvafen.muliao.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.rey.material.app.Dialog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.LoginActivity;
import com.ixvafen.muliao.utils.ActivityUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.widget.NetStateReceiver;
import com.ixvafen.muliao.widget.dialog.ForceLogoutPopup;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Null when createPresenter returns null; it is attached only if present.
     */
    public P presenter;
    /**
     * The snack_layout view, or null if the layout has none; used to hide the keyboard on destroy.
     */
    public View rootView;
    /**
     * Holds only the most recent dialog from showDialog; dismissDialog needs one to have been
     * shown, since this field starts null.
     */
    private Dialog dialog;
    private IMEventListener imEventListener;
    protected NetStateReceiver.NetChangeObserver mNetChangeObserver = null;
    /**
     * True between onResume and onPause; decides whether a forced logout is shown now or deferred.
     */
    private boolean isResume = false;
    /**
     * Set when a forced logout arrives while the activity is not resumed, so that onResume can
     * show it once.
     */
    private boolean isShouldLogout = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        BaseApp.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        // Must follow setContentView, since binding looks up views in the content just set.
        ButterKnife.bind(this);
        ActivityUtil.addActivity(this);
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        rootView = findViewById(R.id.snack_layout);
        ImmersionBar.with(this).reset().keyboardEnable(true).init();
        // Runs after views are bound and the presenter is attached, so subclasses can use both.
        initAllMembersView();
        isShouldLogout = false;
        if (imEventListener == null) {
            imEventListener = new IMEventListener() {
                @Override
                public void onForceOffline() {
                    super.onForceOffline();
                    if (isResume) {
                        showLogoutDialog();
                    } else {
                        isShouldLogout = true;
                    }
                }
            };
        }

        if (imEventListener != null) {
            // Each instance adds its own listener and removes it in onDestroy, so only live
            // activities react.
            TUIKit.addIMEventListener(imEventListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            hideSoftMethod(rootView);
        }
        if (imEventListener != null) {
            TUIKit.removeIMEventListener(imEventListener);
        }
        ActivityUtil.removeSingleActivity(this);
        ButterKnife.unbind(this);  //取消绑定
        BaseApp.getInstance().finishActivity(this);
    }

    // 软键盘消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch not consumed by a child hides the keyboard when some view has focus, and returns
        // that result instead of passing the event on.
        if (getCurrentFocus() != null)
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Created once and reused, so onPause removes the same instance that was registered.
        if (mNetChangeObserver == null) {
            mNetChangeObserver = new NetStateReceiver.NetChangeObserver() {
                @Override
                public void onNetConnected() {
                    onNetworkConnected();
                }

                @Override
                public void onNetDisConnect() {
                    onNetworkDisConnected();
                }
            };

        }
        NetStateReceiver.registerObserver(mNetChangeObserver);
        // Shows the logout deferred from a forced offline that arrived while the activity was
        // paused.
        if (isShouldLogout) {
            isShouldLogout = false;// shown once
            showLogoutDialog();
        }
    }

    /**
     * Empty hook for subclasses, called by the network observer while the activity is resumed.
     */
    public void onNetworkConnected() {

    }

    public void onNetworkDisConnected() {
        ToolsUtils.toast(this, "网络连接断开，请检查网络连接！");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
    }

    @Override
    public void toast(String msg) {
        ToolsUtils.toast(this, msg);
    }

    @Override
    public void snb(String msg) {
        // The content must contain R.id.snack_layout for the Snackbar to attach to.
        Snackbar.make(findViewById(R.id.snack_layout), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void snb(String msg, String actionMsg, View.OnClickListener listener) {
        Snackbar.make(findViewById(R.id.snack_layout), msg, Snackbar.LENGTH_SHORT).setAction(actionMsg, listener).show();
    }

    @Override
    public void showDialog() {
        // Each showDialog replaces the dialog field, so dismissDialog closes only the latest one;
        // these two variants without actions cannot be cancelled by back or an outside tap.
        dialog = new Dialog(getContext())
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(R.layout.ui_dialog_circular)
                .cancelable(false);
        dialog.show();
    }

    @Override
    public void showDialog(String msg, int layout) {
        dialog = new Dialog(getContext())
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(layout)
                .cancelable(false);
        dialog.show();
    }

    @Override
    public void showDialog(String msg, String positiveAction, String negativeAction) {
        // The variants with actions do not call cancelable.
        dialog = new Dialog(getContext())
                .title(msg)
                .positiveAction(positiveAction)
                .negativeAction(negativeAction)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"));
        dialog.show();
    }

    @Override
    public void showDialog(String msg, int layout, String positiveAction, String negativeAction) {
        dialog = new Dialog(getContext())
                .title(msg)
                .positiveAction(positiveAction)
                .negativeAction(negativeAction)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(layout);
        dialog.show();
    }

    @Override
    public void showDialog(String title, View view, String positiveAction, String negativeAction) {
        dialog = new Dialog(getContext())
                .title(title)
                .positiveAction(positiveAction)
                .negativeAction(negativeAction)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(view);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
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
        // The bundle travels as a nested extra under the key "data", so the receiver reads it with
        // getBundleExtra("data").
        startActivity(new Intent(getContext(), clazz).putExtra("data", bundle));
    }

    @Override
    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideSoftMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Resources getResources() {
        //还原字体大小
        Resources res = super.getResources();
        // A fresh Configuration reset to defaults is applied on every call, so the system font
        // scale does not reach this activity's resources.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    private void showLogoutDialog() {
        // Back and outside taps are disabled, so the popup's button is the only way out.
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ForceLogoutPopup(getContext(), new ForceLogoutPopup.IOnLoginOutListener() {
                    @Override
                    public void onClick() {
                        // Order: clear the stored model, open LoginActivity in a new task, then
                        // finish the activities ActivityUtil tracks.
                        BaseApp.getModel().clear();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ActivityUtil.finishActivitys();
                    }
                })).show();
    }

    /**
     * Hooks each subclass supplies; provideContentViewId is inflated in onCreate, and
     * createPresenter may return null.
     */
    protected abstract String provideTitle();

    protected abstract int provideContentViewId();

    protected abstract String provideButton();

    protected abstract void initAllMembersView();

    public abstract P createPresenter();

    @Override
    public Context getContext() {
        // The activity itself serves as the context for dialogs, intents and system services.
        return this;
    }
}
