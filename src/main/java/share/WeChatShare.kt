/*
 * Builds WeChat share messages for files, images, web pages and videos, and sends each to the
 * chat-session scene through the caller's IWXAPI. Every share path fills a WXMediaMessage with a
 * media object, text and PNG thumbnail bytes. It then wraps the message in a SendMessageToWX.Req
 * whose transaction string comes from buildTransaction. shareFile first chooses between a
 * shareable URI and a plain absolute path, using WeChat's reported API level and the Android
 * version, and then delegates to sendFileMessage. None of these methods checks first whether
 * WeChat is installed.
 */
package share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils

import androidx.annotation.DrawableRes

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.R

import java.io.File

import app.util.MediaUtils
import app.util.ToastUtils

object WeChatShare {

    /**
     * Makes a transaction string by adding the current epoch milliseconds after the type. For
     * example, "file" at 1234 ms gives "file1234", and a null type gives just "1234".
     */
    fun buildTransaction(type: String?): String =
        if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }

    /**
     * True on Android 7.0 (API 24) and later.
     */
    fun isNougatOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    // Minimum WeChat API level for which a content URI is shared instead of a raw path
    fun isApiSupported(iwxapi: IWXAPI) = iwxapi.wxAppSupportAPI >= 0x27000D00

    /**
     * The URI branch needs both a new enough WeChat and Android 7.0 or later; otherwise the raw
     * absolute path is sent. If getFileUri returns null or empty, nothing is sent and no toast is
     * shown.
     */
    fun shareFile(wxapi: IWXAPI, file: File, @DrawableRes iconRes: Int, title: String, desc: String) {
        if (isApiSupported(wxapi) && isNougatOrLater()) {
            val uri = MediaUtils.getFileUri(BaseApplication.getInstance(), file, "com.tencent.mm")
            if (!TextUtils.isEmpty(uri)) {
                // The !! depends on the TextUtils.isEmpty check above, which is also true for
                // null.
                sendFileMessage(wxapi, uri!!, iconRes, title, desc)
            }
        }else {
            sendFileMessage(wxapi, file.absolutePath, iconRes, title, desc)
        }
    }

    fun sendFileMessage(iwxapi: IWXAPI, filePath: String, @DrawableRes iconRes: Int, title: String, description: String) {
        val fileObj = WXFileObject()
        fileObj.filePath = filePath

        val msg = WXMediaMessage(fileObj)
        msg.title = title
        msg.description = description
        val bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().resources, iconRes)
        msg.thumbData = MediaUtils.bitmapToPngBytes(bitmap, true)

        val req = SendMessageToWX.Req().apply {
            this.transaction = buildTransaction("file")
            this.message = msg
            // WXSceneSession targets a chat conversation, which is the scene used by every request
            // in this object.
            this.scene = SendMessageToWX.Req.WXSceneSession
        }
        iwxapi.sendReq(req)
    }

    fun shareImage(wxapi: IWXAPI, file: File) {
        // The same 10 MiB limit as the Lark image share: a missing file or one of 10,485,760 bytes
        // or more is refused with a toast.
        if (!file.exists() || file.length() >= 1024 * 1024 * 10) {
            ToastUtils.showShortToast(R.string.file_image_size_too_large)
            return
        }

        // The full image is decoded only to make the thumbnail. It is scaled to exactly 150x150,
        // ignoring aspect ratio, and recycled right after the scaled copy exists.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        var imgObj = WXImageObject()
        // Unlike shareFile, this always uses the URI from getFileUri, whatever the WeChat or
        // Android version.
        imgObj.imagePath = MediaUtils.getFileUri(BaseApplication.getInstance(), file, "com.tencent.mm")
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp =
            Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        bitmap.recycle()
        msg.thumbData = MediaUtils.bitmapToPngBytes(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxapi.sendReq(req)
    }

    fun shareWebpage(wxapi: IWXAPI, url: String, @DrawableRes iconRes: Int, title: String, desc: String) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        val bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().resources, iconRes)
        msg.thumbData = MediaUtils.bitmapToPngBytes(bitmap, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxapi.sendReq(req)
    }

    fun shareVideo(wxapi: IWXAPI, title: String, desc: String, url: String) {
        val video = WXVideoObject()
        video.videoUrl = url

        val msg = WXMediaMessage(video)
        msg.title = title
        msg.description = desc
        // The thumbnail is always the file_video drawable, not a frame from the video.
        val bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().resources, R.drawable.file_video)
        msg.thumbData = MediaUtils.bitmapToPngBytes(bitmap, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("video")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxapi.sendReq(req)
    }

}
