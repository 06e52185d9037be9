/*
 * Shows a web page in a WebView. newInstance packs a title and URL into the arguments, and
 * initData reads them back. setupViews extends the user agent and wires up a progress bar, and
 * onLazyLoad sets login and layout cookies before loading the URL. Because mUrl is lateinit,
 * onLazyLoad needs initData to have set it first.
 */
package app.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData

import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

import account.UserCenter

import app.binding.WebViewFragmentBinding

import app.util.CommonUtils
import app.util.EnvironmentConfig
import app.util.Logger
import app.util.hide
import app.util.show

import kotlin.jvm.JvmStatic

import ui.base.BaseBindingFragment

open class WebViewFragment : BaseBindingFragment<WebViewFragmentBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            url: String
        ): WebViewFragment {
            return WebViewFragment().apply {

                // These keys must match the ones read back in initData.
                arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_url", url)
                }
            }
        }
    }

    lateinit var mUrl: String

    /**
     * Mirrors page-load progress, from 0 to 100, for observers outside the view. postValue allows
     * the client callback to set it from any thread.
     */
    val progress = MutableLiveData<Int>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): WebViewFragmentBinding {
        return WebViewFragmentBinding.inflate(inflater, parent, false)
    }

    override fun initData() {
        arguments?.let { bundle ->
            setTitle(bundle.getString("arg_title", ""))
            mUrl = bundle.getString("arg_url", "")
        }
    }

    override fun setupViews() {
        super.setupViews()

        mBinding.progressHorizontal.show()
        mBinding.loadingProgressImage.hide()

        mBinding.webView.apply {
            settings.apply {
                // Appends the app's suffix to the default user agent instead of replacing it.
                userAgentString += CommonUtils.getWebViewUserAgent()
            }
            setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    mBinding.progressHorizontal.progress = newProgress
                    progress.postValue(newProgress)
                    // At full load the bar hides after a 500 ms delay rather than at once, so the
                    // full bar stays visible briefly.
                    if (newProgress >= 100) {
                        mBinding.progressHorizontal.postDelayed({
                            mBinding.progressHorizontal.hide()
                        }, 500L)
                    }
                }
            })
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // The auth cookie's name ends with the custom host from EnvironmentConfig and its
            // value is the current user token. Each configured host therefore gets its own cookie.
            setCookie(".webapp.example", "norlavik-auth-v1${EnvironmentConfig.getCustomHost()}=${UserCenter.getInstanceLazy().token}; path=/; domain=.webapp.example")
            setCookie(".webapp.example", "norlavik-auth-step=AuthVerification; path=/; domain=.webapp.example")
            setCookie(".webapp.example", "isCompleteUserGuide=false; path=/; domain=.webapp.example")
            setCookie(".webapp.example", "show-app-side-bar=true; path=/; domain=.webapp.example")
            setCookie(".webapp.example", "side-bar-width=240; path=/; domain=.webapp.example")
            // Writes the cookies set above to persistent storage before the page load starts.
            flush()
        }

        Logger.debug("WebViewFragment", "onCreate loadUrl")

        mBinding.webView.loadUrl(mUrl)
    }

    // The title is accepted but not stored.
    fun setTitle(title: String) {

    }

}
