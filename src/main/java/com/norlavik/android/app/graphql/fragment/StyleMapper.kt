/*
 * Exposes StyleReader as a ResponseFieldMapper; map hands the reader to StyleReader, which calls
 * TaskflowFillInNode.Style.invoke.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object StyleMapper : ResponseFieldMapper<TaskflowFillInNode.Style> {
  override fun map(reader: ResponseReader): TaskflowFillInNode.Style = StyleReader.invoke(reader)
}
