// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

/** The part's ETag is in {@link #eTag}. */
public class UploadPartResult extends CosXmlResult {
}
