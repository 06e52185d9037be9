package com.norlavik.android.app.graphql.fragment

import k2.ResponseWriter

/**
 * Writes each sub-field as a nested object via its marshaller; a null list writes nothing.
 */
private object SubFieldListWriter : Function2<List<TaskflowFragment.SubField>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<TaskflowFragment.SubField>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }
