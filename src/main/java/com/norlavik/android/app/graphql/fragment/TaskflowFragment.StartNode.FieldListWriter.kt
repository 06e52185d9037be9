package com.norlavik.android.app.graphql.fragment

import k2.ResponseWriter

/**
 * Writes each field as a nested object via its marshaller; a null list writes nothing.
 */
private object FieldListWriter : Function2<List<TaskflowFragment.Field>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<TaskflowFragment.Field>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }
