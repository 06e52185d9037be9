/*
 * Hosts a table page in a WebView, showing a loading image until page progress reaches 100 and
 * then reporting success to a LoadCallback host. On every resume it tries the lazy load again and
 * pushes fresh ViewSettings into the activity-scoped StatusViewModel, where other fragments of the
 * same activity can read them.
 */
package app.file

import app.viewmodel.StatusViewModel
import app.viewmodel.ViewSettings
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.model.TableDetailData
import app.util.Logger
import app.util.hide
import app.util.show
import app.webview.WebViewFragment
import app.callback.LoadCallback

/**
 *  widget 表格区域容器
 */
class TableWebViewFragment : WebViewFragment() {

    private var listener: LoadCallback<TableDetailData>? = null
    private val binding get() = mBinding

    private val viewModel: StatusViewModel by activityViewModels()

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        progress.observe(this) {
            onProgressChanged2(it)
        }
    }

    override fun onResume() {
        super.onResume()
        tryLazyLoad()
        viewModel.viewSettings.value = (
            ViewSettings().apply {
                viewMode = PageState.ERROR
                viewType = ViewType.FORM
                setSearchQuery("")
            }
        )
    }

    override fun setupViews() {
        super.setupViews()
        binding.loadingProgressImage.show()
        binding.progressHorizontal.hide()
        binding.webView.setProcessInnerUrl(false)

    }

    private fun onProgressChanged2(progress: Int) {
        // Every progress value of 100 or more reports success again, always with null data.
        if (progress >= 100) {
            listener?.onSuccess(null)
            binding.loadingProgressImage.hide()
            binding.progressHorizontal.hide()
        }
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val target = parentFragment

        if (target is LoadCallback<*>) {
            // Unchecked cast: only LoadCallback is tested at runtime, not its type argument.
            listener = target as LoadCallback<TableDetailData>?
        }

        val target1 = activity

        // Checked after the parent, so an activity implementing LoadCallback replaces the parent
        // as listener.
        if (target1 is LoadCallback<*>) {
            listener = target1 as LoadCallback<TableDetailData>?
        }

        Logger.info("TableWebViewFragment", "onCreate")
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, url: String): TableWebViewFragment {
            val fragment = TableWebViewFragment()
            val args = Bundle()
            // These are the same arg_title and arg_url keys that WebNavigator.openWebView passes
            // to the /common/web route.
            args.putString("arg_title", title)
            args.putString("arg_url", url)
            fragment.arguments = args
            return fragment
        }
    }
}
