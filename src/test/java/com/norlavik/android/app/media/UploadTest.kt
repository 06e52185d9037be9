package com.norlavik.android.app.media

import account.UserCenter
import app.upload.UploadManager
import app.upload.UploadTokenCache
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.provider.model.UploadFileStatus
import com.norlavik.android.app.sharing.Sharer
import org.junit.Assert.assertEquals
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

    private val events = LinkedBlockingQueue<Any>()

    private val listener = object : UploadManager.UploadStatusListener {
        override fun onStatus(status: UploadFileStatus, srcPath: String) { events.add(status) }
        override fun onUploaded(url: String, lowUrl: String) { events.add(url) }
    }

    private fun picture(): File = File.createTempFile("pic", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

    private fun next(): Any = events.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no answer")

    private fun fetchKeys(): Boolean {
        val answer = LinkedBlockingQueue<Boolean>()
        UploadTokenCache.fetchToken(object : UploadTokenCache.UploadListener {
            override fun onSuccess() { answer.add(true) }
            override fun onFailure() { answer.add(false) }
        })
        return answer.poll(20, TimeUnit.SECONDS)!!
    }

    @Test
    fun signedInUserUploadsAPicture() {
        Sharer("uploader")
        assertTrue(fetchKeys())
        UploadManager.getInstance().uploadFileByPath(picture().path, listener)
        assertEquals(UploadFileStatus.Success, next())
        val url = next() as String
        assertTrue(url, url.endsWith(".png"))
    }

    @Test
    fun signedOutUserGetsNoKeysAndCannotUpload() {
        UserCenter.getInstanceLazy().logout()
        UploadTokenCache.reset()
        assertFalse(fetchKeys())
        UploadManager.getInstance().uploadFileByPath(picture().path, listener)
        assertEquals(UploadFileStatus.NetworkError, next())
    }
}
