package imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ImagePreBinding
import app.picker.SelectionState

/** One page of the picker's preview (ImagePreviewAdapter): a picture file that can be zoomed. */
class ImagePreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImagePreBinding.inflate(inflater, container, false)
        val path = requireArguments().getString(ARG_PATH) ?: ""
        // Like the picker's lists: a picture that fails to load leaves the page empty.
        try {
            SelectionState.getInstance().imageLoader!!.loadImage(binding.pinchImage, path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding.root
    }

    companion object {
        private const val ARG_PATH = "arg_path"

        fun newInstance(path: String): ImagePreviewFragment =
            ImagePreviewFragment().apply { arguments = Bundle().apply { putString(ARG_PATH, path) } }
    }
}
