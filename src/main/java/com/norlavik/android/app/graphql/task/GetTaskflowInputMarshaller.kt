package com.norlavik.android.app.graphql.task

import k2.InputFieldWriter
import k2.f_2

class GetTaskflowInputMarshaller(private val query: GetTaskflowTaskQuery) :
    f_2 {
    override fun marshal(writer: InputFieldWriter) {
        // The key "input" must stay equal to the variable name the query declares.
        writer.e("input", query.input.marshaller())
    }
}
