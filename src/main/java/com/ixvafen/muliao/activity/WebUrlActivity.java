/*
 * Shows a web page in a BridgeWebView with JavaScript enabled, titled by the "title" extra. Which
 * page loads depends on the "type" and "path" extras read during view setup. The web view gets a
 * default bridge handler and a BridgeWebViewClient subclass. The Back key steps back through the
 * web view's history before falling through to the activity's normal handling.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import butterknife.Bind;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.BridgeBean;
import com.ixvafen.muliao.presenter.WebUrlPresenter;

public class WebUrlActivity extends ToolBarActivity<WebUrlPresenter> {

    /**
     * Set only for type 1, where it holds the about page's full address built from Net.baseUrl().
     */
    public String url;
    @Bind(R.id.wv_recharge)
    BridgeWebView wv_recharge;
    private AlertDialog dialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_webview;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // JavaScript is enabled before any page loads, so scripts on the first page run too.
        wv_recharge.getSettings().setJavaScriptEnabled(true);
        wv_recharge.setDefaultHandler(new myHadlerCallBack());
        // BridgeWebViewClient is given the same web view it serves, which the jsbridge library
        // uses to deliver page messages to the handlers.
        wv_recharge.setWebViewClient(new MyWebViewClient(wv_recharge));
        final String path = getIntent().getStringExtra("path");
        int type = getIntent().getIntExtra("type",0);
        // Type 0 (the default) loads the given path, else the local asset page; type 1 the
        // server's about page; any other type loads nothing.
        if (type == 0) {
            wv_recharge.loadUrl(StringUtil.isEmpty(path) ? "file:///android_asset/yszc.html" : path);
        } else if(type == 1) {
            url = Net.baseUrl() + "Share/AboutUs.html";
            wv_recharge.loadUrl(url);
        }
    }

    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            // The default handler gets bridge messages that name no registered handler. The data
            // is parsed into a BridgeBean only when the page supplied a callback.
            if (function != null) {
                Gson gson = new Gson();
                BridgeBean bean = gson.fromJson(data, BridgeBean.class);
            }
        }
    }

    //解决webview的返回问题
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the web view has history. On the first page it falls through
        // to super.onKeyDown and the activity's usual Back behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_recharge.canGoBack()) {
            wv_recharge.goBack();// 返回前一个页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public WebUrlPresenter createPresenter() {
        return new WebUrlPresenter();
    }

    @Override
    protected String provideTitle() {
        // The title is taken straight from the extra and is null when the caller sets none.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * Adds nothing to BridgeWebViewClient: it only passes the web view to the library's
     * constructor.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }
}
