/*
 * Sends a file, an image or a link to WeCom through the caller's IWWAPI sendMessage. Each method
 * builds one WW media object from the content plus fixed identity fields: this app's package name,
 * the display name "Sharedesk", and the appId and agentId strings. No availability or size check
 * happens before sending.
 */
package share

import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.model.WWMediaFile
import com.tencent.wework.api.model.WWMediaImage
import com.tencent.wework.api.model.WWMediaLink
import com.norlavik.android.app.base.BaseApplication

import java.io.File

import app.util.MediaUtils

object WeComShare {

    fun shareFile(wwapi: IWWAPI, name: String, fileObj: File) {
        // fileName comes from the name argument, not from fileObj, so the name WeCom shows can
        // differ from the name on disk.
        val file = WWMediaFile().apply {
            fileName = name
            // The path is the result of MediaUtils.getFileUri for WeCom's package name, not the
            // raw absolute path.
            filePath = MediaUtils.getFileUri(BaseApplication.getInstance(), fileObj, "com.tencent.wework")
            appPkg = BaseApplication.getInstance().packageName
            appName = "Sharedesk"
            appId = "YOUR_WECOM_APP_ID"
            agentId = "YOUR_WECOM_AGENT_ID"
        }
        wwapi.sendMessage(file)
    }

    fun shareImage(wwapi: IWWAPI, name: String, file: File) {
        val image = WWMediaImage().apply {
            fileName = name
            filePath = MediaUtils.getFileUri(BaseApplication.getInstance(), file, "com.tencent.wework")
            appPkg = BaseApplication.getInstance().packageName
            appName = "Sharedesk"
            appId = "YOUR_WECOM_APP_ID"
            agentId = "YOUR_WECOM_AGENT_ID"
        }
        wwapi.sendMessage(image)
    }

    fun shareLink(wwapi: IWWAPI, url: String, @DrawableRes iconRes: Int, title: String, desc: String) {
        val media = WWMediaLink()
        // The thumbnail is the drawable resource decoded and turned into PNG bytes by MediaUtils.
        val bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().resources, iconRes)
        media.thumbData = MediaUtils.bitmapToPngBytes(bitmap, true)
        media.webpageUrl = url
        media.title = title
        media.description = desc
        media.appPkg = BaseApplication.getInstance().packageName
        media.appName = "Sharedesk"
        media.appId = "YOUR_WECOM_APP_ID"
        media.agentId = "YOUR_WECOM_AGENT_ID"

        wwapi.sendMessage(media)
    }
}
