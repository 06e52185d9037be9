/*
 * Exercises UploadManager's upload of a local file using keys from UploadTokenCache, against the
 * bucket of the test server. Every listener callback, whether a status or an uploaded URL, goes
 * into one queue, and next() takes them in arrival order with a 20-second limit, so the asserts
 * depend on the order of the callbacks. fetchKeys turns UploadTokenCache's callback into a boolean
 * in the same way. One test forges the token to drive the refresh path and then downloads the
 * stored file to compare bytes; the other signs out and expects neither keys nor an upload.
 */
package com.norlavik.android.app.media

import account.UserCenter
import app.upload.UploadManager
import app.upload.UploadTokenCache
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.provider.model.UploadFileStatus
import com.norlavik.android.app.sharing.Sharer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Uploading a picture to the server replacement's bucket with the keys from uploadTokenV2. */
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * Holds both UploadFileStatus values and URL strings, so a reader casts by position.
     */
    private val events = LinkedBlockingQueue<Any>()

    private val listener = object : UploadManager.UploadStatusListener {
        override fun onStatus(status: UploadFileStatus, srcPath: String) { events.add(status) }
        // Only the main URL is queued; lowUrl is ignored.
        override fun onUploaded(url: String, lowUrl: String) { events.add(url) }
    }

    /**
     * The content is the current nanoTime, so each picture differs and a byte match cannot come
     * from an earlier upload.
     */
    private fun picture(): File = File.createTempFile("pic", ".png").apply { writeText(System.nanoTime().toString()) }

    /**
     * poll returns null on timeout, and that null becomes an AssertionError so the test fails
     * rather than hanging.
     */
    private fun next(): Any = events.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no answer")

    private fun fetchKeys(): Boolean {
        val answer = LinkedBlockingQueue<Boolean>()
        UploadTokenCache.fetchToken(object : UploadTokenCache.UploadListener {
            override fun onSuccess() { answer.add(true) }
            override fun onFailure() { answer.add(false) }
        })
        // A timeout gives null here, and !! then fails the test.
        return answer.poll(20, TimeUnit.SECONDS)!!
    }

    @Test
    fun uploadUnderATokenTheServerDidNotHandOutIsRefusedAndUnderItsOwnStored() {
        Sharer("uploader")
        assertTrue(fetchKeys())
        // Only the token is overwritten after a successful fetch, so the other keys stay as the
        // server issued them.
        UploadTokenCache.securityToken = "forged"
        val file = picture()
        UploadManager.getInstance().uploadFileByPath(file.path, listener)
        // refused: the app fetches new keys and reports it, for the caller to upload again
        assertEquals(UploadFileStatus.RefreshTokenSuccess, next())
        // The refresh replaced the forged value, so the retry below runs under server-issued keys.
        assertNotEquals("forged", UploadTokenCache.securityToken)
        UploadManager.getInstance().uploadFileByPath(file.path, listener)
        assertEquals(UploadFileStatus.Success, next())
        // After Success the next queued item is the URL from onUploaded; the cast fails if the
        // order differs.
        val url = next() as String
        // The download uses a plain client with no app credentials and compares bytes with the
        // local file.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertArrayEquals(file.readBytes(), it.body()!!.bytes())
        }
    }

    @Test
    fun signedOutUserGetsNoKeysAndCannotUpload() {
        UserCenter.getInstanceLazy().logout()
        // Reset after logout so that fetchKeys cannot be answered from keys left over from the
        // other test.
        UploadTokenCache.reset()
        assertFalse(fetchKeys())
        UploadManager.getInstance().uploadFileByPath(picture().path, listener)
        // With no keys the upload reports NetworkError instead of attempting a refresh.
        assertEquals(UploadFileStatus.NetworkError, next())
    }
}
