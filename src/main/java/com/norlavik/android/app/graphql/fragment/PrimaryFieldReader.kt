/*
 * Builds TaskflowFragment.PrimaryField from a ResponseReader by passing the reader to its
 * constructor, in reader-function form.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PrimaryFieldReader : Function1<ResponseReader, TaskflowFragment.PrimaryField> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.PrimaryField =
      TaskflowFragment.PrimaryField(reader)
}
