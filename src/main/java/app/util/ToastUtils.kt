/*
 * Shows centred short or long toasts from string resources using the application instance, so
 * callers pass no Context.
 */
package app.util

import android.view.Gravity
import android.widget.Toast
import com.norlavik.android.app.base.BaseApplication

object ToastUtils {
    fun showShortToast(textId:Int){
        // A zero resource id is skipped without showing anything.
        if(textId==0){
            return
        }
        Toast.makeText(BaseApplication.instance,textId, Toast.LENGTH_SHORT).let {
            it.setGravity(Gravity.CENTER,0,0)
            it.show()
        }
    }

    fun showLongToast(textId:Int){
        if(textId==0){
            return
        }
        Toast.makeText(BaseApplication.instance,textId, Toast.LENGTH_LONG).let {
            it.setGravity(Gravity.CENTER,0,0)
            it.show()
        }
    }
}
