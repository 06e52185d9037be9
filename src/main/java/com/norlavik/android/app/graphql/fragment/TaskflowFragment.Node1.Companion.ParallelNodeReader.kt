package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Reads the parallel-node variant as AsTaskflowParallelNode through its reader constructor.
 */
private object ParallelNodeReader : Function1<ResponseReader, TaskflowFragment.AsTaskflowParallelNode> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.AsTaskflowParallelNode {
        return TaskflowFragment.AsTaskflowParallelNode(reader)
      }
    }
