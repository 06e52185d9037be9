package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Function form of Next's reader constructor, for passing where a Function1 is expected.
 */
private object NextReader : Function1<ResponseReader, TaskflowFragment.Next> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.Next {
        return TaskflowFragment.Next(reader)
      }
    }
