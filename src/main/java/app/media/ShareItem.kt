/*
 * Carries one share request and its outcome, and file stays null when the download fails early.
 */
package app.media

import com.norlavik.android.app.base.preview.ThumbViewType
import com.norlavik.android.app.base.share.ShareCenter
import java.io.File

class ShareItem {
    var title: String = ""
    var channel: ShareCenter.ShareChannel = ShareCenter.ShareChannel.Unknown
    var type: ThumbViewType = ThumbViewType.Image
    var url: String = ""
    var file: File? = null
}
