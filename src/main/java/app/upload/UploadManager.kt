/*
 * Uploads local files to cloud object storage through one shared manager, then records each
 * uploaded file as an attachment on a table cell or a taskflow cell with a GraphQL mutation.
 * startUpload checks the workspace size limit, builds one task per file and adds a placeholder
 * FileTypeData for it to fileTypeDataQueue. dispatchTasks then moves tasks from readyTasks into
 * runningTasks, up to THREAD_NUM, and runs them on the executor. Every task outcome comes back
 * through onTaskFinished, which updates the placeholder, tells the UploadCallback and dispatches
 * the next task; credential errors fetch a new token, rebuild the COS client and put the task back
 * at the head of the queue. uploadFileByPath is a separate path: it uploads one file named by its
 * MD5 and reports only to an UploadStatusListener, without touching the queues.
 */
package app.upload

import android.text.TextUtils
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.gson.reflect.TypeToken
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.AbortMultiUploadRequest
import com.tencent.cos.xml.model.`object`.CompleteMultiUploadRequest
import com.tencent.cos.xml.model.`object`.InitMultipartUploadRequest
import com.tencent.cos.xml.model.`object`.InitMultipartUploadResult
import com.tencent.cos.xml.model.`object`.UploadPartRequest
import com.tencent.cos.xml.model.`object`.UploadPartResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.smtt.utils.Md5Utils
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.file.UpdateCellMutation
import com.norlavik.android.app.graphql.task.UpdateTaskflowCellMutation
import com.norlavik.android.app.graphql.type.AttachmentInput
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.TaskflowAttachmentInput
import com.norlavik.android.app.graphql.type.TaskflowCellValueInput
import com.norlavik.android.app.graphql.type.TaskflowUpdateAction
import com.norlavik.android.app.graphql.type.TaskflowUpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import com.norlavik.android.app.graphql.type.UpdateTaskflowCellInput
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.CustomFileType
import com.norlavik.android.app.provider.model.FileTypeData
import com.norlavik.android.app.provider.model.UploadFileStatus
import com.norlavik.android.app.provider.model.UploadItem
import com.norlavik.android.app.provider.model.UploadStatus
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import java.io.File
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import media.MediaTypeUtils
import app.node.serialization.GsonHelper
import table.ApolloClientHolder
import app.util.CommonUtils
import app.util.EnvironmentConfig
import util.Logger
import app.util.appString

/**
 * The three deques and the placeholder list are read and changed inside synchronized(this) blocks
 * on this instance. The task classes are inner classes, so they reach that state and the COS
 * client fields through the enclosing manager. SDK and Apollo callbacks arrive on their own
 * threads and re-enter through onTaskFinished, which takes the same monitor.
 */
class UploadManager {

    companion object {
        /**
         * SYNCHRONIZED mode means that when several threads race on the first getInstance call,
         * the manager is still built once. Building it runs init, which creates the COS client
         * from the cached region and starts the thread pool.
         */
        private val instance: Lazy<UploadManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UploadManager() }

        fun getInstance(): UploadManager = instance.value
    }

    /**
     * success is true for a finished upload and for a user removal. It is false for a rejection, a
     * failure and the Uploading notice that startUpload sends before any task runs. sizeLimit is
     * the limit in megabytes, or 0 when no limit has been loaded.
     */
    interface UploadCallback {
        fun onResult(success: Boolean, status: UploadFileStatus, sizeLimit: Int)
    }

    /**
     * Used only by uploadFileByPath and Md5UploadTask. onStatus receives every outcome, including
     * RefreshTokenSuccess after a token refresh. onUploaded follows a successful onStatus and
     * gives the full-size URL and the "/low" variant.
     */
    interface UploadStatusListener {
        fun onStatus(status: UploadFileStatus, srcPath: String)
        fun onUploaded(url: String, lowUrl: String)
    }

    /**
     * initCos replaces these four fields together. Tasks read cosService and transferManager when
     * they start a request, so a rebuild after a token refresh affects later requests only, not
     * ones already sent.
     */
    private var cosConfig: CosXmlServiceConfig? = null
    private var cosService: CosXmlService? = null
    private var transferConfig: TransferConfig? = null
    private var transferManager: TransferManager? = null

    /**
     * The limit is in megabytes and is multiplied by 1024 * 1024 before it is compared with byte
     * sizes. The value 0 means "not loaded". updateFileSizeLimit only loads while the value is 0,
     * and cancelUpload sets it back to 0 so the next batch reads the workspace plan again.
     */
    private var uploadFileSizeLimit = 0

    // 上传文件列表
    private val readyTasks: Deque<UploadTask> = ArrayDeque()
    /**
     * Holds the tasks that have been handed to the executor and have not yet reported through
     * onTaskFinished. Its size is the cap that dispatchTasks checks against THREAD_NUM.
     */
    private val runningTasks: Deque<UploadTask> = ArrayDeque()
    /**
     * Replaced by each startUpload call and cleared by cancelUpload. Any onTaskFinished call made
     * while it is null notifies nobody.
     */
    private var listener: UploadCallback? = null
    private var statusListener: UploadStatusListener? = null

    /**
     * Holds one placeholder per queued file, matched by fileKey. The UI reads copies of these
     * through getUploadFileData. Tasks treat a missing placeholder as a removal by the user:
     * setFileStatus and isFileQueued then return false, and the task finishes as UserCancelled.
     */
    private val fileTypeDataQueue: Deque<FileTypeData> = ArrayDeque()
    /**
     * The same provider instance is passed to every CosXmlService that initCos builds, so
     * rebuilding the client keeps the same way of obtaining credentials.
     */
    private val credentialProvider = UploadConfigFactory()
    /**
     * Assigned in init, so it is always set before any public method can run.
     */
    private lateinit var executor: ExecutorService

    // 并发线程数量
    private val THREAD_NUM = 1

    init {
        // initCos reads UploadTokenCache.region at this moment. If the region is still empty here,
        // startUpload later notices the empty region and builds the client again.
        Logger.info("UploadManager", "region = ${UploadTokenCache.region}")
        initCos()
        executor = Executors.newFixedThreadPool(THREAD_NUM)
    }

    /**
     * Marks every waiting and running task as cancelled, so their pending SDK callbacks return
     * early instead of reporting. It then drops both queues and all placeholders, resets the size
     * limit and detaches both listeners. A task the executor has not yet started still runs, but
     * it checks isCancelled first and returns.
     */
    fun cancelUpload() {
        Logger.info("UploadManager", "UploadManager cancelUpload")
        synchronized(this) {
            for (t in readyTasks) {
                // For an ImageUploadTask this stops the COS transfer. For a VideoUploadTask it
                // sends an abort request for the multipart upload.
                t.cancel()
            }
            for (t in runningTasks) {
                t.cancel()
            }
            // The queues are emptied here because cancelled tasks never call onTaskFinished, so
            // they would otherwise stay in runningTasks.
            readyTasks.clear()
            runningTasks.clear()
            uploadFileSizeLimit = 0
            listener = null
            fileTypeDataQueue.clear()
            statusListener = null
        }
    }

    /**
     * Loads the workspace plan's single-attachment limit once. If the workspace is not in
     * WorkspaceCenter, the value stays 0 and startUpload applies no size check. This method takes
     * no lock of its own; startUpload calls it while holding the manager's lock.
     */
    fun updateFileSizeLimit(workspaceId: String) {
        if (uploadFileSizeLimit == 0) {
            val curWorkspace = WorkspaceCenter.INSTANCE.workspaceMap[workspaceId]
            if (curWorkspace != null) {
                uploadFileSizeLimit = curWorkspace.billingPlan.limitBase.attachmentSingleSize
                Logger.info("UploadManager", "UploadManager uploadFileSizeLimit = $uploadFileSizeLimit")
            }
        }
    }

    /**
     * Returns true while a placeholder with the same fileKey exists. It becomes false after
     * removeFromQueue, cancelUpload, or a failure that clears the placeholder.
     */
    fun isFileQueued(fileData: UploadItem): Boolean {
        synchronized(this) {
            for (item: FileTypeData in fileTypeDataQueue) {
                if (item.fileKey == fileData.fileKey) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Checks sizes, queues a task and a placeholder for every item, reports Uploading, and then
     * starts dispatching. A rejected batch returns before anything is queued and before the
     * listener is stored, so the earlier listener stays in place.
     */
    fun startUpload(uploadItems: MutableList<UploadItem>, workspaceId: String, listener: UploadCallback) {
        synchronized(this) {
            // The client is rebuilt only when the region in the current config is empty, for
            // example because no token had been fetched when the manager was built.
            if (cosConfig != null && TextUtils.isEmpty(cosConfig?.region)) {
                Logger.info("UploadManager", "UploadManager region empty, reInitCos")
                initCos()
            }
            updateFileSizeLimit(workspaceId)
            if (uploadFileSizeLimit != 0) {
                // 大小限制
                if (uploadItems.size == 1) {
                    val curFile = uploadItems[0]
                    // Videos are never size-checked. With a limit of 50, the threshold is 50 *
                    // 1024L * 1024L = 52,428,800 bytes, so a 60 MB image is rejected with
                    // SingleFileOverMaxSize. The Long literals keep the multiplication in Long, so
                    // a large limit does not overflow Int.
                    if (!MediaTypeUtils.isVideo(curFile.srcPath) && curFile.fileSize > (uploadFileSizeLimit * 1024L * 1024L)) {
                        listener.onResult(false, UploadFileStatus.SingleFileOverMaxSize, uploadFileSizeLimit)
                        return
                    }
                } else {
                    // In a batch, the first non-video file over the limit rejects the whole batch
                    // with PartFileOverMaxSize. The files before it are not queued either.
                    for (item: UploadItem in uploadItems) {
                        if (!MediaTypeUtils.isVideo(item.srcPath) && item.fileSize > (uploadFileSizeLimit * 1024L * 1024L)) {
                            listener.onResult(false, UploadFileStatus.PartFileOverMaxSize, uploadFileSizeLimit)
                            return
                        }
                    }
                }
            }

            // There is one listener for the whole manager. Results of tasks from an earlier batch
            // that are still running now go to this new listener.
            this.listener = listener
            for (curFile in uploadItems) {
                // The task type is chosen from the source path alone. Videos take the multipart
                // path; every other file takes the single-request path and is stored as .png.
                val task: UploadTask = if (MediaTypeUtils.isVideo(curFile.srcPath)) {
                    VideoUploadTask(curFile)
                } else {
                    ImageUploadTask(curFile)
                }
                readyTasks.add(task)
                // The placeholder shows the localized "uploading" name until onTaskFinished fills
                // in the real name and URLs on success.
                val curFileData = FileTypeData()
                curFileData.fileName = appString(R.string.file_uploading)
                curFileData.customFileType = CustomFileType.UPLOADING
                curFileData.fileKey = curFile.fileKey
                curFileData.columnId = curFile.columnId
                fileTypeDataQueue.add(curFileData)
            }
            // This notice is sent with success false before any task has run; it marks the start
            // of the batch, not a failure.
            listener.onResult(false, UploadFileStatus.Uploading, uploadFileSizeLimit)
        }
        // Called after the lock is released. dispatchTasks takes the lock itself only while it
        // moves tasks between the deques.
        dispatchTasks()
    }

    /**
     * If the executor refuses the task, for example after shutdown, the task is finished as
     * Unknown with no item. That removes it from runningTasks, reports NetworkError to the
     * listener and lets the next ready task be dispatched.
     */
    fun executeTask(task: UploadTask) {
        var submitted = false
        try {
            executor.execute(task)
            submitted = true
        } catch (e: Exception) {
            Logger.error("UploadManager", e)
        } finally {
            if (!submitted) {
                onTaskFinished(task, UploadFileStatus.Unknown)
            }
        }
    }

    /**
     * Takes tasks from the head of readyTasks while runningTasks has room. With THREAD_NUM 1 and
     * one task already running, nothing moves; once that task finishes, the new head moves.
     */
    fun dispatchTasks() {
        val currentTasks: MutableList<UploadTask> = mutableListOf()
        synchronized(this) {
            val iterator = readyTasks.iterator()
            // Removing through the iterator while filling runningTasks keeps each task in exactly
            // one of the two deques.
            while (iterator.hasNext() && runningTasks.size < THREAD_NUM) {
                val item = iterator.next()
                iterator.remove()
                currentTasks.add(item)
                runningTasks.add(item)
            }
        }
        // 在同步块外执行任务
        currentTasks.forEach {
            executeTask(it)
        }
    }

    /**
     * Every task outcome arrives here. The task is removed from runningTasks first, so the
     * dispatchTasks call at the end can start the next ready task, or the same task again when it
     * was re-queued after a token refresh.
     */
    fun onTaskFinished(task: UploadTask, status: UploadFileStatus, item: UploadItem? = null) {
        Logger.info("UploadManager", "UploadManager finished $status $item")
        synchronized(this) {
            runningTasks.remove(task)
            when (status) {
                UploadFileStatus.Success -> {
                    // Every Success call in this class passes uploadItem.
                    if (item == null) {
                        return
                    }
                    var curFileData: FileTypeData? = null
                    for (fileTypeData in fileTypeDataQueue) {
                        if (fileTypeData.fileKey == item.fileKey) {
                            curFileData = fileTypeData
                            break
                        }
                    }
                    // When no placeholder matches, for example because the user removed the file,
                    // a new FileTypeData is filled in. It is not added to fileTypeDataQueue.
                    curFileData = curFileData ?: FileTypeData()

                    curFileData.fileName = item.fileName
                    curFileData.fileId = item.fileKey
                    // These URLs repeat the ones commitUpload sent in the mutation. For a video,
                    // both url and mediumThumbUrl are base/ws/table/key.ext, for example
                    // base/w1/t1/k1.mp4. For an image, url is base/w1/t1/k1.png and the thumbnails
                    // add /low, /middle and /high.
                    if (MediaTypeUtils.isVideo(item.srcPath)) {
                        curFileData.url = String.format(
                            "%s/%s/%s/%s.${item.fileExt}",
                            EnvironmentConfig.fileBaseUrl,
                            item.workspaceId,
                            item.tableId,
                            item.fileKey
                        )
                        curFileData.mediumThumbUrl = String.format(
                            "%s/%s/%s/%s.${item.fileExt}",
                            EnvironmentConfig.fileBaseUrl,
                            item.workspaceId,
                            item.tableId,
                            item.fileKey
                        )
                        // mineType was written onto the item by VideoUploadTask.run from the
                        // file's detected MIME type.
                        curFileData.fileType = item.mineType
                    } else {
                        curFileData.url = String.format(
                            "%s/%s/%s/%s.png",
                            EnvironmentConfig.fileBaseUrl,
                            item.workspaceId,
                            item.tableId,
                            item.fileKey
                        )
                        curFileData.smallThumbUrl = String.format(
                            "%s/%s/%s/%s.png/low",
                            EnvironmentConfig.fileBaseUrl,
                            item.workspaceId,
                            item.tableId,
                            item.fileKey
                        )
                        curFileData.mediumThumbUrl = String.format(
                            "%s/%s/%s/%s.png/middle",
                            EnvironmentConfig.fileBaseUrl,
                            item.workspaceId,
                            item.tableId,
                            item.fileKey
                        )
                        curFileData.largeThumbUrl = String.format(
                            "%s/%s/%s/%s.png/high",
                            EnvironmentConfig.fileBaseUrl,
                            item.workspaceId,
                            item.tableId,
                            item.fileKey
                        )
                        curFileData.fileType = "image/png"
                    }

                    // The placeholder keeps customFileType UPLOADING but gets status Finished, and
                    // the listener is told success.
                    curFileData.customFileType = CustomFileType.UPLOADING
                    curFileData.status = UploadStatus.Finished
                    listener?.onResult(true, UploadFileStatus.Success, uploadFileSizeLimit)
                }

                UploadFileStatus.RefreshTokenSuccess -> {
                    // The same task object goes back to the head of the queue, so it keeps its
                    // tokenRefreshed flag. It runs again first, with the rebuilt client, when
                    // dispatchTasks runs below.
                    readyTasks.addFirst(task)
                }

                // The user removed the file, so its placeholder is already gone. The listener is
                // told success so the batch can move on.
                UploadFileStatus.UserCancelled -> {
                    Logger.info("UploadManager", "UploadTask user delete uploading image")
                    listener?.onResult(true, UploadFileStatus.Success, uploadFileSizeLimit)
                }

                // When an item is given, the failed file's placeholder and every placeholder after
                // it, in queue order, are removed, and all waiting tasks are dropped. For a queue
                // of A, B, C, D where B fails, only A's placeholder stays. Without an item, as
                // with Unknown from a validation failure or a refused submit, nothing is removed
                // and the queue keeps going. RefreshTokenFailure and Unknown both reach the
                // listener as NetworkError.
                UploadFileStatus.RefreshTokenFailure, UploadFileStatus.NetworkError, UploadFileStatus.Unknown, UploadFileStatus.AccessDeny -> {
                    if (item != null) {
                        val iterator = fileTypeDataQueue.iterator()
                        var isStart = false
                        while (iterator.hasNext()) {
                            if (iterator.next().fileKey == item.fileKey) {
                                isStart = true
                            }
                            if (isStart) {
                                iterator.remove()
                            }
                        }
                        readyTasks.clear()
                    }
                    if (status == UploadFileStatus.AccessDeny) {
                        listener?.onResult(false, UploadFileStatus.AccessDeny, uploadFileSizeLimit)
                    } else {
                        listener?.onResult(false, UploadFileStatus.NetworkError, uploadFileSizeLimit)
                    }
                }

                else -> {}
            }
        }
        // Runs after the lock is released and starts the next ready task, which is the re-queued
        // task itself after RefreshTokenSuccess.
        dispatchTasks()
    }

    /**
     * Returns false only when the matching placeholder is in UpdateData, meaning its attachment
     * mutation is in flight; in that case the placeholder is kept. Otherwise it removes the first
     * match, and for a Pending entry it also drops the waiting task, then returns true. It also
     * returns true when nothing matches. A running task is not stopped here: it sees the missing
     * placeholder later and finishes as UserCancelled.
     */
    fun removeFromQueue(fileData: FileTypeData): Boolean {
        synchronized(this) {
            val iterator = fileTypeDataQueue.iterator()
            var onUpdate = false
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.fileKey == fileData.fileKey) {
                    // UpdateData is set by commitUpload just before the mutation is sent. Keeping
                    // the placeholder lets onTaskFinished fill it in when the mutation succeeds.
                    if (item.status == UploadStatus.UpdateData) {
                        onUpdate = true
                    } else {
                        iterator.remove()
                        if (item.status == UploadStatus.Pending) {
                            val readyTaskIterator = readyTasks.iterator()
                            while (readyTaskIterator.hasNext()) {
                                if (readyTaskIterator.next().uploadItem.fileKey == fileData.fileKey) {
                                    readyTaskIterator.remove()
                                    break
                                }
                            }
                        }
                        return true
                    }
                }
            }

            // This is reached when no placeholder could be removed. It is false only when the one
            // that matched was protected by UpdateData.
            return !onUpdate
        }
    }

    /**
     * Sets the status on the first placeholder with the same fileKey. Tasks take a false result as
     * "removed by the user" and finish as UserCancelled.
     */
    fun setFileStatus(fileData: UploadItem, status: UploadStatus): Boolean {
        synchronized(this) {
            for (item: FileTypeData in fileTypeDataQueue) {
                if (item.fileKey == fileData.fileKey) {
                    item.status = status
                    return true
                }
            }
            return false
        }
    }

    /**
     * Collects the placeholders of one column in queue order. On any serialization error it logs
     * the error and returns an empty list.
     */
    fun getUploadFileData(columnId: String): List<FileTypeData> {
        Logger.info("UploadManager", "UploadManager getUploadFileData")
        synchronized(this) {
            try {
                val resultList = mutableListOf<FileTypeData>()
                for (fileTypeData in fileTypeDataQueue) {
                    if (fileTypeData.columnId == columnId) {
                        resultList.add(fileTypeData)
                    }
                }
                // 拷贝一份
                val json = GsonHelper.getInstance().toJson(resultList)
                // The JSON round trip produces new objects, so later changes a task makes to a
                // placeholder do not show in the returned list, and changes the caller makes do
                // not reach the queue.
                return GsonHelper.getInstance().gson.fromJson(json, object : TypeToken<List<FileTypeData>>() {}.type)
            } catch (e: Exception) {
                Logger.error("UploadManager", e)
                return mutableListOf()
            }
        }
    }

    /**
     * Builds an HTTPS config for the currently cached region, a new service that uses the same
     * credentialProvider, and a TransferManager on top of that service. It runs at construction,
     * in startUpload when the region was empty, and after each token refresh from callback
     * threads.
     */
    private fun initCos() {
        cosConfig = CosXmlServiceConfig.Builder()
            .setRegion(UploadTokenCache.region)
            .isHttps(true)
            .builder()
        cosService = CosXmlService(BaseApplication.getInstance(), cosConfig, credentialProvider)
        transferConfig = TransferConfig.Builder()
            .build()
        transferManager = TransferManager(cosService, transferConfig)
    }

    /**
     * Subclasses run on the executor and finish by calling onTaskFinished from an SDK or Apollo
     * callback, so run() returns long before the upload ends. The early returns on isCancelled
     * report nothing, because cancelUpload has already removed the task from both queues.
     */
    abstract inner class UploadTask(val uploadItem: UploadItem) : Runnable {
        /**
         * Volatile so that a cancel made on the caller's thread is seen by the executor thread and
         * by SDK callback threads.
         */
        @Volatile
        private var cancelled = false

        open fun cancel() {
            cancelled = true
        }

        val isCancelled: Boolean
            get() = cancelled

        /**
         * This flag belongs to the task object. Because a re-queued task is the same object, the
         * flag survives the retry and limits the AccessDenied refresh to one.
         */
        private var tokenRefreshed = false

        /**
         * A null serviceException means the failure was client side and is treated as a network
         * error. The listed credential and clock errors clear the cached token, fetch a new one,
         * and rebuild the COS client so the task can be re-queued. AccessDenied is also what keys
         * past their expiry give ("Request has expired"), so it gets that refresh once; after a
         * refresh it ends the task as AccessDeny.
         */
        protected fun handleError(serviceException: CosXmlServiceException?) {
            if (serviceException == null) {
                onTaskFinished(this, UploadFileStatus.NetworkError, uploadItem)
                return
            }
            if (serviceException.errorCode == "AccessDenied" && tokenRefreshed) {
                Logger.info("UploadManager", "UploadTask AccessDenied error")
                onTaskFinished(this, UploadFileStatus.AccessDeny, uploadItem)
                return
            }
            when (serviceException.errorCode) {
                "InvalidAccessKeyId", "AccessDenied", "SignatureDoesNotMatch", "ExpiredToken", "RequestTimeTooSkewed", "Request has expired" -> {
                    tokenRefreshed = true
                    UploadTokenCache.reset()
                    Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken")
                    // The token is fetched asynchronously. On success the client is rebuilt, and
                    // RefreshTokenSuccess is reported without an item, which re-queues this task
                    // at the head. On failure the item is passed, so this file's placeholder and
                    // all later ones are cleared.
                    UploadTokenCache.fetchToken(object : UploadTokenCache.UploadListener {
                        override fun onSuccess() {
                            initCos()
                            Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken success")
                            onTaskFinished(this@UploadTask, UploadFileStatus.RefreshTokenSuccess)
                        }

                        override fun onFailure() {
                            Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken failure")
                            onTaskFinished(this@UploadTask, UploadFileStatus.RefreshTokenFailure, uploadItem)
                        }
                    })
                }

                else -> {
                    Logger.info("UploadManager", "UploadTask network error")
                    onTaskFinished(this, UploadFileStatus.NetworkError, uploadItem)
                }
            }
        }

        /**
         * Used when starting the SDK request throws, for example when cosService is null. With no
         * cached region, a token is fetched first; otherwise the client is rebuilt from the cached
         * values. Either way, success re-queues the task through RefreshTokenSuccess.
         */
        protected fun refreshTokenAndRetry() {
            if (TextUtils.isEmpty(UploadTokenCache.region)) {
                UploadTokenCache.fetchToken(object : UploadTokenCache.UploadListener {
                    override fun onSuccess() {
                        Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken success")
                        initCos()
                        onTaskFinished(this@UploadTask, UploadFileStatus.RefreshTokenSuccess)
                    }

                    override fun onFailure() {
                        Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken failure")
                        onTaskFinished(this@UploadTask, UploadFileStatus.RefreshTokenFailure, uploadItem)
                    }
                })
            } else {
                initCos()
                onTaskFinished(this, UploadFileStatus.RefreshTokenSuccess)
            }
        }
    }

    /**
     * Sends the whole file in one TransferManager upload, and the object is always named .png
     * whatever the source format. After a successful transfer, commitUpload attaches the file to
     * its cell.
     */
    inner class ImageUploadTask(curItem: UploadItem) : UploadTask(curItem) {
        var cosTask: COSXMLUploadTask? = null

        override fun run() {
            // A task cancelled before the executor reached it does nothing and reports nothing.
            if (isCancelled) {
                Logger.info("UploadManager", "ImageUploadTask cancelled")
                return
            }
            // The placeholder moves to Uploading. A false result means the user removed the file
            // while it waited in the queue.
            val result = setFileStatus(uploadItem, UploadStatus.Uploading)
            if (!result) {
                onTaskFinished(this, UploadFileStatus.UserCancelled)
                return
            }
            val bucket = UploadTokenCache.bucket
            // For workspace w1, table t1 and key k1 this gives "/w1/t1/k1.png". This is the same
            // layout as the public URL in commitUpload once fileBaseUrl is put in front.
            val cosPath = String.format("/%s/%s/%s.png", uploadItem.workspaceId, uploadItem.tableId, uploadItem.fileKey)
            Logger.info("UploadManager", "bucket = $bucket, cosPath = $cosPath, srcPath = ${uploadItem.srcPath}")
            try {
                // If starting the transfer throws, the task neither fails nor reports itself;
                // refreshTokenAndRetry re-queues it instead.
                cosTask = transferManager?.upload(bucket, cosPath, uploadItem.srcPath, null)
            } catch (e: Exception) {
                Logger.error("UploadManager", e)
                refreshTokenAndRetry()
                return
            }

            cosTask?.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onFail(
                    cosXmlRequest: CosXmlRequest?,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // Callbacks for a cancelled task are dropped, because cancelUpload has already
                    // cleared the queues and listeners.
                    if (isCancelled) {
                        Logger.info("UploadManager", "ImageUploadTask cancelled")
                        return
                    }
                    Logger.info("UploadManager", "ImageUploadTask onFail")
                    handleError(serviceException)
                }

                override fun onSuccess(cosXmlRequest: CosXmlRequest?, cosXmlResult: CosXmlResult?) {
                    if (isCancelled) {
                        Logger.info("UploadManager", "ImageUploadTask cancelled")
                        return
                    }
                    Logger.info("UploadManager", "ImageUploadTask onSuccess")
                    commitUpload(uploadItem)
                }
            })

            // Progress is only logged; nothing is forwarded to the listeners.
            cosTask?.setCosXmlProgressListener { complete: Long, target: Long ->
                onProgress(
                    complete,
                    target
                )
            }
        }

        private fun onProgress(progress: Long, max: Long) {
            Logger.info("UploadManager", "上传了: $progress 总字节数：$max 目标字节数：$max")
        }

        /**
         * Stops the SDK transfer before setting the cancelled flag. Callbacks that still arrive
         * from the transfer see isCancelled and return.
         */
        override fun cancel() {
            Logger.info("UploadManager", "ImageUploadTask cancelled")
            cosTask?.cancel()
            cosTask = null
            super.cancel()
        }

        /**
         * Marks the placeholder UpdateData, so removeFromQueue keeps it while the mutation runs. A
         * non-task item with an empty rowId finishes as Success without a mutation. A task item
         * skips the mutation only when both rowId and taskId are empty: with rowId "" and taskId
         * "x", the mutation is still sent.
         */
        fun commitUpload(item: UploadItem) {
            // A false result means the user removed the file during the transfer. The uploaded
            // object stays in the bucket and the file is reported as UserCancelled.
            val result = setFileStatus(uploadItem, UploadStatus.UpdateData)
            if (!result) {
                onTaskFinished(this, UploadFileStatus.UserCancelled)
                return
            }
            if (!item.task) {
                if (TextUtils.isEmpty(item.rowId)) {
                    onTaskFinished(this, UploadFileStatus.Success, uploadItem)
                    return
                }
            } else {
                if (TextUtils.isEmpty(item.rowId)) {
                    if (TextUtils.isEmpty(item.taskId)) {
                        onTaskFinished(this, UploadFileStatus.Success, uploadItem)
                        return
                    }
                }
            }
            // These strings are the same as the ones onTaskFinished stores in the placeholder:
            // base/w1/t1/k1.png plus the /low, /middle and /high variants.
            val imageUrl = String.format(
                "%s/%s/%s/%s.png",
                EnvironmentConfig.fileBaseUrl,
                item.workspaceId,
                item.tableId,
                item.fileKey
            )
            val originFilePath =
                String.format("%s/%s/%s.png", item.workspaceId, item.tableId, item.fileKey)
            val lowUrl = String.format(
                "%s/%s/%s/%s.png/low",
                EnvironmentConfig.fileBaseUrl,
                item.workspaceId,
                item.tableId,
                item.fileKey
            )
            val middleUrl = String.format(
                "%s/%s/%s/%s.png/middle",
                EnvironmentConfig.fileBaseUrl,
                item.workspaceId,
                item.tableId,
                item.fileKey
            )
            val highUrl = String.format(
                "%s/%s/%s/%s.png/high",
                EnvironmentConfig.fileBaseUrl,
                item.workspaceId,
                item.tableId,
                item.fileKey
            )
            // item.task chooses the taskflow mutation, which also carries taskId, over the plain
            // table-cell mutation.
            if (item.task) {
                updateTaskflowAttachment(
                    item,
                    TaskflowAttachmentInput(
                        url = imageUrl,
                        fileId = item.fileKey,
                        fileKey = Input.optional(item.fileKey),
                        fileName = Input.optional(item.fileName),
                        fileType = Input.optional("image/png"),
                        fileSize = Input.optional(item.fileSize.toDouble()),
                        smallThumbUrl = Input.optional(lowUrl),
                        mediumThumbUrl = Input.optional(middleUrl),
                        largeThumbUrl = Input.optional(highUrl)
                    )
                )
            } else {
                updateCellAttachment(
                    item,
                    AttachmentInput(
                        url = imageUrl,
                        fileId = item.fileKey,
                        fileKey = Input.optional(item.fileKey),
                        fileName = Input.optional(item.fileName),
                        fileType = Input.optional("image/png"),
                        fileSize = Input.optional(item.fileSize.toDouble()),
                        smallThumbUrl = Input.optional(lowUrl),
                        mediumThumbUrl = Input.optional(middleUrl),
                        largeThumbUrl = Input.optional(highUrl)
                    )
                )
            }
        }

        /**
         * Sends one ADD_VALUE action carrying a one-element attachment list for a MULTI_ATTACHMENT
         * column. A GraphQL error in the response and a transport failure both end as NetworkError
         * with the item, which clears this file and everything queued after it.
         */
        private fun updateCellAttachment(item: UploadItem, attachment: AttachmentInput) {
            val attachments = mutableListOf<AttachmentInput>()
            attachments.add(attachment)

            ApolloClientHolder.client.mutate(
                UpdateCellMutation(
                    UpdateCellInput(
                        workspaceId = item.workspaceId,
                        tableId = item.tableId,
                        columnId = item.columnId,
                        rowId = item.rowId,
                        action = UpdateCellActionInput(
                            type = UpdateAction.ADD_VALUE,
                            value = CellValueInput(
                                type = ColumnType.MULTI_ATTACHMENT,
                                attachments = Input.optional(attachments)
                            )
                        )
                    )
                )
            ).enqueue(object : ApolloCall.Callback<UpdateCellMutation.Data>() {
                override fun onResponse(response: Response<UpdateCellMutation.Data>) {
                    if (response.hasErrors()) {
                        Logger.info("UploadManager", "ImageUploadTask UpdateCellMutation failure")
                        onTaskFinished(this@ImageUploadTask, UploadFileStatus.NetworkError, uploadItem)
                        return
                    }
                    Logger.info("UploadManager", "ImageUploadTask UpdateCellMutation success")
                    onTaskFinished(this@ImageUploadTask, UploadFileStatus.Success, uploadItem)
                }

                override fun onFailure(e: ApolloException) {
                    Logger.info("UploadManager", "ImageUploadTask UpdateCellMutation failure")
                    onTaskFinished(this@ImageUploadTask, UploadFileStatus.NetworkError, uploadItem)
                }
            })
        }

        /**
         * Same as updateCellAttachment, but for a taskflow cell. taskId is passed as an optional
         * input, so an empty taskId is still sent as a value.
         */
        private fun updateTaskflowAttachment(item: UploadItem, attachment: TaskflowAttachmentInput) {
            val attachments = mutableListOf<TaskflowAttachmentInput>()
            attachments.add(attachment)

            ApolloClientHolder.client.mutate(
                UpdateTaskflowCellMutation(
                    UpdateTaskflowCellInput(
                        workspaceId = item.workspaceId,
                        tableId = item.tableId,
                        columnId = item.columnId,
                        rowId = item.rowId,
                        taskId = Input.optional(item.taskId),
                        action = TaskflowUpdateCellActionInput(
                            type = TaskflowUpdateAction.ADD_VALUE,
                            value = TaskflowCellValueInput(
                                type = ColumnType.MULTI_ATTACHMENT,
                                attachments = Input.optional(attachments)
                            )
                        )
                    )
                )
            ).enqueue(object : ApolloCall.Callback<UpdateTaskflowCellMutation.Data>() {
                override fun onResponse(response: Response<UpdateTaskflowCellMutation.Data>) {
                    if (response.hasErrors()) {
                        Logger.info("UploadManager", "ImageUploadTask UpdateCellMutation failure")
                        onTaskFinished(this@ImageUploadTask, UploadFileStatus.NetworkError, uploadItem)
                        return
                    }
                    Logger.info("UploadManager", "ImageUploadTask UpdateCellMutation success")
                    onTaskFinished(this@ImageUploadTask, UploadFileStatus.Success, uploadItem)
                }

                override fun onFailure(e: ApolloException) {
                    Logger.info("UploadManager", "ImageUploadTask UpdateCellMutation failure")
                    onTaskFinished(this@ImageUploadTask, UploadFileStatus.NetworkError, uploadItem)
                }
            })
        }
    }

    /**
     * Uploads in parts: it starts a multipart upload, sends every part at once, completes the
     * upload with the collected ETags, and then attaches the file. The object keeps the source
     * file's extension, and its MIME type is detected from the path.
     */
    inner class VideoUploadTask(curItem: UploadItem) : UploadTask(curItem) {
        /**
         * 20 * 1024 * 1024 = 20,971,520 bytes. This is computed in Int, which fits, and then
         * widened to Long.
         */
        private val partSize: Long = 20 * 1024 * 1024
        /**
         * The bucket is read once, when the task object is built. A retry after a token refresh
         * reuses this value.
         */
        private val bucket = UploadTokenCache.bucket
        private var cosPath = ""
        private var srcPath = ""
        private var fileExt = ""
        private var mimeType = ""
        /**
         * Empty until the multipart upload has started. abortUpload sends whatever value is
         * present when it is called.
         */
        private var uploadId = ""
        /**
         * Maps each part number to the ETag the server returned. Part callbacks can run
         * concurrently, so writes are made under this map's own lock.
         */
        val partETags: MutableMap<Int, String> = HashMap()
        /**
         * Only the first part callback that sets this flag may end the task, whether by
         * UserCancelled, NetworkError or completing the upload. Later part callbacks then do
         * nothing.
         */
        private val partsReported = AtomicBoolean(false)

        override fun run() {
            if (isCancelled) {
                Logger.info("UploadManager", "VideoUploadTask cancelled")
                return
            }
            val result = setFileStatus(uploadItem, UploadStatus.Uploading)
            if (!result) {
                onTaskFinished(this, UploadFileStatus.UserCancelled)
                return
            }
            // The extension and MIME type are also written onto uploadItem, because onTaskFinished
            // reads item.fileExt and item.mineType to build the video placeholder.
            fileExt = CommonUtils.getFileExtension(uploadItem.srcPath)
            val mimeTypeInfo = MediaTypeUtils.getMimeTypeInfo(uploadItem.srcPath)
            mimeType = mimeTypeInfo?.mimeType ?: ""
            srcPath = uploadItem.srcPath

            uploadItem.fileExt = fileExt
            uploadItem.mineType = mimeType

            Logger.info("UploadManager", "VideoUploadTask fileExt = $fileExt, mineType = $mimeType")
            // If the extension, MIME type or path is missing, the task finishes as Unknown with no
            // item. The listener hears NetworkError, but no placeholders are cleared and the queue
            // continues.
            if (TextUtils.isEmpty(fileExt) || TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(srcPath)) {
                Logger.info("UploadManager", "VideoUploadTask validate data failure")
                onTaskFinished(this, UploadFileStatus.Unknown)
                return
            }

            // With extension "mp4" this gives "/w1/t1/k1.mp4".
            cosPath = String.format("/%s/%s/%s.$fileExt", uploadItem.workspaceId, uploadItem.tableId, uploadItem.fileKey)

            Logger.info("UploadManager", "bucket = $bucket, cosPath = $cosPath, srcPath = ${uploadItem.srcPath}")

            try {
                val initMultipartUploadRequest = InitMultipartUploadRequest(bucket, cosPath)
                // A null cosService throws here. The catch below then sends the task to
                // refreshTokenAndRetry, which rebuilds the client and re-queues the task.
                cosService!!.initMultipartUploadAsync(
                    initMultipartUploadRequest,
                    object : CosXmlResultListener {
                        override fun onFail(
                            cosXmlRequest: CosXmlRequest,
                            clientException: CosXmlClientException?,
                            serviceException: CosXmlServiceException?
                        ) {
                            Logger.info("UploadManager", "VideoUploadTask initMultipart failure")
                            if (isCancelled) {
                                Logger.info("UploadManager", "VideoUploadTask cancelled")
                                return
                            }
                            handleError(serviceException)
                        }

                        override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                            val initResult = result as InitMultipartUploadResult
                            // The upload ID is saved before the cancel check, so it is set even
                            // when the task was cancelled while the start request was in flight.
                            uploadId = initResult.initMultipartUpload.uploadId

                            Logger.info("UploadManager", "VideoUploadTask initMultipart success uploadId = $uploadId")
                            if (isCancelled) {
                                Logger.info("UploadManager", "VideoUploadTask cancelled")
                                return
                            }

                            // The user may have removed the file while the start request was in
                            // flight. That ends the task as UserCancelled before any part is sent.
                            val isQueue = isFileQueued(uploadItem)
                            if (!isQueue) {
                                onTaskFinished(this@VideoUploadTask, UploadFileStatus.UserCancelled)
                                return
                            }
                            // Parts are 20 MB, rounded up. For example, a 45 MB file gives 45 / 20
                            // = 2.25, which becomes 3 parts. An empty file gives 0, so no part is
                            // sent and the task finishes as Unknown.
                            val partCount =
                                ceil(File(uploadItem.srcPath).length() * 1.0 / partSize).toInt()
                            Logger.info("UploadManager", "VideoUploadTask partCount = $partCount")
                            if (partCount == 0) {
                                onTaskFinished(this@VideoUploadTask, UploadFileStatus.Unknown)
                                return
                            }
                            // Every part request starts at once. Part i starts at (i - 1) *
                            // partSize, so for 3 parts the offsets are 0, 20,971,520 and
                            // 41,943,040, and each request asks for partSize bytes.
                            for (i in 1..partCount) {
                                uploadPart(i, ((i - 1) * partSize), partCount)
                            }
                        }
                    })
            } catch (e: Exception) {
                Logger.error("UploadManager", e)
                refreshTokenAndRetry()
            }
        }

        /**
         * Asks the server to drop the multipart upload, then sets the cancelled flag so that
         * pending part callbacks return.
         */
        override fun cancel() {
            Logger.info("UploadManager", "UploadTask cancelled")
            abortUpload()
            super.cancel()
        }

        /**
         * The abort is sent without waiting. Its outcome is only logged and never reaches
         * onTaskFinished.
         */
        private fun abortUpload() {
            val abortMultiUploadRequest = AbortMultiUploadRequest(bucket, cosPath, uploadId)
            Logger.info("UploadManager", "VideoUploadTask abortUpload")
            cosService!!.abortMultiUploadAsync(abortMultiUploadRequest, object : CosXmlResultListener {
                override fun onFail(
                    cosXmlRequest: CosXmlRequest,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    Logger.info("UploadManager", "VideoUploadTask abortUpload failure")
                }

                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    Logger.info("UploadManager", "VideoUploadTask abortUpload success")
                }
            })
        }

        /**
         * Called once, by the part callback that stores the last ETag. Failure ends the task as
         * NetworkError with the item; success moves on to commitUpload.
         */
        private fun completeMultipartUpload() {
            //创建   完成分片上传  请求类
            val completeMultiUploadRequest = CompleteMultiUploadRequest(bucket, cosPath, uploadId, partETags)
            //执行请求
            cosService!!.completeMultiUploadAsync(completeMultiUploadRequest, object : CosXmlResultListener {
                override fun onFail(
                    cosXmlRequest: CosXmlRequest,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    Logger.info("UploadManager", "VideoUploadTask completeMultiUpload failure")
                    if (isCancelled) {
                        Logger.info("UploadManager", "VideoUploadTask cancelled")
                        return
                    }
                    onTaskFinished(this@VideoUploadTask, UploadFileStatus.NetworkError, uploadItem)
                }

                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    Logger.info("UploadManager", "VideoUploadTask completeMultiUpload success")
                    if (isCancelled) {
                        Logger.info("UploadManager", "VideoUploadTask cancelled")
                        return
                    }
                    commitUpload(uploadItem)
                }
            })
        }

        /**
         * Follows the same placeholder and rowId/taskId rules as the image version. The URL keeps
         * the real extension, the file type is the detected MIME type, and no thumbnail URLs are
         * sent.
         */
        fun commitUpload(item: UploadItem) {
            val result = setFileStatus(uploadItem, UploadStatus.UpdateData)
            if (!result) {
                onTaskFinished(this, UploadFileStatus.UserCancelled)
                return
            }
            if (!item.task) {
                if (TextUtils.isEmpty(item.rowId)) {
                    onTaskFinished(this, UploadFileStatus.Success, uploadItem)
                    return
                }
            } else {
                if (TextUtils.isEmpty(item.rowId)) {
                    if (TextUtils.isEmpty(item.taskId)) {
                        onTaskFinished(this, UploadFileStatus.Success, uploadItem)
                        return
                    }
                }
            }
            // For extension "mp4" this gives base/w1/t1/k1.mp4, which is the same URL
            // onTaskFinished stores as both url and mediumThumbUrl.
            val finalUrl = String.format(
                "%s/%s/%s/%s.${fileExt}",
                EnvironmentConfig.fileBaseUrl,
                item.workspaceId,
                item.tableId,
                item.fileKey
            )
            val originFilePath =
                String.format("%s/%s/%s.${fileExt}", item.workspaceId, item.tableId, item.fileKey)

            if (item.task) {
                updateTaskflowAttachment(
                    item,
                    TaskflowAttachmentInput(
                        url = finalUrl,
                        fileId = item.fileKey,
                        fileKey = Input.optional(item.fileKey),
                        fileName = Input.optional(item.fileName),
                        fileType = Input.optional(mimeType),
                        fileSize = Input.optional(item.fileSize.toDouble()),
                        smallThumbUrl = Input.absent(),
                        mediumThumbUrl = Input.absent(),
                        largeThumbUrl = Input.absent()
                    )
                )
            } else {
                updateCellAttachment(
                    item,
                    AttachmentInput(
                        url = finalUrl,
                        fileId = item.fileKey,
                        fileKey = Input.optional(item.fileKey),
                        fileName = Input.optional(item.fileName),
                        fileType = Input.optional(mimeType),
                        fileSize = Input.optional(item.fileSize.toDouble()),
                        smallThumbUrl = Input.absent(),
                        mediumThumbUrl = Input.absent(),
                        largeThumbUrl = Input.absent()
                    )
                )
            }
        }

        /**
         * Same request and outcome mapping as the image version; the callbacks report this video
         * task.
         */
        private fun updateCellAttachment(item: UploadItem, attachment: AttachmentInput) {
            val attachments = mutableListOf<AttachmentInput>()
            attachments.add(attachment)

            ApolloClientHolder.client.mutate(
                UpdateCellMutation(
                    UpdateCellInput(
                        workspaceId = item.workspaceId,
                        tableId = item.tableId,
                        columnId = item.columnId,
                        rowId = item.rowId,
                        action = UpdateCellActionInput(
                            type = UpdateAction.ADD_VALUE, value = CellValueInput(
                                type = ColumnType.MULTI_ATTACHMENT,
                                attachments = Input.optional(attachments)
                            )
                        )
                    )
                )
            ).enqueue(object : ApolloCall.Callback<UpdateCellMutation.Data>() {
                override fun onResponse(response: Response<UpdateCellMutation.Data>) {
                    if (response.hasErrors()) {
                        Logger.info("UploadManager", "UpdateCellMutation failure")
                        onTaskFinished(this@VideoUploadTask, UploadFileStatus.NetworkError, uploadItem)
                        return
                    }
                    Logger.info("UploadManager", "UpdateCellMutation success")
                    onTaskFinished(this@VideoUploadTask, UploadFileStatus.Success, uploadItem)
                }

                override fun onFailure(e: ApolloException) {
                    Logger.info("UploadManager", "UpdateCellMutation failure")
                    onTaskFinished(this@VideoUploadTask, UploadFileStatus.NetworkError, uploadItem)
                }
            })
        }

        /**
         * Same as the image taskflow mutation; the attachment has no thumbnails and carries the
         * detected MIME type.
         */
        private fun updateTaskflowAttachment(item: UploadItem, attachment: TaskflowAttachmentInput) {
            val attachments = mutableListOf<TaskflowAttachmentInput>()
            attachments.add(attachment)

            ApolloClientHolder.client.mutate(
                UpdateTaskflowCellMutation(
                    UpdateTaskflowCellInput(
                        workspaceId = item.workspaceId,
                        tableId = item.tableId,
                        columnId = item.columnId,
                        rowId = item.rowId,
                        taskId = Input.optional(item.taskId),
                        action = TaskflowUpdateCellActionInput(
                            type = TaskflowUpdateAction.ADD_VALUE, value = TaskflowCellValueInput(
                                type = ColumnType.MULTI_ATTACHMENT,
                                attachments = Input.optional(attachments)
                            )
                        )
                    )
                )
            ).enqueue(object : ApolloCall.Callback<UpdateTaskflowCellMutation.Data>() {
                override fun onResponse(response: Response<UpdateTaskflowCellMutation.Data>) {
                    if (response.hasErrors()) {
                        Logger.info("UploadManager", "VideoUploadTask UpdateCellMutation failure")
                        onTaskFinished(this@VideoUploadTask, UploadFileStatus.NetworkError, uploadItem)
                        return
                    }
                    Logger.info("UploadManager", "VideoUploadTask UpdateCellMutation success")
                    onTaskFinished(this@VideoUploadTask, UploadFileStatus.Success, uploadItem)
                }

                override fun onFailure(e: ApolloException) {
                    Logger.info("UploadManager", "VideoUploadTask UpdateCellMutation failure")
                    onTaskFinished(this@VideoUploadTask, UploadFileStatus.NetworkError, uploadItem)
                }
            })
        }

        /**
         * Sends one part asynchronously: partSize bytes of srcPath starting at offset, tagged with
         * partNumber and the current uploadId. Progress is only logged.
         */
        private fun uploadPart(partNumber: Int, offset: Long, partCount: Int) {
            Logger.info("UploadManager", "VideoUploadTask uploadPart partNumber = $partNumber offset = $offset")

            val uploadPartRequest =
                UploadPartRequest(bucket, cosPath, partNumber, srcPath, offset, partSize, uploadId)
            uploadPartRequest.setProgressListener { complete: Long, target: Long ->
                onPartProgress(
                    complete,
                    target
                )
            }

            cosService!!.uploadPartAsync(uploadPartRequest, object : CosXmlResultListener {

                override fun onSuccess(cosXmlRequest: CosXmlRequest, result: CosXmlResult) {
                    Logger.info("UploadManager", "VideoUploadTask uploadPart success partNumber = $partNumber")
                    if (isCancelled) {
                        Logger.info("UploadManager", "VideoUploadTask cancelled")
                        return
                    }
                    // A missing placeholder means the user removed the file during the upload.
                    // partsReported makes sure only one part reports UserCancelled.
                    val isQueue = isFileQueued(uploadItem)
                    if (!isQueue) {
                        if (partsReported.compareAndSet(false, true)) {
                            onTaskFinished(this@VideoUploadTask, UploadFileStatus.UserCancelled)
                        }
                        return
                    }


                    // The result of uploadPartAsync is cast to UploadPartResult to read the ETag
                    // for this part.
                    val eTag = (result as UploadPartResult).eTag
                    Logger.info(
                        "UploadManager",
                        "VideoUploadTask uploadPart partNumber = $partNumber success, eTag = $eTag"
                    )

                    // 将每次上传成功的 partNumber 和 eTag 保存起来，最后分块上传完成时要用
                    val allUploaded = synchronized(partETags) {
                        partETags[partNumber] = eTag
                        partETags.size == partCount
                    }
                    // compareAndSet also stops completion after another part has already reported
                    // a failure or a removal.
                    if (allUploaded && partsReported.compareAndSet(false, true)) {
                        Logger.info("UploadManager", "VideoUploadTask all uploadPart complete")
                        completeMultipartUpload()
                    }
                }

                override fun onFail(
                    cosXmlRequest: CosXmlRequest,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    Logger.info("UploadManager", "VideoUploadTask uploadPart failure partNumber = $partNumber")
                    if (isCancelled) {
                        Logger.info("UploadManager", "VideoUploadTask cancelled")
                        return
                    }
                    // The first failed part ends the whole task as NetworkError. Failures or
                    // successes of other parts that arrive later are ignored, and no part is
                    // retried here.
                    if (partsReported.compareAndSet(false, true)) {
                        onTaskFinished(this@VideoUploadTask, UploadFileStatus.NetworkError, uploadItem)
                    }
                }
            })
        }

        private fun onPartProgress(progress: Long, max: Long) {
            Logger.info("UploadManager", "上传了: $progress 总字节数：$max 目标字节数：$max")
        }
    }

    /**
     * Skips the size check, the queues and the placeholders, and hands the work straight to the
     * executor. It replaces statusListener, so an earlier uploadFileByPath still in flight reports
     * to the new listener.
     */
    fun uploadFileByPath(srcPath: String, listener: UploadStatusListener) {
        synchronized(this) {
            statusListener = listener
            executor.execute(Md5UploadTask(srcPath))
        }
    }

    /**
     * Not an UploadTask: it has no cancel flag, is never in runningTasks and never calls
     * onTaskFinished. Every outcome goes to statusListener, which is read without the manager's
     * lock.
     */
    inner class Md5UploadTask(val srcPath: String) : Runnable {

        var cosTask: COSXMLUploadTask? = null

        override fun run() {
            val bucket = UploadTokenCache.bucket
            // The object key is the MD5 of the file followed by .png, placed at the bucket root
            // with no workspace or table prefix. Two files with the same content therefore map to
            // the same key and the same URL.
            val md5 = Md5Utils.getMD5(srcPath)
            val cosPath = String.format("%s.png", md5)
            Logger.info("UploadManager", "bucket = $bucket, cosPath = $cosPath, srcPath = $srcPath")

            try {
                cosTask = transferManager?.upload(bucket, cosPath, srcPath, null)
            } catch (e: Exception) {
                Logger.error("UploadManager", e)
                refreshTokenAndRetry()
                return
            }

            cosTask?.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onFail(
                    cosXmlRequest: CosXmlRequest?,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    Logger.info("UploadManager", "ImageUploadTask onFail")
                    handleError(serviceException)
                }

                override fun onSuccess(cosXmlRequest: CosXmlRequest?, cosXmlResult: CosXmlResult?) {
                    Logger.info("UploadManager", "ImageUploadTask onSuccess")
                    // Gives base/<md5>.png and base/<md5>.png/low, the two URLs passed to
                    // onUploaded right after the Success status.
                    val imageUrl = String.format(
                        "%s/%s.png",
                        EnvironmentConfig.fileBaseUrl,
                        md5
                    )
                    val lowUrl = String.format(
                        "%s/%s.png/low",
                        EnvironmentConfig.fileBaseUrl,
                        md5
                    )
                    statusListener?.onStatus(UploadFileStatus.Success, srcPath)
                    statusListener?.onUploaded(imageUrl, lowUrl)
                }
            })

            cosTask?.setCosXmlProgressListener { complete: Long, target: Long ->
                onProgress(
                    complete,
                    target
                )
            }
        }

        /**
         * Unlike UploadTask.handleError, only InvalidAccessKeyId triggers a token refresh here,
         * and AccessDenied is reported at once. After a refresh the upload is not started again;
         * the listener only receives RefreshTokenSuccess or RefreshTokenFailure.
         */
        fun handleError(serviceException: CosXmlServiceException?) {
            if (serviceException == null) {
                statusListener?.onStatus(UploadFileStatus.NetworkError, srcPath)
                return
            }
            when (serviceException.errorCode) {
                "InvalidAccessKeyId" -> {
                    UploadTokenCache.reset()
                    Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken")
                    UploadTokenCache.fetchToken(object : UploadTokenCache.UploadListener {
                        override fun onSuccess() {
                            initCos()
                            Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken success")
                            statusListener?.onStatus(UploadFileStatus.RefreshTokenSuccess, srcPath)
                        }

                        override fun onFailure() {
                            Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken failure")
                            statusListener?.onStatus(UploadFileStatus.RefreshTokenFailure, srcPath)
                        }
                    })
                }

                "AccessDenied" -> {
                    Logger.info("UploadManager", "UploadTask AccessDenied error")
                    statusListener?.onStatus(UploadFileStatus.AccessDeny,srcPath)
                }

                else -> {
                    Logger.info("UploadManager", "UploadTask network error")
                    statusListener?.onStatus(UploadFileStatus.NetworkError,srcPath)
                }
            }
        }

        /**
         * Same decision as UploadTask.refreshTokenAndRetry: fetch a token when no region is
         * cached, otherwise rebuild the client. The result goes to statusListener instead of
         * re-queuing anything.
         */
        private fun refreshTokenAndRetry() {
            if (TextUtils.isEmpty(UploadTokenCache.region)) {
                UploadTokenCache.fetchToken(object : UploadTokenCache.UploadListener {
                    override fun onSuccess() {
                        Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken success")
                        initCos()
                        statusListener?.onStatus(UploadFileStatus.RefreshTokenSuccess, srcPath)
                    }

                    override fun onFailure() {
                        Logger.info("UploadManager", "UploadTask InvalidAccessKeyId refreshToken failure")
                        statusListener?.onStatus(UploadFileStatus.RefreshTokenFailure, srcPath)
                    }
                })
            } else {
                initCos()
                statusListener?.onStatus(UploadFileStatus.RefreshTokenSuccess, srcPath)
            }
        }


        /**
         * Progress is only logged; statusListener receives no progress updates.
         */
        private fun onProgress(progress: Long, max: Long) {
            Logger.info("UploadManager", "上传了: $progress 总字节数：$max 目标字节数：$max")
        }
    }
}
