/*
 * Builds the query's Data result by handing the response reader straight to Data's invoke factory.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetWorkSpaceInfoQueryResponseFieldMapper :
    ResponseFieldMapper<GetWorkSpaceInfoQuery.Data> {
    override fun map(reader: ResponseReader): GetWorkSpaceInfoQuery.Data {
        return GetWorkSpaceInfoQuery.Data.invoke(reader)
    }
}
