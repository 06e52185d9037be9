/*
 * Shows a full-screen preview of the images and videos passed in the launching intent, one pager
 * page per item. parseArguments reads the item list and start index. setupViews then builds one
 * preview fragment per item in the same order, so fragments and contentList share indices, and the
 * pager adapter serves those fragments. After the first layout the starting page plays its enter
 * transition. On back the shown page plays its exit transition with swiping locked, and the screen
 * closes without a window animation once that transition ends.
 */
package com.norlavik.android.app.base.preview

import android.graphics.Color
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.ui.BaseActivity
import databinding.ImagePreviewBinding
import fragment.ImagePreviewFragment
import fragment.PreviewFragment
import fragment.VideoPreviewFragment
import utils.DimenUtils
import utils.Logger
import utils.ViewUtils

@Route(path = "/common/imageVideo")
class ImagePreviewActivity : BaseActivity<ImagePreviewBinding>() {

    override fun createViewBinding(): ImagePreviewBinding {
        return ImagePreviewBinding.inflate(layoutInflater)
    }

    private var currentIndex = 0
    /**
     * Set while an exit transition runs so that startExitTransition ignores further calls.
     */
    private var isTransitioning = false

    private var contentList = ArrayList<ThumbViewInfo>()
    /**
     * Holds one fragment per item of contentList at the same index; the adapter may replace video
     * entries in place.
     */
    private val fragments = mutableListOf<PreviewFragment<*>>()

    lateinit var adapter: PagerAdapter


    private fun startExitTransition() {
        if (isTransitioning) return

        // Swiping is locked so the page cannot change while its exit animation plays; it is
        // unlocked in the completion callback just before finishing.
        ViewUtils.lockSwipe(mBinding.viewPager)
        isTransitioning = true

        val index = mBinding.viewPager.currentItem
        // Because fragments has one entry per item, this check also bounds the fragments lookup; a
        // page outside the list finishes at once.
        if (index < contentList.size) {

            val fragment = fragments[index]
            fragment.setTransitionStatus(0)
            fragment.setTransitionListener(object : SmoothImageView.TransitionListener {
                override fun onTransformComplete(status: SmoothImageView.TransitionStatus?) {
                    ViewUtils.unlockSwipe(mBinding.viewPager)
                    finishWithoutAnimation()
                }
            })
        } else {
            finishWithoutAnimation()
        }
    }

    private fun finishWithoutAnimation() {
        finish()
        // Passing 0 for both animations suppresses the default window transition, leaving only the
        // fragment's own exit animation, if any.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Clearing the flag first means each back press starts the exit transition again rather
        // than being ignored.
        isTransitioning = false
        startExitTransition()
    }

    override fun hasSwipeBack(): Boolean = false

    override fun hasToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DimenUtils.translucentStatusBar(this)
        mBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun parseArguments(): Boolean {
        if (intent != null) {
            contentList =
                intent.getParcelableArrayListExtra<ThumbViewInfo>("arg_content_list") ?: arrayListOf()
            // A missing or empty list returns false, since there would be nothing to page through.
            if (contentList.isEmpty()) {
                return false
            }
            currentIndex = intent.getIntExtra("arg_current_index", 0)
            if (currentIndex < 0) {
                currentIndex = 0
            }
            return true
        }
        return false
    }

    override fun setupViews() {
        super.setupViews()
        for (index in contentList.indices) {  // 初始化预览内容，包括视频和图片的fragment
            val thumbViewInfo = contentList[index]
            // Items typed as video get a video fragment and every other type an image fragment;
            // the flag is true only for the starting item's fragment.
            if (thumbViewInfo.type == MediaType.Video) {
                fragments.add(
                    VideoPreviewFragment.newInstance(
                        thumbViewInfo,
                        currentIndex == index
                    )
                )
            } else {
                fragments.add(
                    ImagePreviewFragment.newInstance(
                        thumbViewInfo,
                        currentIndex == index
                    )
                )
            }
        }
        adapter = PreviewPagerAdapter().apply {
            mBinding.viewPager.adapter = this
        }
        // The label is one-based: starting at index 2 of 5 items formats the string with 3 and 5.
        mBinding.indexText.text = getString(R.string.preview_text, currentIndex + 1, contentList.size)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mBinding.indexText.text = getString(R.string.preview_text, position + 1, contentList.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mBinding.viewPager.currentItem = currentIndex
        mBinding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Logger.info(TAG, "transformIn")
                // The listener removes itself so the enter transition runs only once, after the
                // pager's first layout.
                mBinding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragments[currentIndex].startEnterTransition()
            }

        })
    }

    /**
     * With this behavior only the current page's fragment is resumed; the others stay at most
     * started.
     */
    inner class PreviewPagerAdapter :
        FragmentStatePagerAdapter(
            supportFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {

        override fun getItem(position: Int): Fragment {
            Logger.info(TAG, "getItem position = $position")
            if (fragments[position] is VideoPreviewFragment) { // video fragment should be recreated，otherwise it will not be released if it experienced a SmoothImageView animation
                val item = contentList[position]
                val fragment = VideoPreviewFragment.newInstance(item, false)
                // The new instance replaces the list entry so a later exit transition reaches the
                // fragment actually shown; it is never flagged as the starting item.
                fragments[position] = fragment
            }
            return fragments[position]
        }

        override fun getCount() = fragments.size

    }

    companion object {
        private const val TAG = "ImagePreviewActivity"
    }
}
