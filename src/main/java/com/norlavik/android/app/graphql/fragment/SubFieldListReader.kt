/*
 * Reads one SubField list item by opening the item as an object through readObject.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubFieldListReader : Function1<ResponseReader.ListItemReader, TaskflowApprovalNode.SubField> {
  /**
   * SubFieldFromReader does the actual field parsing on the opened object.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): TaskflowApprovalNode.SubField =
      reader.readObject<TaskflowApprovalNode.SubField>(SubFieldFromReader)
}
