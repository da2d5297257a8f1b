// Stand-in for vivo push (com.vivo.push): a vendor push service, not rebuilt.
package com.vivo.push;

public interface IPushActionListener {
    /** 0 means success. */
    void onStateChanged(int state);
}
