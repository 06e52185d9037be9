/*
 * Downloads a URL into the app cache directory on an IO coroutine and reports through two LiveData
 * fields: progress as a percentage and the resulting file, or null on any failure. A non-2xx
 * response or a file name that resolves outside the cache directory stops the download. An
 * existing cached file whose length equals the reported content length is returned without writing
 * anything.
 */
package app.node

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ioutil.IoUtils
import app.util.Logger
import com.norlavik.android.app.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class FileDownloadViewModel(application: Application) :
    AndroidViewModel(application) {

    val progress: MutableLiveData<Int> = MutableLiveData(0)
    val downloadedFile: MutableLiveData<File?> = MutableLiveData()

    fun downloadFile(url: String, fileName: String) {
        // Progress becomes 1 before the coroutine starts, so observers see a nonzero value before
        // any bytes arrive.
        progress.postValue(1)
        viewModelScope.launch(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                // An answer other than 2xx (a file the server does not hold) has no body to keep.
                val response = OkHttpClient.Builder().build().newCall(
                    Request
                        .Builder()
                        .url(url)
                        .get()
                        .build()
                ).execute()
                val body = response.takeIf { it.isSuccessful }?.body() ?: run {
                    response.close()
                    throw IllegalStateException("Unexpected response: ${response.code()}")
                }
                inputStream = body.byteStream()
                val length = body.contentLength()

                val cacheDir = BaseApplication.getInstance().cacheDir
                val destFile = File(cacheDir, fileName)
                // The canonical path check rejects names such as "../x" that resolve outside the
                // cache directory. The trailing separator stops a sibling directory whose name
                // begins with the cache directory's name from passing.
                if (!destFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                    throw IllegalArgumentException("Invalid file name: $fileName")
                }
                // Reuse the cached copy when its size matches the server's content length
                if (destFile.exists() && destFile.length() == length) {
                    progress.postValue(100)
                    downloadedFile.postValue(destFile)
                    return@launch
                }
                // Deleting and recreating the file drops any stale or partial copy, so the stream
                // writes into an empty file.
                destFile.delete()
                destFile.createNewFile()
                fos = FileOutputStream(destFile)
                val buf = ByteArray(1024)
                var ch: Int
                var process = 0
                while ((inputStream.read(buf).also { ch = it }) != -1) {
                    fos.write(buf, 0, ch)
                    process += ch
                    // contentLength is -1 when the size is unknown, and then only the final 100 is
                    // posted. For example, 512 of 2048 bytes posts 25.
                    if (length > 0) {
                        progress.postValue(((process * 1.0f / length) * 100).toInt())
                    }
                }
                progress.postValue(100)
                fos.flush()
                downloadedFile.postValue(destFile)
            } catch (e: Exception) {
                Logger.d("FileDisplayViewModel", e)
                // Null tells observers that the download failed, and the finally block still
                // closes both streams.
                downloadedFile.postValue(null)
            } finally {
                IoUtils.closeInputStream(inputStream)
                IoUtils.closeOutputStream(fos)
            }
        }
    }

    companion object
}
