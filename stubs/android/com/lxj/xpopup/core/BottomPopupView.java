// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup): not served for android.support.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A popup shown full width at the bottom of the screen. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
