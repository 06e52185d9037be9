/*
 * Callback that receives the chosen share channel together with a share URL.
 */
package closing

import com.norlavik.android.app.base.share.ShareCenter

interface ShareListener {
    fun onShare(channel: ShareCenter.ShareChannel, shareUrl: String)
}
