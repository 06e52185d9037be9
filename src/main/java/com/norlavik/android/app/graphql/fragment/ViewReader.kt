/*
 * Function form of TaskflowFragment.View construction; ViewListReader passes it to readObject for
 * each list element.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ViewReader : Function1<ResponseReader, TaskflowFragment.View> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.View = TaskflowFragment.View(reader)
}
