/*
 * Long-press callback; returning true marks the event as consumed.
 */
package app.widget

import android.view.View

fun interface OnItemLongClickListener<E> {
    fun onItemLongClick(view: View?, position: Int, item: E): Boolean
}
