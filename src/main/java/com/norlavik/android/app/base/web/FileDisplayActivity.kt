/*
 * Downloads a document from a URL given in the intent and renders it inside an embedded
 * TbsReaderView. parseArguments takes the title and URL and derives the file type from the URL's
 * extension, and setupViews places the reader in its container. loadFile checks storage
 * permissions before asking FileViewModel to load. Progress and the resulting file arrive through
 * LiveData observed in observeViewModel. They drive the progress bar, the error view and the call
 * that opens the file in the reader.
 */
package com.norlavik.android.app.base.web

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.smtt.sdk.TbsReaderView
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.ui.BaseActivity
import databinding.FileDisplayBinding
import permission.PermissionCallback
import permission.PermissionHelper
import utils.Logger
import utils.ToastUtils
import utils.ViewUtils
import viewmodel.FileViewModel
import java.io.File

@Route(path = "/common/fileDisplay")
class FileDisplayActivity : BaseActivity<FileDisplayBinding>() {

    override fun createViewBinding(): FileDisplayBinding = FileDisplayBinding.inflate(layoutInflater)

    lateinit var mTitle:String
    lateinit var mUrl:String
    private lateinit var mFileType:String

    /**
     * Created in setupViews; while it is null, openWithReader shows the error view instead of
     * opening.
     */
    private var readerView:TbsReaderView?=null

    private val viewModel:FileViewModel by viewModels()
    private val permissions = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Every reader event is only logged.
     */
    private val readerCallback: TbsReaderView.ReaderCallback = TbsReaderView.ReaderCallback { integer, o, o1 ->  logReaderEvent(integer, o, o1)  }

    private fun onDownloadProgress(it:Int){
        ViewUtils.show(mBinding.progressHorizontal)
        ViewUtils.hide(mBinding.errorView)
        mBinding.progressHorizontal.progress = it
        // At 100 or more the full bar stays visible for 500 ms before it is hidden.
        if (it >= 100){
            mBinding.progressHorizontal.postDelayed({ hideProgressBar() },500)
        }
    }

    private fun hideProgressBar(){
        ViewUtils.hide(mBinding.progressHorizontal)
    }

    private fun onFileLoaded(it:File?){
        // A null file is treated as a network failure: the reader is hidden and the error view
        // offers a retry that runs loadFile again.
        if (it == null) {
            readerView?.let { view->ViewUtils.hide(view)  }
            ViewUtils.hide(mBinding.progressHorizontal)
            ViewUtils.show(mBinding.errorView)
            mBinding.errorView.setRetryVisible(true)
            mBinding.errorView.setOnRetryListener(::onRetryClick)
            mBinding.errorView.setErrorIcon(R.drawable.ic_network_error)
            mBinding.errorView.setErrorMsg(R.string.loading_network_error)
        } else {
            // The error view is switched to the content-error state before opening, so if the
            // reader cannot open the file that state shows, without a retry button.
            mBinding.errorView.setRetryVisible(false)
            mBinding.errorView.setErrorIcon(R.drawable.ic_content_error)
            mBinding.errorView.setErrorMsg(R.string.file_check_error)
            try {
                openWithReader(it)
            }catch (e:Exception){
                readerView?.let { view->ViewUtils.hide(view)  }
                ViewUtils.show(mBinding.errorView)
            }
        }
    }

    private fun onRetryClick(view: View?) {
        loadFile()
    }

    private fun logReaderEvent(integer:Int?,o:Any?,o1:Any?){
        Logger.info(TAG,"$integer  $o  $o1")
    }


    private fun openWithReader(file:File){
        // The reader gets a scratch directory under the app cache, created on first use.
        val dir = File(application.cacheDir,"TbsReaderTemp")
        if (!dir.exists()){
            dir.mkdir()
        }
        val bundle = Bundle()
        bundle.putString("filePath",file.absolutePath)
        bundle.putString("tempPath",dir.absolutePath)
        readerView?.let { ViewUtils.show(it) }
        // preOpen receives the extension found in parseArguments; a false answer, or no reader
        // view, hides the reader and shows the error view.
        val result = readerView?.preOpen(mFileType,false)?:false
        if (result) {
            ViewUtils.hide(mBinding.errorView)
            readerView?.openFile(bundle)
        }else{
            readerView?.let { ViewUtils.hide(it) }
            ViewUtils.show(mBinding.errorView)
        }

    }

    override fun parseArguments(): Boolean {
        // Missing extras become empty strings; an empty URL then yields an empty extension and the
        // screen refuses to open.
        val title = intent.getStringExtra("arg_title")?:""
        val url = intent.getStringExtra("arg_url")?:""
        try {
            Uri.parse(url)
            mFileType = getFileExtension(url)
        }catch (e:Exception){
            ToastUtils.show(R.string.display_file_error)
            return false
        }
        if (TextUtils.isEmpty(mFileType)){
            ToastUtils.show(R.string.display_file_error)
            return false
        }
        // mTitle and mUrl are lateinit and set only on success, so setupViews and loadFile rely on
        // this method having returned true first.
        mTitle = title
        mUrl = url
        return true
    }
    private fun getFileExtension(s:String):String{
       if (TextUtils.isEmpty(s)){
           return ""
       }
        // The extension is the text after the last dot of the last path segment. For example,
        // "files/report.pdf" gives "pdf", while a segment with no dot gives "" and parsing fails.
        val name = Uri.parse(s).lastPathSegment ?: return ""
        // lastIndexOf picks the final dot, so "report.final.docx" gives "docx", and a name ending
        // in a dot gives an empty extension.
        val index = name.lastIndexOf('.')
        if (index > -1){
            return  name.substring(index + 1)
        }
        return ""
    }

    override fun loadFile() {
        super.loadFile()
        // Loading waits for both storage permissions; on denial only a toast is shown and nothing
        // loads.
        if (PermissionHelper.checkPermissions(this, permissions)){
            viewModel.load(mUrl,mTitle)
        }else{
            PermissionHelper.requestPermissions(permissions, object : PermissionCallback{
                override fun onPermissionDenied(permission: Array<String>) {
                    ToastUtils.show(R.string.permission_deny_tip)
                }

                override fun onPermissionGranted(permission: Array<String>) {
                    viewModel.load(mUrl,mTitle)
                }

            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.downloadProgress().observe(this,::onDownloadProgress)
        viewModel.fileResult().observe(this,::onFileLoaded)
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.toolbar.setTitle(mTitle)
        val view = TbsReaderView(this, readerCallback)
        readerView = view
        // -1 is MATCH_PARENT for both width and height, so the reader fills its container.
        mBinding.readerContainer.addView(view,-1,-1)
    }

    override fun onDestroy() {
        super.onDestroy()
        readerView?.onStop()
    }

    companion object {
        private const val TAG = "FileDisplayActivity"
    }
}
