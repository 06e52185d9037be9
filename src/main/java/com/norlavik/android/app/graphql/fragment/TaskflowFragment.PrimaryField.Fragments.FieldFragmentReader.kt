package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Builds a TaskflowFieldFragment from the reader, as a Function1 for lambda-taking reads.
 */
private object FieldFragmentReader : Function1<ResponseReader, TaskflowFieldFragment> {
      override fun invoke(reader: ResponseReader): TaskflowFieldFragment {
        return TaskflowFieldFragment(reader)
      }
    }
