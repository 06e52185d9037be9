/*
 * Parses one list element as an object by handing its reader to TaskConfigReader, which in turn
 * calls TaskConfig.invoke.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.TaskConfig
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

object TaskConfigListReader : (ListItemReader) -> TaskConfig {
  override fun invoke(reader: ListItemReader): TaskConfig = reader.readObject(TaskConfigReader)
}
