/*
 * Fans events out from an activity to the fragments held directly by its supportFragmentManager.
 * Task selection and task-action results go to each fragment implementing ResultListener, and
 * keyboard shown or hidden goes to each PrimarySecondaryListener. Fragments that implement neither
 * are skipped, and child fragments are not reached. A LinearLayoutManager extension walks the
 * visible rows and reloads their avatars from UserEntity objects stored in view tags.
 */
package tasklist

import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.base.widget.AvatarImageView
import app.callback.PrimarySecondaryListener
import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.task.R
import util.Logger
import app.util.capitalize
import listener.ResultListener

fun BaseActivity<*>.dispatchTaskSelected(taskId: String) {
    // Fragments are called in the manager's list order. If none match, nothing happens.
    supportFragmentManager.fragments.forEach {
        if (it is ResultListener) {
            it.onResult(taskId)
        }
    }
}

/**
 * Every PrimarySecondaryListener gets onKeyboardHidden. dispatchKeyboardShown below sends
 * onKeyboardShown to the same set.
 */
fun BaseActivity<*>.dispatchKeyboardHidden() {
    supportFragmentManager.fragments.forEach {
        if (it is PrimarySecondaryListener) {
            it.onKeyboardHidden()
        }
    }
}

fun BaseActivity<*>.dispatchKeyboardShown() {
    supportFragmentManager.fragments.forEach {
        if (it is PrimarySecondaryListener) {
            it.onKeyboardShown()
        }
    }
}

/**
 * Every ResultListener gets the same approved flag.
 */
fun BaseActivity<*>.dispatchTaskAction(approved: Boolean) {
    supportFragmentManager.fragments.forEach {
        if (it is ResultListener) {
            it.onTaskAction(approved)
        }
    }
}

fun LinearLayoutManager.updateAvatarPreviews() {
    // The range is inclusive at both ends. If findFirstVisibleItemPosition() exceeds
    // findLastVisibleItemPosition(), nothing runs.
    for (previewIndex in findFirstVisibleItemPosition()..findLastVisibleItemPosition()) {
        // Positions without a laid-out view are skipped.
        val itemView = findViewByPosition(previewIndex) ?: continue
        val singleUser = itemView.findViewById<AvatarImageView>(R.id.single_user)
        val multiUserLayout = itemView.findViewById<LinearLayout>(R.id.multi_users)
        val firstUser = itemView.findViewById<AvatarImageView>(R.id.first_user)
        val secondUser = itemView.findViewById<AvatarImageView>(R.id.second_user)
        // Rows missing any of the four avatar views, such as other row types, are skipped.
        if (singleUser == null || multiUserLayout == null || firstUser == null || secondUser == null) {
            continue
        }
        // The single-avatar view's visibility chooses between reloading that one avatar and
        // reloading the pair.
        if (singleUser.isVisible) {
            // The safe cast yields null for a missing or differently typed tag. The row is then
            // logged but not reloaded.
            val userEntity = singleUser.tag as? UserEntity
            Logger.log("TableTaskListFragment", "previewIndex = $previewIndex, singleUser = $singleUser, image = ${userEntity?.image}")
            if (userEntity != null) {
                singleUser.loadAvatarWithColor(userEntity.image, userEntity.nickName.capitalize(), "")
            }
        } else {
            val firstUserEntity = firstUser.tag as? UserEntity
            Logger.log("TableTaskListFragment", "previewIndex = $previewIndex, singleUser = $singleUser, image = ${firstUserEntity?.image}")
            if (firstUserEntity != null) {
                firstUser.loadAvatarWithColor(firstUserEntity.image, firstUserEntity.nickName.capitalize(), "")
            }

            val secondUserEntity = secondUser.tag as? UserEntity
            Logger.log("TableTaskListFragment", "previewIndex = $previewIndex, singleUser = $singleUser, image = ${secondUserEntity?.image}")
            if (secondUserEntity != null) {
                secondUser.loadAvatarWithColor(secondUserEntity.image, secondUserEntity.nickName.capitalize(), "")
            }
        }
    }
}
