/*
 * Wraps three authorization GraphQL calls on the shared Apollo client and turns each outcome into
 * a Resource. A call gives success with the returned data, empty when the response carries no
 * data, or error after logging any thrown exception. processAccessRequest and
 * initiateAccessRequest are mutations that return the server's status or the new request's id.
 * verifyNode is a query whose success value is a string resource id describing why access was
 * denied. The methods share only ApolloClientHolder.client and need no particular call order.
 */
package app.api

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.graphql.file.InitiateAccessRequestMutation
import com.norlavik.android.app.graphql.file.ProcessAccessRequestMutation
import com.norlavik.android.app.graphql.file.VerifyNodeQuery
import com.norlavik.android.app.graphql.type.AccessRequestStatus
import com.norlavik.android.app.graphql.type.DenyCode
import com.norlavik.android.app.graphql.type.InitiateAccessRequestInput
import com.norlavik.android.app.graphql.type.ProcessAccessRequestInput
import com.norlavik.android.app.graphql.type.VerifyNodeInput
import app.navigation.Resource
import com.norlavik.android.app.provider.R
import app.util.Logger
import table.ApolloClientHolder
import table.GraphqlErrorMapper

/**
 * Authorize-related GraphQL operations.
 */
object AuthorizeApi {

    /**
     * Sends the accept or reject decision for request applyId along with the given reason, and
     * returns the status from data.processAccessRequest.
     */
    suspend fun processAccessRequest(
        applyId: String,
        workspaceId: String,
        fileId: String,
        accept: Boolean,
        reason: String,
    ): Resource<AccessRequestStatus> {
        return try {
            val response = ApolloClientHolder.client.mutate(
                ProcessAccessRequestMutation(
                    Input.optional(ProcessAccessRequestInput(applyId, workspaceId, fileId, accept, reason)),
                ),
            ).await()
            // A null data field yields empty, not error, and response.errors is not inspected by
            // this method.
            val data = response.data
                ?: return Resource.empty()
            Resource.success(data.processAccessRequest)
        } catch (e: Exception) {
            // Any exception thrown while sending or awaiting is logged and wrapped in
            // Resource.error, so the caller gets a Resource instead of the exception.
            Logger.e("AuthorizeApi", e)
            Resource.error(e)
        }
    }

    /**
     * Creates an access request for nodeId; a null reason is still wrapped in Input.optional, and
     * only the id of the created request is returned.
     */
    suspend fun initiateAccessRequest(
        workspaceId: String,
        fileId: String,
        nodeId: String,
        reason: String?,
    ): Resource<String> {
        return try {
            val response = ApolloClientHolder.client.mutate(
                InitiateAccessRequestMutation(
                    InitiateAccessRequestInput(
                        workspaceId, fileId, nodeId, Input.optional(reason),
                    ),
                ),
            ).await()
            val data = response.data
                ?: return Resource.empty()
            Resource.success(data.initiateAccessRequest.id)
        } catch (e: Exception) {
            Logger.e("AuthorizeApi", e)
            Resource.error(e)
        }
    }

    /**
     * verifyNode query.
     * Returns success with an error string resource ID when access is denied, otherwise empty.
     */
    suspend fun verifyNode(workspaceId: String, nodeId: String): Resource<Int> {
        return try {
            val response = ApolloClientHolder.client.query(
                VerifyNodeQuery(
                    Input.optional(VerifyNodeInput(workspaceId, nodeId)),
                ),
            ).await()
            // Deny codes in data are checked before GraphQL errors, so a denial reported in data
            // takes precedence.
            val data = response.data
            if (data != null) {
                val access = data.verifyNode.access
                // Both flags require access to be false; for example, access=false with
                // denyCode=FORBIDDEN returns file_forbid_error, while access=true with any code
                // falls through to the error check.
                val forbidDenied = !access && data.verifyNode.denyCode == DenyCode.FORBIDDEN
                val notFound = !data.verifyNode.access && data.verifyNode.denyCode == DenyCode.NOTFOUND
                if (forbidDenied) {
                    return Resource.success(R.string.file_forbid_error)
                }
                if (notFound) {
                    return Resource.success(R.string.file_unfound_error)
                }
            }

            // The errors are checked even when data was present but not denied; FORBIDDEN is
            // tested before UNFOUND, so if both are mapped, the forbid message wins.
            val errors = response.errors
            if (errors != null) {
                val forbidden = GraphqlErrorMapper.forbiddenCode(errors)
                if (forbidden == "FORBIDDEN") {
                    return Resource.success(R.string.file_forbid_error)
                }
                val unfound = GraphqlErrorMapper.unfoundCode(errors)
                if (unfound == "UNFOUND") {
                    return Resource.success(R.string.file_unfound_error)
                }
            }

            // Empty means no denial was found in either data or errors.
            Resource.empty()
        } catch (e: Exception) {
            Logger.e("AuthorizeApi", e)
            Resource.error(e)
        }
    }
}
