/*
 * Builds DingTalk share requests and hands them to the IDDShareApi the caller passes in. Each
 * method puts one content object, an image URL or a web page, into a DDMediaMessage. That message
 * goes into a SendMessageToDD.Req, which is passed to sendReq. shareWebpage calls checkAvailable
 * first, so it stops before building anything when DingTalk cannot accept the request.
 */
package share

import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.R

import app.util.MediaUtils
import app.util.ToastUtils

object DingTalkShare {

    /**
     * Returns true only when DingTalk is installed and also reports API support. Otherwise it
     * shows a short toast and returns false, so callers can simply return.
     */
    fun checkAvailable(api: IDDShareApi): Boolean {
        if (api.isDDAppInstalled && api.isDDSupportAPI) {
            return true
        } else {
            ToastUtils.showShortToast(R.string.share_ddtalk_version_too_low)
        }
        return false
    }

    fun shareImageUrl(ddapi: IDDShareApi, url: String) {
        val message = DDImageMessage()
        message.mImageUrl = url

        val mediaMessage = DDMediaMessage()
        mediaMessage.mMediaObject = message

        val req = SendMessageToDD.Req()
        req.mMediaMessage = mediaMessage

        ddapi.sendReq(req)
    }

    fun shareWebpage(
        ddapi: IDDShareApi,
        url: String,
        @DrawableRes iconRes: Int,
        title: String,
        desc: String
    ) {
        if (!checkAvailable(ddapi)) return

        val message = DDWebpageMessage()
        message.mUrl = url

        val mediaMessage = DDMediaMessage()
        mediaMessage.mMediaObject = message
        mediaMessage.mTitle = title
        mediaMessage.mContent = desc
        // The drawable is decoded into a bitmap, and MediaUtils turns it into PNG bytes for the
        // message thumbnail.
        val bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().resources, iconRes)
        mediaMessage.mThumbData = MediaUtils.bitmapToPngBytes(bitmap, true)

        val req = SendMessageToDD.Req()
        req.mMediaMessage = mediaMessage

        ddapi.sendReq(req)
    }

}
