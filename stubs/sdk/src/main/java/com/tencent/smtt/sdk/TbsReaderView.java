// Stand-in for Tencent X5 web view (com.tencent.smtt, TBS) for local runs and tests.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The X5 document reader. Without the X5 kernel it hands the file types that Android's own WebView
 * shows (text, web pages, pictures) to a WebView; for any other type preOpen answers false and the
 * caller shows its own error.
 */
public class TbsReaderView extends FrameLayout {
    private static final List<String> WEB_TYPES =
            Arrays.asList("txt", "html", "htm", "jpg", "jpeg", "png", "gif", "webp", "bmp", "svg");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether a file of this extension (e.g. "pdf", "docx") can be shown. */
    public boolean preOpen(String fileType, boolean download) {
        return fileType != null && WEB_TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    /** Takes "filePath" and "tempPath" and shows the file in a WebView. */
    public void openFile(Bundle params) {
        WebView view = new WebView(getContext());
        view.getSettings().setAllowFileAccess(true);
        removeAllViews();
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.loadUrl(Uri.fromFile(new File(params.getString("filePath"))).toString());
    }

    public void onStop() {
    }
}
