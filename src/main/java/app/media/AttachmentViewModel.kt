/*
 * Downloads a media attachment so it can be shared, and tracks preview state for each URL. share
 * works on the IO dispatcher inside viewModelScope. It either copies a suitable cached image or
 * streams the HTTP body into the public Pictures directory. Along the way it posts percent values
 * to progress and finally posts a ShareItem to result. loadItems fills items with a fresh
 * PreviewItem for each URL.
 */
package app.media

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.io.closeInput
import app.io.closeOutput
import app.util.Logger
import app.util.MediaUtils
import app.util.substringAfterLastDot
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.preview.ThumbViewInfo
import com.norlavik.android.app.base.preview.ThumbViewType
import com.norlavik.android.app.base.share.ShareCenter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class AttachmentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A percent from 0 to 100; share posts 1 at the start, so a running job never reads as 0.
     */
    val progress = MutableLiveData(0)
    /**
     * Also posted from the catch block, where file is still null if the error came before it was
     * assigned.
     */
    val result = MutableLiveData<ShareItem>()
    val messages = MutableLiveData<Pair<String, String>>()
    val loading = MutableLiveData<Boolean>()
    val urlInfo = MutableLiveData<Pair<String, String>>()
    val readyState = MutableLiveData<Boolean>()

    /**
     * Keyed by URL, so loadItems replaces entries that have duplicate URLs.
     */
    val items = HashMap<String, PreviewItem>()

    fun share(
        channel: ShareCenter.ShareChannel,
        url: String,
        fileName: String,
        title: String,
        type: ThumbViewType
    ) {
        progress.postValue(1)
        viewModelScope.launch(Dispatchers.IO) {
            val shareItem = ShareItem().apply {
                this.url = url
                this.channel = channel
                this.title = title
                this.type = type
            }
            var inputStream: InputStream? = null
            var fileOutputStream: FileOutputStream? = null
            try {
                val client = OkHttpClient.Builder().build()
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()
                val call = client.newCall(request)
                // execute blocks the calling thread, which is why this runs on Dispatchers.IO.
                val response = call.execute()
                if (!response.isSuccessful) {
                    response.close()
                    // error throws IllegalStateException, which the catch below logs before it
                    // posts the ShareItem without a file.
                    error("HTTP ${response.code()}")
                }
                val body = response.body()!!
                inputStream = body.byteStream()
                val total = body.contentLength()
                val downDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // A non-empty extension of the URL's last path segment is appended to fileName,
                // while the cache file below uses the bare fileName.
                val ext = (Uri.parse(url).lastPathSegment ?: "").substringAfterLastDot()
                val shareFileName = if (!TextUtils.isEmpty(ext)) {
                    "$fileName.$ext"
                } else {
                    fileName
                }
                val file = File(downDir, shareFileName)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val cacheFile = File(BaseApplication.application.cacheDir, fileName)
                // 大图或已完整缓存的图片直接复用缓存文件
                val checkSize = type == ThumbViewType.Image && (cacheFile.length() >= 3 * 1024 * 1024 || cacheFile.length() == total)
                if (cacheFile.exists() && checkSize) {
                    // The response body is not read on this path, though finally still closes its
                    // stream.
                    cacheFile.copyTo(file, true)
                    MediaUtils.insertImage(BaseApplication.application, file)
                    progress.postValue(100)
                    shareItem.file = file
                    result.postValue(shareItem)
                } else {
                    // Recreated so the download starts from an empty file.
                    file.delete()
                    file.createNewFile()
                    fileOutputStream = FileOutputStream(file)
                    val buffer = ByteArray(1024)
                    var length: Int
                    var downLoadLength = 0
                    length = inputStream.read(buffer)
                    while (length != -1) {
                        // isActive turns false when viewModelScope is cancelled, as when the
                        // ViewModel is cleared; the partial file is deleted and no result is
                        // posted.
                        if (isActive.not()) {
                            file.delete()
                            Logger.log("AttachmentViewModel", "attachment download cancelled")
                            return@launch
                        }
                        fileOutputStream.write(buffer, 0, length)
                        downLoadLength += length
                        // Sums the bytes each read actually returned; with total 4096 and 1024
                        // bytes read, this gives 25, and coerceAtLeast keeps early chunks from
                        // showing 0.
                        progress.postValue((downLoadLength * 1f / total * 100).toInt().coerceAtLeast(1))
                        length = inputStream.read(buffer)
                    }
                    progress.postValue(100)
                    fileOutputStream.flush()
                    shareItem.file = file
                    // Only Video goes to insertVideo; every other type is registered as an image.
                    if (type == ThumbViewType.Video) {
                        MediaUtils.insertVideo(BaseApplication.application, file)
                    } else {
                        MediaUtils.insertImage(BaseApplication.application, file)
                    }
                    result.postValue(shareItem)
                }
            } catch (e: Exception) {
                Logger.logError("AttachmentViewModel", e)
                // Lets the observer stop waiting; channel, url, title and type are still set.
                result.postValue(shareItem)
            } finally {
                inputStream.closeInput()
                fileOutputStream.closeOutput()
            }
        }
    }

    /**
     * Each entry gets a new PreviewItem in Loading state, which drops any state or file an earlier
     * item for the same URL held.
     */
    fun loadItems(contentList: List<ThumbViewInfo>) {
        contentList.forEach {
            items[it.url] = PreviewItem().apply {
                this.type = it.type
            }
        }
    }

    companion object
}
