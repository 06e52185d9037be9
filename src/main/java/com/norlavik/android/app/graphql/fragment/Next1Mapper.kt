/*
 * Lets Apollo build a TaskflowFragment.Next1 through ResponseFieldMapper by handing the reader
 * unchanged to its constructor, keeping no fields of its own.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class Next1Mapper : ResponseFieldMapper<TaskflowFragment.Next1> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Next1 {
    return TaskflowFragment.Next1(reader) }
  }
