/*
 * Preview state for one URL: media type, load state and a file that starts as null;
 * AttachmentViewModel.loadItems creates these.
 */
package app.media

import com.norlavik.android.app.base.preview.ThumbViewType
import java.io.File

class PreviewItem {
    var type: ThumbViewType = ThumbViewType.Image
    var state = LoadState.Loading
    var file: File? = null

    fun updateState(state: LoadState) {
        this.state = state
    }

    fun updateFile(file: File?) {
        this.file = file
    }
}
