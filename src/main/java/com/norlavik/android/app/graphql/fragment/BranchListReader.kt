/*
 * Reads one list element by opening it as a nested object and delegating to BranchReader to build
 * a TaskflowFragment.Branch.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object BranchListReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.Branch> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.Branch =
      reader.readObject(BranchReader)
}
