/*
 * Shows a centered dialog that cannot be cancelled, starts a download of the URL it was created
 * with, and mirrors the progress in a horizontal bar and a percentage text, closing itself once
 * progress reaches 100. newInstance stores the URL in the arguments bundle and onCreate reads it
 * back. onCreateView inflates the binding, and onActivityCreated then starts the download through
 * the activity-scoped view model and observes its progress LiveData. onStart and onResume size,
 * center and style the window.
 */
package dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.ForceDownloadDialogBinding
import app.util.DisplayUtils
import download.FileDownloadViewModel

class DownloadDialogFragment : DialogFragment() {
    private lateinit var binding: ForceDownloadDialogBinding
    private var apkUrl: String = ""
    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance.
     */
    private val viewModel by activityViewModels<FileDownloadViewModel>()
    /**
     * Only the Int half of the pair is read; e.g. 42 sets the bar to 42 and the text to "42 %",
     * and any value of 100 or more dismisses.
     */
    private fun onProgressChanged(it: Pair<Boolean, Int>) {
        val progress = it.second
        binding.progressHorizontal.progress = progress
        binding.progressText.text = "$progress %"
        if (progress >= 100) {
            dismiss()
        }
    }
    override fun onStart() {
        super.onStart()
        val metrics = DisplayUtils.getScreenWidth()
        // Screen width minus a 30dp margin on each side; if 30dp is 90px on a 1080px screen, the
        // window is 1080 - 180 = 900px wide.
        val rootWidth: Int = metrics - DisplayUtils.dp2px(30f) * 2
        val dialog: Dialog = dialog!!
        val width = rootWidth
        val height = ViewGroup.LayoutParams.WRAP_CONTENT //dialog window height
        dialog.window!!.setLayout(width, height)
    }
    override fun onResume() {
        val params = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.downloadFile(apkUrl, true)
        // Observing with the fragment as lifecycle owner stops updates once this fragment is
        // destroyed.
        viewModel.progressLiveData.observe(this, this::onProgressChanged)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing argument leaves the URL empty.
            apkUrl = getString(ARG_APK_URL)?:""
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ForceDownloadDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    companion object {
        private const val ARG_APK_URL = "arg_apk_url"

        @JvmStatic
        fun newInstance(apkUrl: String) =
            DownloadDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_APK_URL, apkUrl)
                }
            }
    }
}
