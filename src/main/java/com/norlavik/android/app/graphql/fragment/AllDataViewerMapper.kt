package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Stateless; all field reading happens in the AllDataViewer constructor.
 */
class AllDataViewerMapper : ResponseFieldMapper<TaskflowFragment.AllDataViewer> {
  override fun map(reader: ResponseReader): TaskflowFragment.AllDataViewer =
      TaskflowFragment.AllDataViewer(reader)
}
