/*
 * Builds TaskflowFragment.Style1 from a ResponseReader through its constructor, packaged as a
 * function for reading nested objects.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeStyleReader : Function1<ResponseReader, TaskflowFragment.Style1> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.Style1 = TaskflowFragment.Style1(reader)
}
