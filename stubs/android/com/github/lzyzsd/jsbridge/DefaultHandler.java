// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): not served by any registry here.
package com.github.lzyzsd.jsbridge;

/** Handler for page messages; answers nothing unless a subclass does. */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
