package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Internal rather than private because InitiatorItemReader, in another file, references it.
 */
internal object InitiatorReader : Function1<ResponseReader, TaskflowFragment.Initiator> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.Initiator {
        return TaskflowFragment.Initiator(reader)
      }
    }
