// Stand-in for the Lark (Feishu) share SDK (com.ss.android.lark.share) for local runs and tests.
package com.ss.android.lark.share.message;

/** An image given either as a local path/URI or as a URL. */
public class LarkImageMessage implements LarkMediaMessage.IMediaObject {
    public String mImagePath;
    public String mImageUrl;
}
