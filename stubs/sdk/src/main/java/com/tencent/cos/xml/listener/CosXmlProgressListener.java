// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.cos.xml.listener;

/** Told how many bytes of the body were sent so far. */
public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
