/*
 * Function form of Branch construction, so that BranchListReader can pass it to readObject for
 * each nested list element.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object BranchReader : Function1<ResponseReader, TaskflowFragment.Branch> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.Branch = TaskflowFragment.Branch(reader)
}
