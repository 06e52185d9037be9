// Stand-in for the WeCom (WeChat Work) share SDK (com.tencent.wework.api) for local runs and tests.
package com.tencent.wework.api.model;

/** An image file. */
public class WWMediaImage extends WWMediaFile {
}
