package com.norlavik.android.app.sharing

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import closing.ShareListener
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.R
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.base.share.ShareCenter.ShareChannel
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.ShareType
import com.ss.android.lark.share.LarkShareApiFactory
import com.ss.android.lark.share.message.LarkWebpageMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sharing.ShareDialogFragment

/** A folder's share dialog sends its link to DingTalk and Lark (their stand-ins record it). */
@RunWith(RobolectricTestRunner::class)
class ChatShareTest {

    /** Hosts the dialog and sends a picked channel on as the table and dashboard screens do. */
    class Host : AppCompatActivity(), ShareListener {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun onShare(channel: ShareChannel, shareUrl: String) =
            ShareCenter.shareLink(channel, shareUrl, R.drawable.ic_file_folder, "Folder", "Shared folder")
    }

    @After
    fun reset() {
        DDShareApiFactory.appInstalled = false
        LarkShareApiFactory.appInstalled = false
        DDShareApiFactory.sentRequests.clear()
        LarkShareApiFactory.sentRequests.clear()
    }

    private fun tap(channel: ShareChannel) {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = ShareDialogFragment.newInstance("ws1", "fd1", ShareType.FOLDER, EntityRole.ADMIN)
        dialog.show(host.supportFragmentManager, "share")
        AppDriver.idle()
        val text = host.getString(ShareCenter.shareItems.first { it.channel == channel }.text)
        val icons = dialog.mBinding.iconLayout as ViewGroup
        (0 until icons.childCount).map { icons.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.icon_desc)!!.text == text }.performClick()
        AppDriver.idle()
    }

    @Test
    fun linkGoesToDingTalkAndLark() {
        DDShareApiFactory.appInstalled = true
        LarkShareApiFactory.appInstalled = true
        tap(ShareChannel.DDTalk)
        val dd = DDShareApiFactory.sentRequests.single().mMediaMessage
        assertEquals("https://app.sharelink.example/ws1/fd1", (dd.mMediaObject as DDWebpageMessage).mUrl)
        assertEquals("Folder", dd.mTitle)

        tap(ShareChannel.Feishu)
        val lark = LarkShareApiFactory.sentRequests.single().mMediaMessage.mMediaObject as LarkWebpageMessage
        assertEquals("https://app.sharelink.example/ws1/fd1", lark.mUrl)
    }

    @Test
    fun nothingIsSentWhenTheAppIsMissing() {
        tap(ShareChannel.DDTalk)
        assertTrue(DDShareApiFactory.sentRequests.isEmpty())
    }
}
