/*
 * Writes the mutation's input under "setAsLastViewedInput", the name the query document declares
 * for its variable; the mutation's variables object returns this marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class SetAsLastViewedInputMarshaller(private val mutation: SetAsLastViewedMutation) :
    InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("setAsLastViewedInput", mutation.setAsLastViewedInput.marshaller())
    }
}
