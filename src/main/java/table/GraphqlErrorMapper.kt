package table

import app.navigation.Resource
import com.norlavik.android.app.provider.R
import i2.h_2
import java.math.BigDecimal

object GraphqlErrorMapper {

    /**
     * Find Unauthorized error
     */
    fun unauthorizedCode(errors: List<h_2>): String {
        // Only the first error is inspected; an empty list yields "" rather than null.
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            // Both the status text and the code name must appear in b(); either alone is not
            // enough.
            errorCode = if (error.b().contains("401") && error.b().contains("UNAUTHORIZED")) {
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
    fun extractErrorCode(errors: List<h_2>): String? {
        // The result is "" for an empty list, and null when any level of
        // extensions.response.body.code is absent.
        var errorCode: String? = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            val extensions = error.a()["extensions"] as Map<*, *>?
            val response = extensions?.get("response") as Map<*, *>?
            val body = response?.get("body") as Map<*, *>?
            errorCode = body?.get("code") as String?
        }
        return errorCode
    }

    /**
     * Find FORBIDDEN error
     */
    fun forbiddenCode(errors: List<h_2>): String {
        if (errors.isNotEmpty()) {
            val error = errors[0]
            // The first check matches on the text of b(). When that fails, the structured payload
            // below is tried.
            if (error.b().contains("403") &&
                error.b().contains("FORBIDDEN")
            ) {
                return "FORBIDDEN"
            }
        }
        if (errors.isNotEmpty()) {
            val error = errors[0]
            val extensions = error.a()["extensions"] as? Map<*, *>
            val exception = extensions?.get("exception") as? Map<*, *>
            val errs = exception?.get("errors") as? List<*>
            val errsE = errs?.firstOrNull() as Map<*, *>?
            val message = errsE?.get("message") as? Map<*, *>
            // The status is matched only when it arrives as a BigDecimal; any other numeric type
            // leaves it null.
            val status = message?.get("status") as? BigDecimal?
            val errorCode = message?.get("errorCode") as? String?

            return if (status?.toInt() == 403 && errorCode == "FORBIDDEN") "FORBIDDEN" else ""
        }

        return ""
    }

    fun nodeNotExistCode(errors: List<h_2>): String {
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            errorCode = if (error.b().contains("400") && error.b().contains("NODE_NOT_EXIST")) {
                "NODE_NOT_EXIST"
            } else {
                ""
            }
        }

        return errorCode
    }

    fun syncTableDisabledCode(errors: List<h_2>): String {
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            errorCode =
                if (error.b().contains("400") && error.b().contains("SYNC_TABLE_IS_DISABLED")) {
                    "SYNC_TABLE_IS_DISABLED"
                } else {
                    ""
                }
        }

        return errorCode
    }

    fun syncTableSourceDeletedCode(errors: List<h_2>): String {
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            errorCode =
                if (error.b().contains("400") && error.b().contains("SYNC_TABLE_SOURCE_IS_DELETED")) {
                    "SYNC_TABLE_SOURCE_IS_DELETED"
                } else {
                    ""
                }
        }

        return errorCode
    }

    fun unfoundCode(errors: List<h_2>): String {
        var errorCode = ""
        if (errors.isNotEmpty()) {
            val error = errors[0]
            errorCode = if (error.b().contains("403") && error.b().contains("UNFOUND")) {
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
    fun <T> toErrorResult(errors: List<h_2>): Resource<T>? {
        // The order sets priority. Only the first error is examined, and the first matching branch
        // decides the message. Null tells the caller the error is unrecognised.
        return if (nodeNotExistCode(errors) == "NODE_NOT_EXIST") {
            Resource.error(R.string.table_not_exists)
        } else if (unauthorizedCode(errors) == "UNAUTHORIZED") {
            Resource.error(R.string.error_unauthorized)
        } else if (syncTableSourceDeletedCode(errors) == "SYNC_TABLE_SOURCE_IS_DELETED") {
            Resource.error(R.string.sync_table_deleted)
        } else if (syncTableDisabledCode(errors) == "SYNC_TABLE_IS_DISABLED") {
            Resource.error(R.string.sync_table_disabled)
        } else if (forbiddenCode(errors) == "FORBIDDEN") {
            Resource.error(R.string.file_forbid_error)
        } else if (unfoundCode(errors) == "UNFOUND") {
            Resource.error(R.string.file_unfound_error)
        } else {
            null
        }
    }
}
