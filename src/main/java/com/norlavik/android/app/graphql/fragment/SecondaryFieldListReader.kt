/*
 * Reads one list element by opening it as a nested object and delegating to SecondaryFieldReader
 * to build a TaskflowFragment.SecondaryField.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SecondaryFieldListReader : Function1<ResponseReader.ListItemReader,
    TaskflowFragment.SecondaryField> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.SecondaryField =
      reader.readObject(SecondaryFieldReader)
}
