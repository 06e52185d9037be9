/*
 * Holds a view's page state, which starts as CONTENT, and its view type, which starts as GRID.
 */
package app.viewmodel

import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.ViewType

class ViewSettings {
    var viewMode: PageState = PageState.CONTENT
    var viewType: ViewType = ViewType.GRID

    fun setSearchQuery(query: String) {
    }
}
