/*
 * Downloads a URL on the IO dispatcher into the app cache directory and reports through two
 * LiveData streams. progressLiveData carries the show-progress flag with a 0–100 percentage; it
 * starts at 0 and reaches 100 only on success. fileLiveData gets one DownloadItem per call, with
 * file set only after the whole body was written. Failures are logged and still post the item, so
 * observers tell success from failure by whether file is null.
 */
package download

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.Logger
import com.tencent.smtt.utils.Md5Utils
import com.norlavik.android.app.base.BaseApplication
import ioutil.IoUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.Dispatchers

class FileDownloadViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "FileDisplayViewModel"
    }

    val progressLiveData = MutableLiveData<Pair<Boolean, Int>>()
    val fileLiveData = MutableLiveData<DownloadItem>()

    fun downloadFile(url: String, showProgress: Boolean) {
        progressLiveData.postValue(showProgress to 0)
        // The same URL always gives the same name, so a repeat download replaces the earlier file,
        // which is deleted below.
        val fileName = Md5Utils.getMD5(url) + ".apk"
        this.viewModelScope.launch(Dispatchers.IO) {
            var ins: InputStream? = null
            var fos: FileOutputStream? = null
            val downloadItem = DownloadItem().apply {
                this.url = url
                this.progressVisible = showProgress
            }
            try {
                val client = OkHttpClient.Builder().build()
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()
                val call = client.newCall(request)
                val response = call.execute()
                if (!response.isSuccessful) {
                    response.close()
                    // A non-2xx status becomes an exception, so the catch block posts the item
                    // without a file.
                    throw IllegalStateException("HTTP " + response.code())
                }
                ins = response.body()!!.byteStream()
                val contentLength = response.body()!!.contentLength()
                val rootFilePath =
                    BaseApplication.getInstance().cacheDir
                val file = File(rootFilePath, fileName)
                file.delete()
                file.createNewFile()
                fos = FileOutputStream(file)
                val buf = ByteArray(1024)
                var total = 0
                do {
                    val len = ins.read(buf)
                    if (len == -1) {
                        break
                    }
                    fos.write(buf, 0, len)
                    total += len
                    // An unknown length (zero or negative) skips the updates in between; with a
                    // known length, 512 of 2048 bytes posts 25.
                    if (contentLength > 0) {
                        progressLiveData.postValue(showProgress to ((total * 1f / contentLength) * 100).toInt())
                    }
                } while (true)
                progressLiveData.postValue(showProgress to 100)
                fos.flush()
                downloadItem.file = file
                fileLiveData.postValue(downloadItem)
            } catch (e: Exception) {
                Logger.d(TAG, e)
                fileLiveData.postValue(downloadItem)
            } finally {
                // Runs on success and on failure, closing whichever streams were opened.
                IoUtils.closeInputStream(ins)
                IoUtils.closeOutputStream(fos)
            }
        }
    }
}
