package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Builds Style, not Style1, from the reader; the two are distinct types.
 */
private object StyleReader : Function1<ResponseReader, TaskflowFragment.Style> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.Style {
        return TaskflowFragment.Style(reader)
      }
    }
