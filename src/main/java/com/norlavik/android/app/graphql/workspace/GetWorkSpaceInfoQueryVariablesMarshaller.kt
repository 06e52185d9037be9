/*
 * Serializes the query's variables, writing workspaceIdInput as a nested object under that key
 * with the input's own marshaller.
 */
package com.norlavik.android.app.graphql.workspace

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GetWorkSpaceInfoQueryVariablesMarshaller(private val query: GetWorkSpaceInfoQuery) :
    InputFieldMarshaller {

    /**
     * Any IOException from the writer reaches the caller.
     */
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeObject(
            "workspaceIdInput",
            query.workspaceIdInput.marshaller()
        )
    }
}
