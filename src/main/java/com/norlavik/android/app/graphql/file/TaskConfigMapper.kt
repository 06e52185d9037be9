package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * All parsing lives in TaskConfig.invoke; this class only adapts it to ResponseFieldMapper.
 */
class TaskConfigMapper : ResponseFieldMapper<GetTableDataV2Query.TaskConfig> {
    override fun map(reader: ResponseReader): GetTableDataV2Query.TaskConfig = GetTableDataV2Query.TaskConfig.invoke(reader)
}
