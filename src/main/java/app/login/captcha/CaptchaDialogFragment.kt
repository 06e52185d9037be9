/*
 * Shows a bundled captcha web page in a dialog and reports the verification outcome to a parent
 * fragment or activity that implements CaptchaListener. newInstance stores the account in the
 * arguments, onCreate picks the listener and reads the account back, and onCreateView captures the
 * web view. onActivityCreated registers the bridge handlers before loading the page, so the page's
 * calls find them. The page then asks nativeConfig for its size, reports its result through
 * handleResult, which notifies the listener and dismisses the dialog. onStart sizes the window to
 * the full screen width and 80% of the screen height.
 */
package app.login.captcha

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.bridge.BridgeHandler
import app.bridge.BridgeResponder
import app.login.binding.TencentDialogBinding
import app.util.DisplayUtils
import app.util.Logger
import com.norlavik.android.app.base.jsbridge.CommonWebView
import org.json.JSONObject

class CaptchaDialogFragment: DialogFragment() {

    companion object {
        private const val ARG_ACCOUNT = "arg_account"

        @JvmStatic
        fun newInstance(account: String): CaptchaDialogFragment {
            val fragment = CaptchaDialogFragment()
            val args = Bundle()
            args.putString(ARG_ACCOUNT, account)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: TencentDialogBinding
    private lateinit var webView: CommonWebView

    /**
     * Stays null when neither the parent fragment nor the activity implements CaptchaListener;
     * results are then dropped, but the dialog still dismisses.
     */
    private var listener: CaptchaListener? = null
    /**
     * Assigned only in onCreate from the arguments, with the empty string when the key is absent.
     */
    private lateinit var account: String

    override fun onStart() {
        val window = dialog!!.window!!
        val params = window.attributes
        params.width = DisplayUtils.getScreenWidth()
        // For example, a 2000 px tall display gives a 1600 px dialog.
        params.height = (resources.displayMetrics.heightPixels * 0.8f).toInt()
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.attributes = params
        // A zero-color drawable plus the transparent web view lets the page draw its own
        // background.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        webView.setBackgroundColor(Color.TRANSPARENT)
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerCaptchaBridge()
    }

    private fun registerCaptchaBridge() {
        // The captcha page asks for the view size and the captcha app id before it starts
        webView.getWebBridge().registerHandler("nativeConfig", object : BridgeHandler {
            override fun handle(data: String?, responder: BridgeResponder?) {
                // Width and height are the web view's current pixel size, for example 1080 and
                // 1600, and are 0 if layout has not run yet.
                val config = "{\"width\": " + webView.width + ", \"height\": " + webView.height + ", \"sdkKey\": \"YOUR_CAPTCHA_APP_ID\"}"
                responder?.respond(config)
                Logger.debug("TencentDialogFragment", "nativeConfig")
            }
        })
        // Any result other than ret == 0 counts as a failed verification
        webView.getWebBridge().registerHandler("handleResult", object : BridgeHandler {
            override fun handle(data: String?, responder: BridgeResponder?) {
                Logger.debug("TencentDialogFragment", "handleResult")
                var success = false
                if (data != null) {
                    try {
                        val json = JSONObject(data)
                        // The has check matters because optInt returns 0 for a missing key, which
                        // would otherwise count as success.
                        if (json.has("ret") && json.optInt("ret") == 0) {
                            // optString yields the empty string when ticket or randstr is absent.
                            val ticket = json.optString("ticket")
                            val randStr = json.optString("randstr")
                            success = true
                            listener?.onCaptchaSuccess(account, ticket, randStr)
                        }
                    } catch (e: Exception) {
                        // Malformed JSON ends up here with success still false, so the listener
                        // gets onCaptchaFailed.
                        Logger.error("TencentDialogFragment", e)
                    }
                }
                if (!success) {
                    listener?.onCaptchaFailed()
                }
                // The dialog closes on every result, after the listener has been told.
                dismiss()
            }
        })
        webView.getWebBridge().registerHandler("handleSDKViewSize", SdkViewSizeHandler())
        webView.loadUrl("file:///android_asset/tencent_captcha.html")
        Logger.debug("TencentDialogFragment", "loadUrl")
    }

    /**
     * Only logs the page's size report and never calls the responder.
     */
    class SdkViewSizeHandler : BridgeHandler {
        override fun handle(data: String?, responder: BridgeResponder?) {
            val msg = "Handle js result: $data"
            Logger.debug("TencentDialogFragment", msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment takes precedence over the host activity.
        if (parentFragment is CaptchaListener) {
            this.listener = parentFragment as CaptchaListener
        } else if (activity is CaptchaListener) {
            this.listener = activity as CaptchaListener
        }
        arguments?.let {
            this.account = it.getString(ARG_ACCOUNT, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TencentDialogBinding.inflate(inflater, container, false)
        webView = binding.webView
        return binding.root
    }

    interface CaptchaListener {
        fun onCaptchaSuccess(account: String, ticket: String, randStr: String)
        fun onCaptchaFailed()
    }
}
