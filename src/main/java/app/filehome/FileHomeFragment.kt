/*
 * Hosts the file screens in one child container. onActivityCreated places a
 * FileListContainerFragment there. Each OpenFolderEvent, handled on the main thread, adds a
 * FolderDetailFragment on top with its own back stack entry. isEnabled pops that child back stack
 * whenever it is called and always returns true.
 */
package app.filehome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.callback.FragmentCallback
import app.file.FileListContainerFragment
import app.file.FolderDetailFragment
import app.file.binding.FragmentFileHomeBinding
import app.util.Logger
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.event.OpenFolderEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.base.BaseBindingFragment

class FileHomeFragment : BaseBindingFragment<FragmentFileHomeBinding>(), FragmentCallback {

    override fun isEventBusEnabled(): Boolean = true
    override fun shouldWrapWithFrame(): Boolean = false

    companion object {
        private const val TAG = "FileHomeFragment"
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFileHomeBinding {
        return FragmentFileHomeBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Pops the top child fragment synchronously. Errors are only logged, and true is returned even
     * when there was nothing to pop.
     */
    override fun isEnabled(): Boolean {
        try {
            childFragmentManager.popBackStackImmediate()
        } catch (e: Exception) {
            Logger.d(TAG, e)
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After recreation, the fragment manager restores the old child into the container. It is
        // removed first, so the new list fragment added below does not sit over a duplicate.
        if (savedInstanceState != null) {
            childFragmentManager.findFragmentById(R.id.file_home_fragment_container)?.also {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        childFragmentManager.beginTransaction()
            .add(R.id.file_home_fragment_container, FileListContainerFragment.create())
            .commit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenFolder(event: OpenFolderEvent) {
        attachFragment(FolderDetailFragment.newInstance(event.folderId, event.isFavor))
    }

    /**
     * The animations are given in enter, exit, popEnter, popExit order, so opening and going back
     * use the same right-side pair. add keeps the fragments underneath instead of replacing them.
     * Exceptions from the transaction, such as committing after the state was saved, are caught
     * and logged.
     */
    override fun attachFragment(fragment: Fragment) {
        try {
            childFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .setCustomAnimations(
                    R.anim.fragment_right_in, R.anim.fragment_right_out, R.anim.fragment_right_in, R.anim.fragment_right_out
                )
                .add(R.id.file_home_fragment_container, fragment)
                .addToBackStack(null)
                .commit()
        } catch (e: Exception) {
            Logger.d(TAG, e)
        }
    }

}
