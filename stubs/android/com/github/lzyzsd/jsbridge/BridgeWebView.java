// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): not served by any registry here.
// A WebView whose page can call appBridge.send(data, callback); the message reaches the default
// handler on the main thread and the handler's answer goes back to the page's callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeWebView extends WebView {
    /**
     * The page-side object is window.appBridge here, while the library's script exposes
     * window.WebViewJavascriptBridge; only send with a callback exists, with no registerHandler or
     * callHandler on either side.
     */
    private static final String SCRIPT = "if(!window.appBridge){window.appBridge={n:0,cbs:{},"
            + "send:function(d,f){var id='cb'+(++this.n);this.cbs[id]=f;"
            + "AppBridgeNative.send(typeof d=='string'?d:JSON.stringify(d),id);},"
            + "reply:function(id,d){var f=this.cbs[id];delete this.cbs[id];if(f)f(d);}};}";
    private final Handler main = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String data, final String callbackId) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        defaultHandler.handler(data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String answer) {
                                evaluateJavascript("window.appBridge&&appBridge.reply(" + JSONObject.quote(callbackId)
                                        + "," + JSONObject.quote(answer == null ? "" : answer) + ")", null);
                            }
                        });
                    }
                });
            }
        }, "AppBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler != null ? handler : new DefaultHandler();
    }

    void injectBridge() {
        evaluateJavascript(SCRIPT, null);
    }
}
