/*
 * Callback for a row tap, given the view, position and item.
 */
package app.widget

import android.view.View

fun interface OnItemClickListener<E> {
    fun onItemClick(view: View?, position: Int, item: E)
}
