// Stand-in for the WeCom (WeChat Work) share SDK (com.tencent.wework.api) for local runs and tests.
package com.tencent.wework.api.model;

/** A file, given as a path or content URI that WeCom may read. */
public class WWMediaFile extends WWBaseMessage {
    public String fileName;
    public String filePath;
}
