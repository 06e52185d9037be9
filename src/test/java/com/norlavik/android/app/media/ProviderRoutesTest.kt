package com.norlavik.android.app.media

import android.Manifest
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.media.ImageFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.preview.ThumbViewInfo
import com.norlavik.android.app.base.preview.ThumbViewType
import com.norlavik.android.app.provider.file.FileDisplayActivity
import com.norlavik.android.app.provider.file.ImagePreviewActivity
import com.norlavik.android.app.sharing.Sharer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The provider group's routes: showing a file downloaded from the server, previewing pictures. */
@RunWith(RobolectricTestRunner::class)
class ProviderRoutesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private val server get() = "https://" + System.getProperty("norlavik.gateway.host")

    @Before
    fun signIn() {
        Sharer("viewer")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Opens a screen by its route as the app's attachment cells do, and returns it. */
    private fun open(path: String, extras: (com.alibaba.android.arouter.facade.Postcard) -> Unit): android.app.Activity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ARouter.getInstance().build(path).also(extras).navigation(host)
        return AppDriver().start(shadowOf(host).nextStartedActivity)
    }

    private fun showFile(url: String, title: String) = open("/provider/fileDisplay") {
        it.withString("arg_title", title).withString("arg_url", url)
            .withString("arg_node_id", "n1").withString("arg_workspace_id", "w1")
    } as FileDisplayActivity

    @Test
    fun fileFromTheServerIsDownloadedAndShown() {
        val body = RequestBody.create(MediaType.parse("text/plain"), "meeting notes".toByteArray())
        OkHttpClient().newCall(Request.Builder().url("$server/files/notes.txt").put(body).build()).execute().close()

        val screen = showFile("$server/files/notes.txt", "notes.txt")
        val page = Sharer.waitFor { findWebView(screen.mBinding.tbsReaderLayout) }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt")
        assertEquals("meeting notes", file.readText())
        assertEquals("file://" + file.absolutePath, shadowOf(page).lastLoadedUrl)
        assertEquals(View.GONE, screen.mBinding.errorView.visibility)
    }

    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun failedDownloadOffersARetry() {
        val screen = showFile("https://127.0.0.1:1/files/report.txt", "report.txt")
        Sharer.waitFor { screen.mBinding.errorView.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, screen.mBinding.progressHorizontal.visibility)
    }

    @Test
    fun fileWithoutNodeIsRefused() {
        val screen = open("/provider/fileDisplay") { it.withString("arg_url", "$server/files/a.txt") }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun pictureIsPreviewedAtItsPlace() {
        val pictures = arrayListOf(ThumbViewInfo("$server/files/a.png", Rect(), ThumbViewType.Image),
            ThumbViewInfo("$server/files/b.png", Rect(), ThumbViewType.Image))
        val screen = open("/provider/imageVideo") {
            it.withParcelableArrayList("arg_content_list", pictures).withInt("arg_current_index", 1)
                .withString("arg_workspace_id", "w1").withString("arg_node_id", "n1")
        } as ImagePreviewActivity
        assertEquals("2/2", screen.mBinding.imageIndicator.text.toString())
        assertEquals(1, screen.mBinding.viewPager.currentItem)
        assertTrue(screen.supportFragmentManager.fragments.any { it is ImageFragment })
    }

    @Test
    fun previewWithNothingToShowCloses() {
        val screen = open("/provider/imageVideo") { it.withInt("arg_current_index", 0) }
        assertTrue(screen.isFinishing)
    }
}
