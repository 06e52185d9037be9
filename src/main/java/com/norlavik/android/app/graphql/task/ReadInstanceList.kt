/*
 * Parses one entry of an Apollo response list as an Instance object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Instance
import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one list item as an [Instance] object. */
internal object ReadInstanceList : Function1<ResponseReader.ListItemReader, Instance> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Instance = 
      reader.readObject<Instance> {
        // The item's object reader goes to ReadInstance, which passes it to Instance's companion
        // invoke.
        ReadInstance.invoke(it)
      }
}
