package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Node1 counterpart of FillInNodeReader; builds a TaskflowFillInNode from the reader.
 */
private object Node1FillInNodeReader : Function1<ResponseReader, TaskflowFillInNode> {
      override fun invoke(reader: ResponseReader): TaskflowFillInNode {
        return TaskflowFillInNode(reader)
      }
    }
