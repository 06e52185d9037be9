/*
 * Function1 form of the SubField constructor; TaskflowFragmentSubFieldListReader hands it to
 * readObject for each list element.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskflowFragmentSubFieldReader : Function1<ResponseReader, TaskflowFragment.SubField> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.SubField =
      TaskflowFragment.SubField(reader)
}
