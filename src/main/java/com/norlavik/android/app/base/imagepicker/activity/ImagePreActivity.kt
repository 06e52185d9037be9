/*
 * Shows the repository's images in a pager and lets the user select or deselect the image on
 * screen. The starting page comes from the imagePositionKey extra. Paging updates the "n/total"
 * title and check icon. The select control applies the media-type rule, toggles the path in the
 * ImageSelection singleton and refreshes the icon and commit button. Commit returns RESULT_OK with
 * an empty Intent, so the chosen paths stay in ImageSelection rather than in the result.
 */
package com.norlavik.android.app.base.imagepicker.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.imagepicker.ImagePreviewAdapter
import media.MediaRepository
import app.media.model.MediaFile
import app.picker.ImageSelection
import app.picker.SelectionState
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.widget.HackyViewPager

/**
 * 大图预览界面
 */
class ImagePreActivity : BaseActivity() {
    private lateinit var mViewPager: HackyViewPager
    private var previewAdapter: ImagePreviewAdapter? = null
    private var imageList: List<MediaFile> = ArrayList()
    private var currentPosition = 0
    private lateinit var mLlPreSelect: LinearLayout
    private lateinit var mTvCommit: TextView
    private lateinit var mTvTitle: TextView
    private lateinit var mIvPreCheck: ImageView

    override val layoutId: Int
        get() = R.layout.activity_pre_image

    override fun initViews() {
        // Each !! requires the layout to contain these ids; a missing one throws during onCreate.
        mTvTitle = findViewById<TextView>(R.id.tv_actionBar_title)!!
        mTvCommit = findViewById<TextView>(R.id.tv_actionBar_commit)!!
        mViewPager = findViewById<HackyViewPager>(R.id.vp_main_preImage)!!
        mLlPreSelect = findViewById<LinearLayout>(R.id.ll_pre_select)!!
        mIvPreCheck = findViewById<ImageView>(R.id.iv_item_check)!!
    }

    override fun initData() {
        imageList = MediaRepository.getInstance().images
        // The list must be non-empty and the extra within 0 until size, since
        // imageList[currentPosition] below indexes it directly; a missing extra starts at the
        // first image.
        currentPosition = intent.getIntExtra(imagePositionKey, 0)
        // Shown one-based, so position 2 of 10 images gives "3/10".
        mTvTitle.text = String.format("%d/%d", currentPosition + 1, imageList.size)
        previewAdapter = ImagePreviewAdapter(this, imageList)
        mViewPager.adapter = previewAdapter
        mViewPager.currentItem = currentPosition
        updateCheckIcon(imageList[currentPosition].path)
        updateCommitButton()
    }

    override fun initListeners() {
        val backView = findViewById<View>(R.id.iv_actionBar_back)!!
        backView.setOnClickListener {
            finish()
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {

                // Paging changes neither the selection nor the commit button, so only the title
                // and check icon are refreshed.
                mTvTitle.text = String.format("%d/%d", position + 1, imageList.size)
                updateCheckIcon(imageList[position].path)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mLlPreSelect.setOnClickListener {
            // When multi-select is on and the selection already holds paths, the tapped image is checked
            // against the first selected path. A false result rejects the tap and leaves the
            // selection unchanged.
            val multiSelect = SelectionState.getInstance().multiSelect;
            if (multiSelect) {
                val selectedList = ImageSelection.getInstance().selectedPaths;
                if (selectedList.isNotEmpty()) {
                    val sameKind = ImageSelection.getInstance().isSameMediaType(
                        imageList[mViewPager.currentItem].path,
                        selectedList.get(0)
                    );
                    if (!sameKind) {
                        Toast.makeText(
                            this, getString(R.string.single_type_choose),
                            Toast.LENGTH_SHORT
                        )
                            .show();
                        return@setOnClickListener;
                    }
                }
            }

            // mViewPager.currentItem is read at tap time, so the tap acts on the page shown, not
            // on the starting position. A false result leaves the icon and button unchanged and
            // shows the limit message with maxCount.
            val success = ImageSelection.getInstance().toggle(imageList[mViewPager.currentItem].path)
            if (success) {
                updateCheckIcon(imageList[mViewPager.currentItem].path)
                updateCommitButton()
            } else {
                Toast.makeText(
                    this, String.format(
                        getString(R.string.select_image_max),
                        ImageSelection.getInstance().maxCount
                    ), Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        mTvCommit.setOnClickListener {
            // The result carries no extras.
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * 更新提交按钮的显示
     */
    private fun updateCommitButton() {
        val maxCount = ImageSelection.getInstance().maxCount
        val currentCount = ImageSelection.getInstance().selectedPaths.size
        // With nothing selected the button is disabled and shows the plain label; from one up to
        // maxCount it is enabled and shows count and max, for example 2 and 9. A count above
        // maxCount matches no branch and keeps the previous state.
        if (currentCount == 0) {
            mTvCommit.isEnabled = false
            mTvCommit.text = getString(R.string.confirm)
        } else if (currentCount < maxCount) {
            mTvCommit.isEnabled = true
            mTvCommit.text = String.format(getString(R.string.confirm_msg), currentCount, maxCount)
        } else if (currentCount == maxCount) {
            mTvCommit.isEnabled = true
            mTvCommit.text = String.format(getString(R.string.confirm_msg), currentCount, maxCount)
        }
    }

    /**
     * 更新图片的选择图标
     */
    private fun updateCheckIcon(path: String) {
        // Called on page change and after each successful toggle so the icon follows the path on
        // screen.
        if (ImageSelection.getInstance().isSelected(path)) {
            mIvPreCheck.setImageDrawable(resources.getDrawable(R.mipmap.icon_image_checked))
        } else {
            mIvPreCheck.setImageDrawable(resources.getDrawable(R.mipmap.icon_image_check))
        }
    }

    companion object {
        /**
         * 传递数据的key
         */
        val imagePositionKey: String = "imagePosition"
    }
}
