// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Base of the chat screen layout: tells the host when initDefault has built the chat. */
public abstract class AbsChatLayout extends LinearLayout {

    public interface OnAdapterFinishListener {
        void onAction();
    }

    protected OnAdapterFinishListener adapterFinishListener;

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAdapterFinishListener(OnAdapterFinishListener listener) {
        adapterFinishListener = listener;
    }
}
