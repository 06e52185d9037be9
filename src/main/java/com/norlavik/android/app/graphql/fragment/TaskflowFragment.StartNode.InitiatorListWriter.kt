package com.norlavik.android.app.graphql.fragment

import k2.ResponseWriter

/**
 * Writes each initiator as a nested object via its marshaller; a null list writes nothing.
 */
private object InitiatorListWriter : Function2<List<TaskflowFragment.Initiator>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<TaskflowFragment.Initiator>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }
