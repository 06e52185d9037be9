/*
 * Maps an Apollo ResponseReader to TaskflowFragment.End; all field reading happens in that class's
 * constructor.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EndMapper : ResponseFieldMapper<TaskflowFragment.End> {
  override fun map(reader: ResponseReader): TaskflowFragment.End = TaskflowFragment.End(reader)
}
