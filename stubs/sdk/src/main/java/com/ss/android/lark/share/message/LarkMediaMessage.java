// Stand-in for the Lark (Feishu) share SDK (com.ss.android.lark.share) for local runs and tests.
package com.ss.android.lark.share.message;

/** Carries the shared content (a media object). */
public class LarkMediaMessage {
    public IMediaObject mMediaObject;

    public interface IMediaObject {
    }
}
