/*
 * A cell item for long-text values that keeps hasContent in step with text, so isEmpty reflects
 * the last refreshText or clear call.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.EntityRole

class LongTextCellItem(
    column: TableColumnField,
    role: EntityRole,
    lookupModel: LookupModel? = null
) : BaseCellItem(column, role, lookupModel) {
    /**
     * LookupModel sets this to true when the lookup target column is long text.
     */
    var isLongText = false
    override fun getData(): Any = text

    override fun isEmpty(): Boolean = !hasContent

    override fun clear() {
        text = ""
        hasContent = false
    }

    fun refreshText(text: String) {
        this.text = text
        hasContent = text.isNotEmpty()
    }
}
