/*
 * Logs at info level; a null message prints as "null".
 */
package com.ixvafen.muliao.push;

import android.util.Log;

public class DemoLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
