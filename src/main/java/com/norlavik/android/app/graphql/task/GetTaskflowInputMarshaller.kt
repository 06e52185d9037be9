/*
 * Writes the query's input object under the variable name "input" and delegates the field-by-field
 * output to the input's own marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GetTaskflowInputMarshaller(private val query: GetTaskflowTaskQuery) :
    InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("input", query.input.marshaller())
    }
}
