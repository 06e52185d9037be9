package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Function form of the TaskflowApprovalNode reader constructor, usable where a Function1 is
 * expected.
 */
private object ApprovalNodeReader : Function1<ResponseReader, TaskflowApprovalNode> {
  override fun invoke(reader: ResponseReader): TaskflowApprovalNode {
    return TaskflowApprovalNode(reader) }
}
