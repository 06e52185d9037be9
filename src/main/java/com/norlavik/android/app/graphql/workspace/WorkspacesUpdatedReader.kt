/*
 * Adapts `WorkspacesUpdated.invoke` into the `(ResponseReader) -> WorkspacesUpdated` function type
 * that `Data.invoke` passes to `readObject`.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkspacesUpdatedReader :
    (ResponseReader) -> WorkspaceUpdatedSubscription.WorkspacesUpdated {
    override fun invoke(responseReader: ResponseReader): WorkspaceUpdatedSubscription.WorkspacesUpdated {
        return WorkspaceUpdatedSubscription.WorkspacesUpdated.invoke(
            responseReader
        )
    }
}
