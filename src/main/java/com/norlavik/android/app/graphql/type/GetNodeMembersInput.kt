/*
 * Holds two required ids and writes both as strings whenever Apollo runs the marshaller. Because
 * neither field is wrapped in Input, neither can ever be omitted from the request.
 */
package com.norlavik.android.app.graphql.type

import java.io.IOException
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetNodeMembersInput(val workspaceId: String, val nodeId: String) : InputType {
    override fun marshaller() = object : InputFieldMarshaller { @Throws(IOException::class) override fun marshal(writer: InputFieldWriter) {
        writer.writeString("workspaceId", workspaceId)
        writer.writeString("nodeId", nodeId)
    }}
}
