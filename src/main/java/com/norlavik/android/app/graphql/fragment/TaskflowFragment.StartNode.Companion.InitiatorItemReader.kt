package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Reads one Initiator list element as a nested object using InitiatorReader.
 */
private object InitiatorItemReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.Initiator> {
      override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.Initiator {
        return reader.readObject(InitiatorReader)
      }
    }
