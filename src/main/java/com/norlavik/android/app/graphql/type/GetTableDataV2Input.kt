/*
 * Holds only the two required ids and writes both as strings when Apollo marshals the input.
 * Unlike GetTableDataInput, it has no block, view or filter fields.
 */
package com.norlavik.android.app.graphql.type

import java.io.IOException
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetTableDataV2Input(val workspaceId: String, val tableId: String) : InputType {
    override fun marshaller() = object : InputFieldMarshaller { @Throws(IOException::class) override fun marshal(writer: InputFieldWriter) {
        writer.writeString("workspaceId", workspaceId)
        writer.writeString("tableId", tableId)
    }}
}
