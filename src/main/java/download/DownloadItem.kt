/*
 * Holds one download's URL, progress-bar flag and resulting file, which stays null on failure.
 */
package download

import java.io.File

class DownloadItem {
    // 下载的URL地址
    var url = ""
    // 是否展示进度条
    var progressVisible = false
    // 下载的文件
    var file: File? = null
}
