/*
 * Adapts Result parsing to Apollo's ResponseFieldMapper interface by passing the reader straight
 * to Result.invoke, which builds the value.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Result
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResultMapper : ResponseFieldMapper<Result> {
  override fun map(reader: ResponseReader): Result = Result.invoke(reader)
}
