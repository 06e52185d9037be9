/*
 * Builds a GraphQL input from required workspace and table ids plus an optional isCustomColumns
 * flag. All of them are written by the marshaller that Apollo calls while serializing the
 * variables.
 */
package com.norlavik.android.app.graphql.type

import java.io.IOException
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetTableSchemaInput(
    val workspaceId: String,
    val tableId: String,
    val isCustomColumns: Input<Boolean> = Input.absent(),
) : InputType {
    override fun marshaller() = object : InputFieldMarshaller { @Throws(IOException::class) override fun marshal(writer: InputFieldWriter) {
        writer.writeString("workspaceId", workspaceId)
        writer.writeString("tableId", tableId)
        // The flag is written only if defined, so leaving it absent sends nothing, which is
        // different from sending false.
        if (isCustomColumns.defined) { writer.writeBoolean("isCustomColumns", isCustomColumns.value) }
    }}
}
