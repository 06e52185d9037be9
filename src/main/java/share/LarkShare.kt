/*
 * Builds Lark share requests for a local image file, an image URL or a web page, and sends each
 * through the caller's ILarkShareApi. All three share methods call checkAvailable first and return
 * silently after its toast if Lark cannot take the request. Each then wraps its Lark message
 * object in a LarkMediaMessage, sets that on a SendMessageToLark.Req and calls sendReq.
 */
package share

import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import com.ss.android.lark.share.ILarkShareApi
import com.ss.android.lark.share.message.LarkImageMessage
import com.ss.android.lark.share.message.LarkMediaMessage
import com.ss.android.lark.share.message.LarkWebpageMessage
import com.ss.android.lark.share.message.SendMessageToLark
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.R

import java.io.File

import app.util.MediaUtils
import app.util.ToastUtils

object LarkShare {

    /**
     * True only if Lark is installed and supports the API. Otherwise it shows a toast and returns
     * false.
     */
    fun checkAvailable(api: ILarkShareApi): Boolean {
        if (api.isLarkAppInstalled() && api.isLarkSupportAPI()) {
            return true
        } else {
            ToastUtils.showShortToast(R.string.lark_version_too_low)
        }
        return false
    }


    fun shareImage(larkapi: ILarkShareApi, file: File) {
        if (!checkAvailable(larkapi)) return

        // Rejects a missing file and any file of 10 MiB or more. 1024 * 1024 * 10 = 10,485,760
        // bytes, so a file of exactly that size is refused. A missing file gets the same size
        // toast.
        if (!file.exists() || file.length() >= 1024 * 1024 * 10) {
            ToastUtils.showShortToast(R.string.file_image_size_too_large)
            return
        }
        val message = LarkImageMessage()
        // The image path is the result of MediaUtils.getFileUri, given the file and Lark's package
        // name, not file.absolutePath.
        message.mImagePath = MediaUtils.getFileUri(BaseApplication.getInstance(), file, "com.ss.android.lark")

        val req = SendMessageToLark.Req()

        val mediaMessage = LarkMediaMessage()
        mediaMessage.mMediaObject = message
        req.mMediaMessage = mediaMessage

        larkapi.sendReq(req)
    }

    fun shareImageUrl(larkapi: ILarkShareApi, url: String) {
        if (!checkAvailable(larkapi)) return

        val message = LarkImageMessage()
        message.mImageUrl = url

        val req = SendMessageToLark.Req()

        val mediaMessage = LarkMediaMessage()
        mediaMessage.mMediaObject = message
        req.mMediaMessage = mediaMessage

        larkapi.sendReq(req)
    }


    fun shareWebpage(
        larkapi: ILarkShareApi,
        url: String,
        @DrawableRes iconRes: Int,
        title: String,
        desc: String
    ) {
        if (!checkAvailable(larkapi)) return

        // Title, description and icon are set on the web page object itself here, not on the
        // LarkMediaMessage wrapper.
        val message = LarkWebpageMessage()
        message.mUrl = url
        message.mTitle = title
        message.mContent = desc
        val bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().resources, iconRes)
        message.mIconData = MediaUtils.bitmapToPngBytes(bitmap, true)

        val mediaMessage = LarkMediaMessage()
        mediaMessage.mMediaObject = message

        val req = SendMessageToLark.Req()
        req.mMediaMessage = mediaMessage

        larkapi.sendReq(req)
    }

}
