package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Secondary-field counterpart of FieldFragmentReader; builds a TaskflowFieldFragment from the
 * reader.
 */
private object SecondaryFieldFragmentReader : Function1<ResponseReader, TaskflowFieldFragment> {
      override fun invoke(reader: ResponseReader): TaskflowFieldFragment {
        return TaskflowFieldFragment(reader)
      }
    }
