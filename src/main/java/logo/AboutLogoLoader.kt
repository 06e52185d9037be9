package logo

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norlavik.androidapp.R

/**
 * Puts the app's logo on the sign-in title and the about screen: an image view shows it, a text
 * view shows it above its text.
 */
object AboutLogoLoader {

    fun load(activity: Activity, view: View) {
        when (view) {
            is ImageView -> view.setImageResource(R.drawable.logo_norlavik)
            is TextView -> view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.logo_norlavik, 0, 0)
        }
    }
}
