package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Function form of the TaskflowFillInNode reader constructor, usable where a Function1 is
 * expected.
 */
private object FillInNodeReader : Function1<ResponseReader, TaskflowFillInNode> {
    override fun invoke(reader: ResponseReader): TaskflowFillInNode {
      return TaskflowFillInNode(reader)
    }
  }
