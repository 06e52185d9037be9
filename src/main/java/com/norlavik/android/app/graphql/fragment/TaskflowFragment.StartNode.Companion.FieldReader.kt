package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Internal rather than private because FieldItemReader, in another file, passes it to readObject.
 */
internal object FieldReader : Function1<ResponseReader, TaskflowFragment.Field> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.Field {
        return TaskflowFragment.Field(reader)
      }
    }
