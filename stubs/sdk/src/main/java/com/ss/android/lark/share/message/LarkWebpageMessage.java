// Stand-in for the Lark (Feishu) share SDK (com.ss.android.lark.share) for local runs and tests.
package com.ss.android.lark.share.message;

/** A link card: the URL with its title, text and icon. */
public class LarkWebpageMessage implements LarkMediaMessage.IMediaObject {
    public String mUrl;
    public String mTitle;
    public String mContent;
    public byte[] mIconData;
}
