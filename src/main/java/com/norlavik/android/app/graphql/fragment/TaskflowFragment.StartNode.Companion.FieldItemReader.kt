package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Reads one Field list element as a nested object using FieldReader.
 */
private object FieldItemReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.Field> {
      override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.Field {
        return reader.readObject(FieldReader)
      }
    }
