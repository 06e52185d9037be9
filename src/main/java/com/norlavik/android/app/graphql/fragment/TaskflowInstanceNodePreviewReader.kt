/*
 * Wraps the companion invoke of TaskflowInstanceNodePreview as a Function1, which lets
 * readFragment read each node preview.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object TaskflowInstanceNodePreviewReader
    : Function1<ResponseReader, TaskflowInstanceNodePreview> {
  override fun invoke(reader: ResponseReader):
      TaskflowInstanceNodePreview = TaskflowInstanceNodePreview.invoke(reader)
}
