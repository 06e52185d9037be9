// Stand-in for Tencent X5 web view (com.tencent.smtt, TBS) for local runs and tests.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The X5 document reader. Without the X5 kernel no file type can be opened, so preOpen answers
 * false and the caller shows its own error.
 */
public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether a file of this extension (e.g. "pdf", "docx") can be shown. */
    public boolean preOpen(String fileType, boolean download) {
        return false;
    }

    /** Takes "filePath" and "tempPath"; nothing is shown without the X5 kernel. */
    public void openFile(Bundle params) {
    }

    public void onStop() {
    }
}
