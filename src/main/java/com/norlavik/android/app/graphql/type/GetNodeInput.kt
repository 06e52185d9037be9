/*
 * Turns the arguments for fetching one node into GraphQL variables when Apollo calls marshaller().
 * Both ids are always written, while depth is sent only when the caller set it.
 */
package com.norlavik.android.app.graphql.type

import java.io.IOException
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetNodeInput(val workspaceId: String, val nodeId: String, val depth: Input<Int> = Input.absent()) : InputType {
    override fun marshaller() = object : InputFieldMarshaller { @Throws(IOException::class) override fun marshal(writer: InputFieldWriter) {
        writer.writeString("workspaceId", workspaceId)
        writer.writeString("nodeId", nodeId)
        // An absent depth leaves the key out of the request entirely, but a depth defined with a
        // null value is still passed to the writer.
        if (depth.defined) { writer.writeInt("depth", depth.value) }
    }}
}
