// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
