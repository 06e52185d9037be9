/*
 * Maps an Apollo ResponseReader to TaskflowFragment.AllDataViewer; the reader goes straight into
 * that class's constructor, which does all field reading.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AllDataViewerMapper : ResponseFieldMapper<TaskflowFragment.AllDataViewer> {
  override fun map(reader: ResponseReader): TaskflowFragment.AllDataViewer =
      TaskflowFragment.AllDataViewer(reader)
}
