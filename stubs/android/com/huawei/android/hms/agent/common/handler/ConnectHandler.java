// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent): a vendor push service, not rebuilt.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
