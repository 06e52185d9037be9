/*
 * Hosts the workspace selection flow. It starts with SceneListFragment and stacks later fragments
 * on top with slide animations and a back stack entry each. Through FragmentCallback,
 * LoadCallback<String> and WorkspaceCallback, fragments and WorkspaceNavigator drive the page
 * state and the header controls. The header has two states: resetButtons shows only the cancel
 * text, and showIdleState shows the back image and confirm button instead. While loading, the
 * confirm button shows a progress bar and back is disabled; success or failure undoes this. Any
 * upload still in progress is cancelled on destroy.
 */
package com.norlavik.android.app.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.widget.ErrorLayout
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import app.callback.FragmentCallback
import app.callback.LoadCallback
import workspace.WorkspaceCallback
import app.databinding.StartWorkspaceBinding
import navigation.WorkspaceNavigator
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import scene.SceneListFragment
import app.ui.LoginTipHelper.showMessageWithIcon
import app.upload.UploadManager
import app.util.DisplayUtils
import util.Logger
import app.util.disable
import app.util.enable
import util.hide
import app.util.makeInvisible
import util.show
import app.widget.SpacingItemDecoration
import com.norlavik.androidapp.R

@Route(path = "/home/workspace")
class StartWorkspaceActivity :
    BaseBusinessActivity<StartWorkspaceBinding>(),
    FragmentCallback,
    LoadCallback<String>,
    WorkspaceCallback {

    override fun createBinding() = StartWorkspaceBinding.inflate(layoutInflater)

    /**
     * This must not return null, because initStateLayout dereferences multiStateLayout with !!.
     */
    override fun createStateLayout(binding: StartWorkspaceBinding): MultiStateLayout? = binding.multiStateLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_view, SceneListFragment.newInstance())
                .commit()
        }
    }

    override fun initStateLayout() {
        super.initStateLayout()
        // Spacing of 16dp is converted to pixels for the shimmer placeholder list shown during the
        // first load.
        multiStateLayout?.getStateView(PageState.FIRST_LOADING)
            ?.findViewById<RecyclerView>(R.id.shimmer_recycler_view)
            ?.addItemDecoration(SpacingItemDecoration(DisplayUtils.dpToPx(16f), 0))
        // The MORE_LOADING state's own progress image is hidden, because onLoading shows the
        // confirm button's progress bar instead.
        multiStateLayout!!.getStateView(PageState.MORE_LOADING)
            ?.findViewById<View>(R.id.loading_progress_image)
            ?.hide()
        resetButtons()
        binding.confirmButton.setOnClickListener(this::onConfirmClick)
        binding.cancelText.setOnClickListener(this::onCancelClick)
        binding.backImage.setOnClickListener(this::onBackClick)
        // errorLayout may be null, so the retry hookup is skipped in that case. Retry hands this
        // activity back to WorkspaceNavigator.
        errorLayout?.setOnRetryListener(this::onRetryClick)
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        if (enabled) {
            binding.confirmButton.enable()
        } else {
            binding.confirmButton.disable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        UploadManager.getInstance().cancelUpload()
    }

    /**
     * Fragments are added on top rather than replaced, and each gets a back stack entry so
     * isEnabled can pop back to the previous one. Once committed, the header switches to the idle
     * state. If the commit throws, for example after the state has been saved, the error is logged
     * and the header stays as it was.
     */
    override fun attachFragment(fragment: Fragment) {
        try {
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .setCustomAnimations(
                    R.anim.fragment_right_in,
                    R.anim.fragment_right_out,
                    R.anim.fragment_right_in,
                    R.anim.fragment_right_out
                )
                .add(R.id.content_view, fragment)
                .addToBackStack(null)
                .commit()
            showIdleState()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * true shows MORE_LOADING, swaps the button text for the spinner and disables back so the
     * stack cannot be popped mid-load. false switches to FIRST_LOADING and leaves the buttons as
     * they are; onSuccess or onFailure restores them.
     */
    override fun onLoading(loading: Boolean) {
        if (loading) {
            showMoreLoading()
            binding.buttonProgressBar.show()
            binding.buttonText.makeInvisible()
            binding.backImage.disable()
        } else {
            showFirstLoading()
        }
    }

    /**
     * The result string is ignored; only the page state and button widgets are restored.
     */
    override fun onSuccess(result: String?) {
        showContent()
        binding.buttonProgressBar.hide()
        binding.backImage.enable()
        binding.buttonText.show()
    }

    /**
     * The error state exposes errorLayout, whose retry listener was set up in initStateLayout.
     */
    override fun onFailure(errorCode: Int) {
        showError()
        binding.buttonProgressBar.hide()
        binding.backImage.enable()
        binding.buttonText.show()
    }

    override fun onMessage(iconRes: Int, textRes: Int) {
        showMessageWithIcon(binding.messageLayout, iconRes, textRes)
    }

    /**
     * Pops the top fragment synchronously and resets the header to its initial state. It returns
     * true on both paths. On an empty back stack nothing is popped, but the header is still reset.
     */
    override fun isEnabled(): Boolean {
        return try {
            supportFragmentManager.popBackStackImmediate()
            resetButtons()
            true
        } catch (e: Exception) {
            Logger.e(TAG, e)
            true
        }
    }

    override fun resetButtons() {
        binding.cancelText.show()
        binding.backImage.hide()
        binding.confirmButton.hide()
    }

    fun showIdleState() {
        binding.cancelText.hide()
        binding.backImage.show()
        binding.confirmButton.show()
    }

    private fun onConfirmClick(ignoredView: View) {
        WorkspaceNavigator.selectWorkspace(this)
    }

    private fun onCancelClick(ignoredView: View) {
        finish()
    }

    private fun onBackClick(ignoredView: View?) {
        // The back image reuses isEnabled for its pop and reset, and the Boolean result is
        // ignored.
        isEnabled()
    }

    private fun onRetryClick(ignoredView: View) {
        WorkspaceNavigator.retry(this)
    }

    companion object {
        private const val TAG = "StartWorkspaceActivity"
    }
}
