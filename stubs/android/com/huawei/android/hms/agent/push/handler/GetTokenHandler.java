// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent): a vendor push service, not rebuilt.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
