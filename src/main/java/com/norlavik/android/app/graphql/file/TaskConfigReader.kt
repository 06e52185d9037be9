/*
 * Function object that parses a TaskConfig by passing the reader to TaskConfig.invoke;
 * TaskConfigListReader uses it for each list element.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.TaskConfig
import com.apollographql.apollo.api.internal.ResponseReader

object TaskConfigReader : (ResponseReader) -> TaskConfig {
  override fun invoke(reader: ResponseReader): TaskConfig = TaskConfig.invoke(reader)
}
