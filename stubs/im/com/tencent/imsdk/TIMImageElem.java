// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private final ArrayList<TIMImage> images = new ArrayList<>();

    /** The picture to send; nothing is uploaded, so every size points at the same file. */
    public void setPath(String path) {
        images.clear();
        for (TIMImageType type : TIMImageType.values()) {
            images.add(new TIMImage(type, path));
        }
    }

    public List<TIMImage> getImageList() {
        return images;
    }
}
