// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): not served by any registry here.
package com.github.lzyzsd.jsbridge;

/** Handles one message sent from the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
