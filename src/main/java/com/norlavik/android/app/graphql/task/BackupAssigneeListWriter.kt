package com.norlavik.android.app.graphql.task

import k2.p_2

object BackupAssigneeListWriter : Function2<List<GetTaskflowTaskQuery.BackupAssignee1?>?, p_2.b_2, kotlin.Unit> {
  override fun invoke(list: List<GetTaskflowTaskQuery.BackupAssignee1?>?,
      listItemWriter: p_2.b_2) {
    // Makes one b call per entry, so null entries are passed as null rather than skipped.
    if (list != null) { for (item in list) { listItemWriter.b(item?.marshaller()) } }
  }
}
