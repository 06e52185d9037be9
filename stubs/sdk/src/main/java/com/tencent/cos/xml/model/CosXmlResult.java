// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.cos.xml.model;

/** The server's answer: its HTTP status, ETag header and body. */
public class CosXmlResult {
    public int httpCode;
    public String eTag;
    public String body;
}
