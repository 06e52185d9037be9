/*
 * Turns the error list of a GraphQL response into a known error code and then into a
 * string-resource error result. Every check reads only the first error in the list. Most checks
 * require the message text to contain both a status number and a code name, while extractErrorCode
 * and the second half of forbiddenCode walk nested maps under the "extensions" custom attribute.
 * The check functions return the code name on a match and "" otherwise. toErrorResult tries them
 * in a fixed order, so a message that matches several checks gets the result of the first one in
 * that order.
 */
package table

import app.navigation.Resource
import com.norlavik.android.app.provider.R
import com.apollographql.apollo.api.Error
import java.math.BigDecimal

object GraphqlErrorMapper {
    /** The mapper itself, for callers that write GraphqlErrorMapper.instance.toErrorResult(...). */
    val instance: GraphqlErrorMapper
        get() = this

    /**
     * Find Unauthorized error
     */
    fun unauthorizedCode(errors: List<Error>): String {
        // An empty list yields "".
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            // Both the status text and the code name must appear in `message`; either alone is not
            // enough.
            errorCode = if (error.message.contains("401") && error.message.contains("UNAUTHORIZED")) {
                "UNAUTHORIZED"
            } else {
                ""
            }
        }

        return errorCode
    }

    /**
     * 获取错误code
     */
    fun extractErrorCode(errors: List<Error>): String? {
        // Returns "" for an empty list and null when any level of extensions.response.body.code is
        // missing; a value of another type at any level makes the plain cast throw.
        var errorCode: String? = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            // Example: extensions {"response": {"body": {"code": "X"}}} yields "X".
            val extensions = error.customAttributes["extensions"] as Map<*, *>?
            val response = extensions?.get("response") as Map<*, *>?
            val body = response?.get("body") as Map<*, *>?
            errorCode = body?.get("code") as String?
        }
        return errorCode
    }

    /**
     * Find FORBIDDEN error
     */
    fun forbiddenCode(errors: List<Error>): String {
        if (errors.isNotEmpty()) {
            val error = errors[0]
            // The first check matches on the text of `message`. When that fails, the structured payload
            // below is tried.
            if (error.message.contains("403") &&
                error.message.contains("FORBIDDEN")
            ) {
                return "FORBIDDEN"
            }
        }
        // Reached only when the text check fails; it reads extensions.exception.errors[0].message
        // and needs status 403 and errorCode "FORBIDDEN".
        if (errors.isNotEmpty()) {
            val error = errors[0]
            val extensions = error.customAttributes["extensions"] as? Map<*, *>
            val exception = extensions?.get("exception") as? Map<*, *>
            val errs = exception?.get("errors") as? List<*>
            // Unlike the safe casts around it, this cast throws if the first entry exists but is
            // not a map.
            val firstError = errs?.firstOrNull() as Map<*, *>?
            val message = firstError?.get("message") as? Map<*, *>
            // Only a BigDecimal status can match; a number of another type becomes null through
            // as? and the check returns "".
            val status = message?.get("status") as? BigDecimal?
            val errorCode = message?.get("errorCode") as? String?

            return if (status?.toInt() == 403 && errorCode == "FORBIDDEN") "FORBIDDEN" else ""
        }

        return ""
    }

    /**
     * The check is a substring test, so the text "400" also matches inside a longer number.
     */
    fun nodeNotExistCode(errors: List<Error>): String {
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            errorCode = if (error.message.contains("400") && error.message.contains("NODE_NOT_EXIST")) {
                "NODE_NOT_EXIST"
            } else {
                ""
            }
        }

        return errorCode
    }

    fun syncTableDisabledCode(errors: List<Error>): String {
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            errorCode =
                if (error.message.contains("400") && error.message.contains("SYNC_TABLE_IS_DISABLED")) {
                    "SYNC_TABLE_IS_DISABLED"
                } else {
                    ""
                }
        }

        return errorCode
    }

    fun syncTableSourceDeletedCode(errors: List<Error>): String {
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            errorCode =
                if (error.message.contains("400") && error.message.contains("SYNC_TABLE_SOURCE_IS_DELETED")) {
                    "SYNC_TABLE_SOURCE_IS_DELETED"
                } else {
                    ""
                }
        }

        return errorCode
    }

    fun unfoundCode(errors: List<Error>): String {
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            errorCode = if (error.message.contains("403") && error.message.contains("UNFOUND")) {
                "UNFOUND"
            } else {
                ""
            }
        }

        return errorCode
    }

    /**
     * Returns an error result for a known error code, else null
     */
    fun <T> toErrorResult(errors: List<Error>): Resource<T>? {
        // Order: NODE_NOT_EXIST, UNAUTHORIZED, SYNC_TABLE_SOURCE_IS_DELETED,
        // SYNC_TABLE_IS_DISABLED, FORBIDDEN, UNFOUND. Example: a message containing "403" and
        // "UNFOUND" but not "FORBIDDEN" fails the first five checks and gets file_unfound_error. A
        // null result means none of these codes matched.
        return if (nodeNotExistCode(errors) == "NODE_NOT_EXIST") {
            Resource.errorCode(R.string.table_not_exists)
        } else if (unauthorizedCode(errors) == "UNAUTHORIZED") {
            Resource.errorCode(R.string.error_unauthorized)
        } else if (syncTableSourceDeletedCode(errors) == "SYNC_TABLE_SOURCE_IS_DELETED") {
            Resource.errorCode(R.string.sync_table_deleted)
        } else if (syncTableDisabledCode(errors) == "SYNC_TABLE_IS_DISABLED") {
            Resource.errorCode(R.string.sync_table_disabled)
        } else if (forbiddenCode(errors) == "FORBIDDEN") {
            Resource.errorCode(R.string.file_forbid_error)
        } else if (unfoundCode(errors) == "UNFOUND") {
            Resource.errorCode(R.string.file_unfound_error)
        } else {
            null
        }
    }
}
