package navigation

import androidx.fragment.app.FragmentActivity
import app.callback.RetryListener
import app.callback.EventListener
import com.norlavik.androidapp.R

/**
 * Passes the start-workspace header actions to the fragment on top of the host's content view.
 */
object WorkspaceNavigator {

    /** The confirm button: the fragment on top takes the action, if it listens for one. */
    fun selectWorkspace(activity: FragmentActivity) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_view)
        if (fragment is EventListener) {
            fragment.onEvent()
        }
    }

    /** The retry button of the error layout: the fragment on top loads again. */
    fun retry(activity: FragmentActivity) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_view)
        if (fragment is RetryListener) {
            fragment.onRetry()
        }
    }
}
