/*
 * Keeps one nullable SDK handle for each of four messaging platforms in a process-wide singleton
 * and sends share requests to the matching helper object based on the chosen channel. The handles
 * start out null and are only filled by initWeChatAndWeWork and initDDTalkAndLark, so a share call
 * made before the right init, or on a channel with no branch, does nothing without any error. When
 * the context is a BaseActivity, the DingTalk and Lark handles are cleared as that activity is
 * destroyed. The WeChat and WeCom handles stay until a later init replaces them. shareItems pairs
 * the channels with their icons and labels.
 */
package com.norlavik.android.app.base.share

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import util.Logger
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.ss.android.lark.share.ILarkShareApi
import com.ss.android.lark.share.LarkShareApiFactory
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.ui.BaseActivity
import java.io.File
import share.DingTalkShare
import share.LarkShare
import share.WeChatShare
import share.WeComShare

object ShareCenter {
    /**
     * Every share method reads these fields through a null check, so a channel whose handle is
     * null is skipped without any error.
     */
    private var weChatApi: IWXAPI? = null
    private var ddShareApi: IDDShareApi? = null
    private var workWeChatApi: IWWAPI? = null
    private var larkShareApi: ILarkShareApi? = null

    enum class ShareChannel {
        Wechat,
        Enterprise,
        DDTalk,
        Feishu,
        Download,
        CopyLink,
        More,
        Unknown
    }

    /**
     * WeCom is set up before WeChat. Neither handle is tied to a lifecycle, so a second call only
     * overwrites the earlier handles.
     */
    fun initWeChatAndWeWork(context: Context) {
        initWeWork(context)
        initWeChat(context)
    }

    /**
     * The cast to BaseActivity decides whether the handle is released with the activity. With any
     * other Context, such as an Application, the handle stays set. Each call also adds one more
     * observer.
     */
    private fun initDDTalk(context: Context) {
        this.ddShareApi = DDShareApiFactory.createDDShareApi(context, "YOUR_DINGTALK_APP_ID", false)
        // Release the API when the hosting activity is destroyed
        (context as? BaseActivity<*>)?.run {
            this.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // This clears the field shared by the whole singleton. DDTalk shares then do
                    // nothing until initDDTalkAndLark runs again.
                    this@ShareCenter.ddShareApi = null
                    Logger.log("ShareCenter", "ddtalk destroy")
                }
            })
        }
    }

    private fun initWeWork(context: Context) {
        this.workWeChatApi = WWAPIFactory.createWWAPI(context)
        workWeChatApi?.registerApp("YOUR_WEWORK_APP_ID")
    }

    private fun initLarkShare(context: Context) {
        this.larkShareApi = LarkShareApiFactory.createLarkShareApi(context)
        // Release the API when the hosting activity is destroyed
        (context as? BaseActivity<*>)?.run {
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    this@ShareCenter.larkShareApi = null
                    Logger.log("ShareCenter", "larkapi destroy")
                }
            })
        }
    }

    private fun initWeChat(context: Context) {
        this.weChatApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        weChatApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * With a BaseActivity context, both handles set here last only as long as that activity's
     * lifecycle.
     */
    fun initDDTalkAndLark(context: Context) {
        initDDTalk(context)
        initLarkShare(context)
    }

    /**
     * The file is sent as an image. Only the Enterprise branch passes title on; Wechat and Feishu
     * ignore it. DDTalk has no branch here.
     */
    fun shareFile(channel: ShareChannel, file: File, title: String) {
        when (channel) {
            ShareChannel.Wechat -> weChatApi?.let {
                WeChatShare.shareImage(it, file)
            }
            ShareChannel.Enterprise -> workWeChatApi?.let {
                WeComShare.shareImage(it, title, file)
            }
            ShareChannel.Feishu -> larkShareApi?.let {
                LarkShare.shareImage(it,file)
            }
            else -> {}
        }
    }

    /**
     * Only WeChat and WeCom are handled. shareScene and desc reach only the WeChat helper.
     */
    fun shareFileWithMeta(channel: ShareChannel, file: File,shareScene: Int, title: String,desc: String) {
        when (channel) {
            ShareChannel.Wechat -> weChatApi?.let {
                WeChatShare.shareFile(it, file,shareScene, title,desc)
            }
            ShareChannel.Enterprise -> workWeChatApi?.let {
                WeComShare.shareFile(it, title, file)
            }
            else -> {}
        }
    }

    /**
     * This is the only method that covers all four platform channels. The same shareScene value
     * goes to every helper, and each one reads it in its own way.
     */
    fun shareLinkWithMeta(channel: ShareChannel,url: String,shareScene:Int,title: String,desc: String) {
        when (channel) {
            ShareChannel.Wechat -> weChatApi?.let {
                WeChatShare.shareWebpage(it, url, shareScene,title,desc)
            }
            ShareChannel.Enterprise -> workWeChatApi?.let {
                WeComShare.shareLink(it, url,shareScene,title, desc)
            }
            ShareChannel.DDTalk -> ddShareApi?.let {
                DingTalkShare.shareWebpage(it, url,shareScene,title,desc)
            }
            ShareChannel.Feishu -> larkShareApi?.let {
                LarkShare.shareWebpage(it, url,shareScene,title,desc)
            }
            else -> {}
        }
    }
    /**
     * The url is handed over as an image URL, and only DingTalk and Lark support it. For example,
     * Wechat with any url falls into the empty else branch.
     */
    fun shareLink(channel: ShareChannel, url: String) {
        when (channel) {
            ShareChannel.DDTalk -> ddShareApi?.let { DingTalkShare.shareImageUrl(it, url) }
            ShareChannel.Feishu -> larkShareApi?.let { LarkShare.shareImageUrl(it, url) }
            else -> {}
        }
    }

    /**
     * A link card with icon, title and text: the same as shareLinkWithMeta.
     */
    fun shareLink(channel: ShareChannel, url: String, iconRes: Int, title: String, desc: String) =
        shareLinkWithMeta(channel, url, iconRes, title, desc)

    /**
     * This always goes to WeChat and uses the video helper. The helper takes title, desc and then
     * url, which is a different order from this method's parameters.
     */
    fun shareWeChatLink(
        url: String,
        title: String,
        desc: String,
    ) {
        weChatApi?.let {
            WeChatShare.shareVideo(it, title, desc, url)
        }
    }

    private val primaryChannels = listOf(
        ShareChannel.Wechat,
        ShareChannel.Enterprise,
        ShareChannel.Feishu,
        ShareChannel.DDTalk
    )

    /**
     * There are six entries. More and Unknown have no entry. Download and CopyLink have entries
     * but no branch in any share method here.
     */
    val shareItems = listOf(
        ShareItem(
            R.drawable.ic_share_wechat,
            R.string.file_share_wechat,
            ShareChannel.Wechat
        ),
        ShareItem(
            R.drawable.ic_share_enterprise,
            R.string.file_share_enterprise,
            ShareChannel.Enterprise
        ),
        ShareItem(
            R.drawable.ic_share_feishu,
            R.string.file_share_feishu,
            ShareChannel.Feishu
        ),
        ShareItem(
            R.drawable.ic_share_dtalk,
            R.string.file_share_dtalk,
            ShareChannel.DDTalk
        ),
        ShareItem(
            R.drawable.ic_share_download,
            R.string.file_share_download,
            ShareChannel.Download
        ),
        ShareItem(
            R.drawable.ic_share_copylink,
            R.string.file_share_copylink,
            ShareChannel.CopyLink
        ),
    )

    /**
     * icon and text hold Android resource IDs for a drawable and a string, not the image or the
     * text itself.
     */
    data class ShareItem(val icon: Int, val text: Int, val channel: ShareChannel)
}
