package com.norlavik.android.app.graphql.task

import k2.ResponseReader

object Column1FieldReader : (ResponseReader.b_2) -> GetTaskflowTaskQuery.Column1 {
    override fun invoke(reader: ResponseReader.b_2): GetTaskflowTaskQuery.Column1 {
        // Each Column1 is built by Column1Parser; this object only hands it to the reader.
        return reader.b(Column1Parser)
    }
}
