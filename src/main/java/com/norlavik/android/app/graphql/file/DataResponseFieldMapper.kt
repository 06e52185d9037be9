/*
 * Turns an Apollo ResponseReader into a GetTableDataQuery.Data by handing the reader to
 * Data.invoke, which builds the result.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataResponseFieldMapper : ResponseFieldMapper<GetTableDataQuery.Data> {
    override fun map(reader: ResponseReader): GetTableDataQuery.Data {
        return GetTableDataQuery.Data.invoke(reader)
    }
}
