/*
 * Robolectric tests of the image picker, fed by a test content provider that serves two temporary
 * PNG files as media-store rows. openPicker starts the picker from a fragment with attachment-cell
 * options, launches the activity that was started for a result, and waits until the grid holds the
 * camera tile and both pictures. The tests then tap tiles and read the "selectItems" paths from
 * the picker's result. One test goes through the preview screen and hands its result back to the
 * picker. The other checks the toast shown when the selection limit is exceeded.
 */
package com.norlavik.android.app.media

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.MediaAdapter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.imagepicker.activity.ImagePickerActivity
import com.norlavik.android.app.base.imagepicker.activity.ImagePreActivity
import com.norlavik.android.app.sharing.Sharer
import imageloader.PickerImageLoader
import imagepicker.ImagePicker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Picking pictures from the device's media store, and the preview of the pictures to pick. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    /** The device's media store holding two pictures. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        // Each row lists its values in the caller's projection order by looking up each requested
        // column in a per-picture map, so a column missing from the map gets null. A MEDIA_TYPE of
        // 1 is the media store's image type, so both rows count as PNG images in the "Camera"
        // bucket.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { pictures.forEach { p ->
                addRow(projection!!.map { mapOf(MediaStore.MediaColumns.DATA to p.path, MediaStore.MediaColumns.MIME_TYPE to "image/png",
                    MediaStore.Files.FileColumns.MEDIA_TYPE to 1, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to "Camera",
                    MediaStore.MediaColumns.SIZE to p.length(), MediaStore.MediaColumns.DURATION to 0)[it] })
            } }
        // The gallery is read-only: it inserts nothing, and deletes and updates report zero rows.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Created once for the class and shared by both tests. Each file holds three bytes, so its
         * SIZE column reads 3.
         */
        val pictures = List(2) { File.createTempFile("pic$it", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) } }
    }

    @Before
    fun gallery() {
        // Registers the gallery under the "media" authority, which MediaStore content URIs use, so
        // the picker's queries reach it.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
    }

    /** Opens the picker from a fragment with the options an attachment cell uses, up to maxCount. */
    private fun openPicker(maxCount: Int): ImagePickerActivity {
        // A plain host activity, with a fragment that has no view, is enough to act as the source
        // of the picker request.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "cell").commitNow()
        // startPicker uses request code 1. The started intent is recorded on the host rather than
        // run, so AppDriver starts it by hand.
        ImagePicker.getInstance().setShowGif(true).setShowVideo(true).setShowPreview(true).enableCamera(true)
            .setMaxCount(maxCount).setMultiSelect(false).setImagePaths(ArrayList()).setImageLoader(PickerImageLoader())
            .startPicker(fragment, 1)
        val picker = AppDriver().start(shadowOf(host).nextStartedActivityForResult.intent) as ImagePickerActivity
        // The camera tile comes first, then the pictures.
        Sharer.waitFor { grid(picker).takeIf { it.adapter!!.itemCount == 3 } }
        return picker
    }

    /**
     * The grid is looked up on every call, so a rebuilt RecyclerView is still found.
     */
    private fun grid(picker: Activity) = picker.findViewById<RecyclerView>(R.id.rv_main_images)!!

    /**
     * Polls until the grid has bound a holder at the position, idling the app on each pass.
     * Position 0 is the camera tile, so pictures sit at positions 1 and 2.
     */
    private fun tile(picker: Activity, position: Int) = Sharer.waitFor {
        AppDriver.idle()
        grid(picker).findViewHolderForAdapterPosition(position) as MediaAdapter.MediaViewHolder?
    }

    @Test
    fun picksOneAndAnotherInThePreview() {
        val picker = openPicker(9)
        // Selects the first picture through its check icon, without opening it.
        tile(picker, 1).checkIcon.performClick()

        // Tapping the second picture previews it among all of them; choosing it there and
        // confirming returns both.
        tile(picker, 2).itemLayout.performClick()
        val request = shadowOf(picker).nextStartedActivityForResult
        val preview = AppDriver().start(request.intent) as ImagePreActivity
        // "2/2" shows the preview opened on the second of the two pictures.
        assertEquals("2/2", preview.findViewById<android.widget.TextView>(R.id.tv_actionBar_title)!!.text.toString())
        preview.findViewById<View>(R.id.ll_pre_select)!!.performClick()
        preview.findViewById<View>(R.id.tv_actionBar_commit)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)

        // Hands the preview's OK result back to the picker with an empty intent. The picker then
        // finishes with both selections.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The paths must come back in the same order as the gallery's rows.
        assertEquals(pictures.map { it.path }, shadowOf(picker).resultIntent.getStringArrayListExtra("selectItems"))
    }

    @Test
    fun choosingPastTheLimitIsRefused() {
        // With a limit of one, a second check has to be refused.
        val picker = openPicker(1)
        tile(picker, 1).checkIcon.performClick()
        tile(picker, 2).checkIcon.performClick()
        // The toast text is the max-selection string filled with the limit, 1.
        assertEquals(picker.getString(R.string.select_image_max, 1), ShadowToast.getTextOfLatestToast())
        picker.findViewById<View>(R.id.tv_actionBar_commit)!!.performClick()
        // Only the first selection survives the refused one and reaches the result.
        assertEquals(listOf(pictures[0].path), shadowOf(picker).resultIntent.getStringArrayListExtra("selectItems"))
    }
}
