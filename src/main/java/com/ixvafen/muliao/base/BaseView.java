/*
 * Lists what a presenter can ask of its screen: short messages as a toast or a Snackbar, progress
 * or two-button dialogs, starting other screens with or without a result, showing or hiding the
 * soft keyboard, and closing the activity. ToolBarFragment implements it for pages.
 */
package com.ixvafen.muliao.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * What presenters may ask of a screen (activity or fragment).
 */
public interface BaseView {
    void toast(String msg);

    void snb(String msg);

    void snb(String msg, String actionMsg, View.OnClickListener listener);

    /**
     * ToolBarFragment shows a progress layout here that cannot be cancelled, so dismissDialog is
     * what closes it.
     */
    void showDialog();

    void showDialog(String msg, int layout);

    void showDialog(String msg, String positiveAction, String negativeAction);

    void showDialog(String msg, int layout, String positiveAction, String negativeAction);

    void showDialog(String title, View view, String positiveAction, String negativeAction);

    void dismissDialog();

    void startActivity(Class clazz);

    void startActivityForResult(Class clazz, int code);

    /** The bundle travels under the extra key "data". */
    void startActivity(Class clazz, Bundle bundle);

    void showSoftInput(View view);

    void hideSoftMethod(View view);

    void startActivityForResult(Class clazz, Bundle bundle, int requestCode);

    void finishActivity();

    Context getContext();
}
