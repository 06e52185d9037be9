package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Node1 counterpart of ApprovalNodeReader; builds a TaskflowApprovalNode from the reader.
 */
private object Node1ApprovalNodeReader : Function1<ResponseReader, TaskflowApprovalNode> {
      override fun invoke(reader: ResponseReader): TaskflowApprovalNode {
        return TaskflowApprovalNode(reader)
      }
    }
