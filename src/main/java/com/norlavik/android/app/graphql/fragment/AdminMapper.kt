/*
 * Maps an Apollo ResponseReader to TaskflowFragment.Admin by handing the reader to that class's
 * constructor.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AdminMapper : ResponseFieldMapper<TaskflowFragment.Admin> {
  override fun map(reader: ResponseReader): TaskflowFragment.Admin = TaskflowFragment.Admin(reader)
}
