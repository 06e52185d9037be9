/*
 * Shows one tip at a time in a MessageItemBinding. It fills the icon and text, slides the
 * container down from 100dp above into place, holds it, then slides it back and hides it. The
 * file-level tipShown flag links both show functions with the animation callbacks, and
 * LoginTipHelper forwards to the extensions with the binding first.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import app.util.AnimatorHolder
import app.util.DisplayUtils
import app.util.makeInvisible
import app.util.show
import app.ui.binding.MessageItemBinding

/**
 * True from an accepted show until the slide-out ends or either animation is cancelled; while it
 * is true, every further show call is refused.
 */
private var tipShown = false

/** The tip's own layout is the binding's root container. */
private val MessageItemBinding.loginMessageLayout get() = messageContainer

/**
 * The slide-in takes 300ms. When it ends, a second animator waits 3000ms, slides out over 300ms
 * and hides the view. refs is returned at once, and the slide-out animator is handed to it only
 * after that animator starts.
 */
private fun animateTipIn(view: View): AnimatorHolder {
    val animator = ObjectAnimator.ofFloat(view, "translationY", -DisplayUtils.dp(100f)*1f, 0f).apply {
        duration = 300
    }
    val refs = AnimatorHolder.factory.create()
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            // slide the tip back out after it has been shown for a while
            ObjectAnimator.ofFloat(view, "translationY", 0f, -DisplayUtils.dp(100f)*1f).apply {
                duration = 300
                startDelay = 3000
                start()
                refs.setAnimator(this)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        makeInvisible(view)
                        tipShown = false
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        makeInvisible(view)
                        tipShown = false
                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }

                    override fun onAnimationStart(animator: Animator) {

                    }

                })
            }
        }

        override fun onAnimationCancel(animator: Animator) {
            makeInvisible(view)
            tipShown = false
        }

        override fun onAnimationRepeat(animator: Animator) {

        }

        override fun onAnimationStart(animator: Animator) {

        }

    })
    animator.start()
    return refs
}

fun MessageItemBinding.showMessageWithIcon(iconRes: Int, strRes: Int): AnimatorHolder? {
    // A refused call (tip already running, or strRes 0) hides the container and returns null.
    // tipShown is left unchanged, so the running animation still clears it.
    return if (tipShown || strRes == 0) {
        makeInvisible(loginMessageLayout)
        null
    } else {
        tipShown = true
        show(loginMessageLayout)
        messageIcon.setImageResource(iconRes)
        messageText.setText(strRes)
        animateTipIn(loginMessageLayout)
    }
}

fun MessageItemBinding.showTip(iconRes: Int, tip: String): AnimatorHolder? {
    // Same rules as showMessageWithIcon, except that an empty tip string is what gets refused.
    return if (tipShown || TextUtils.isEmpty(tip)) {
        makeInvisible(loginMessageLayout)
        null
    } else {
        tipShown = true
        show(loginMessageLayout)
        messageIcon.setImageResource(iconRes)
        messageText.setText(tip)
        animateTipIn(loginMessageLayout)
    }
}

/** The binding-first forms that the screens call. */
object LoginTipHelper {
    fun showMessageWithIcon(binding: MessageItemBinding, iconRes: Int, strRes: Int): AnimatorHolder? =
        binding.showMessageWithIcon(iconRes, strRes)

    fun showTip(binding: MessageItemBinding, iconRes: Int, tip: String): AnimatorHolder? =
        binding.showTip(iconRes, tip)
}
