package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * All parsing lives in View.invoke; this class only adapts it to ResponseFieldMapper.
 */
class GetTableDataV2ViewMapper : ResponseFieldMapper<GetTableDataV2Query.View> {
    override fun map(reader: ResponseReader): GetTableDataV2Query.View = GetTableDataV2Query.View.invoke(reader)
}
