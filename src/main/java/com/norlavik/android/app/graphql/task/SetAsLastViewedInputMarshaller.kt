package com.norlavik.android.app.graphql.task

import k2.InputFieldWriter
import k2.f_2

class SetAsLastViewedInputMarshaller(private val mutation: SetAsLastViewedMutation) :
    f_2 {
    override fun marshal(writer: InputFieldWriter) {
        // The key must match the variable name declared in the mutation's QUERY_DOCUMENT.
        writer.e("setAsLastViewedInput", mutation.setAsLastViewedInput.marshaller())
    }
}
