/*
 * Function form of TaskflowFragment.SystemField construction, used by SystemFieldListReader for
 * each nested list element.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SystemFieldReader : Function1<ResponseReader, TaskflowFragment.SystemField> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.SystemField =
      TaskflowFragment.SystemField(reader)
}
