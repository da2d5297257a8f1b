// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

/** Base of the message elements. */
public abstract class TIMElem {
}
