/*
 * Carries one workspace id and a list of node ids into a GraphQL input object. The marshaller
 * writes the workspace id as a string and the node ids as a list of strings.
 */
package com.norlavik.android.app.graphql.type

import java.io.IOException
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetNodesPermissionsInput(val workspaceId: String, val nodeIds: List<String>) : InputType {
    override fun marshaller() = object : InputFieldMarshaller { @Throws(IOException::class) override fun marshal(writer: InputFieldWriter) {
        writer.writeString("workspaceId", workspaceId)
        // Ids are written in list order, and an empty list still emits the nodeIds key with no
        // items.
        writer.writeList("nodeIds") { listItemWriter -> for (v in nodeIds) listItemWriter.writeString(v) }
    }}
}
