/*
 * Function form of TaskflowFragment.SecondaryField construction; SecondaryFieldListReader hands it
 * to readObject for each list element.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SecondaryFieldReader : Function1<ResponseReader, TaskflowFragment.SecondaryField>
    {
  override fun invoke(reader: ResponseReader): TaskflowFragment.SecondaryField =
      TaskflowFragment.SecondaryField(reader)
}
