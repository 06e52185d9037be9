// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule) for local runs and tests.
package com.android.dingtalk.share.ddsharemodule.message;

/** The shared content (a media object) with the card's title, text and thumbnail. */
public class DDMediaMessage {
    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public byte[] mThumbData;

    public interface IMediaObject {
    }
}
