/*
 * Data class wrapping a nullable TableModel, so anyone reading tableModel must handle null.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.TableModel

data class TableDeletedEvent(val tableModel: TableModel?)
