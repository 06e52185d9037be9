/*
 * Reads one list element as a nested object and parses it with SubFieldReader, giving one SubField
 * per element.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object SubFieldItemReader : Function1<ResponseReader.ListItemReader,
    TaskflowFillInNode.SubField> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFillInNode.SubField =
      reader.readObject(SubFieldReader)
}
