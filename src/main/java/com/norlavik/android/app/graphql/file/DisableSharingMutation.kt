/*
 * Defines a GraphQL mutation that sends one shareId variable and reads back a disableSharing
 * object holding a code and a __typename. The Apollo runtime builds the request from variables()
 * and composeRequestBody, then the parse overloads pass the response through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data builds the
 * nested DisableSharing. The marshaller methods go the other way, writing parsed objects back out
 * field by field in the order of each RESPONSE_FIELDS array. The query text, operation id and name
 * are fixed constants in the companion.
 */
package com.norlavik.android.app.graphql.file

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

data class DisableSharingMutation(
    val shareId: String
) : Mutation<DisableSharingMutation.Data, DisableSharingMutation.Data, Operation.Variables> {
    /**
     * Created once per instance and captures shareId from the enclosing object; because it is
     * declared in the class body, it takes no part in the data class's equals, hashCode or copy.
     */
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // The "shareId" key must match the $shareId variable declared in QUERY_DOCUMENT, or
            // the server will not bind the argument.
            val result = mutableMapOf<String, Any>()
            result["shareId"] = shareId
            return result
        }

        // Writes the $shareId variable into the request body.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeString("shareId", shareId)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns data unchanged, since this mutation uses Data as both its raw and its wrapped type.
     */
    override fun wrapData(data: DisableSharingMutation.Data?): DisableSharingMutation.Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Delegates to Data.invoke, so a null in any required field fails there with a
        // NullPointerException.
        return ResponseFieldMapper.invoke { responseReader ->
            Data.invoke(responseReader)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Uses the defaults of no automatic query persistence and sending the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the
        // actual parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    data class Data(
        val disableSharing: DisableSharing
    ): Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeObject(RESPONSE_FIELDS[0], this@Data.disableSharing.marshaller())
            }
        }

        companion object {
            /**
             * Binds the field's shareId argument to the $shareId variable; the false marks the
             * field as non-optional. Index 0 here is the index used by both marshaller and invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("disableSharing", "disableSharing", mapOf("shareId" to mapOf("kind" to "Variable", "variableName" to "shareId")), false, null)
            )

            fun invoke(responseReader: ResponseReader): Data {
                val reader = responseReader
                // The !! throws if the server returns disableSharing as null, for example when the
                // mutation errored.
                return Data(reader.readObject<DisableSharing>(RESPONSE_FIELDS[0]) { objectReader -> DisableSharing.invoke(objectReader) }!!)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { responseReader -> Companion.invoke(responseReader) }
            }
        }
    }

    data class DisableSharing(
        val code: String,
        val __typename: String = "Response"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                // Writes code at index 0 and __typename at index 1, in the same order that invoke
                // reads them.
                it.writeString(RESPONSE_FIELDS[0], this@DisableSharing.code)
                it.writeString(RESPONSE_FIELDS[1], this@DisableSharing.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun invoke(responseReader: ResponseReader): DisableSharing {
                val reader = responseReader
                // Both fields are required, and a missing or null value throws at the !! rather
                // than producing a partial object.
                val code = reader.readString(RESPONSE_FIELDS[0])!!
                val typename = reader.readString(RESPONSE_FIELDS[1])!!
                return DisableSharing(code, typename)
            }

            fun Mapper(): ResponseFieldMapper<DisableSharing> {
                return ResponseFieldMapper.invoke { responseReader -> Companion.invoke(responseReader) }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "da9702dd65b925af75fe5c7c4ec4fbf78f788c8ba881eb77891ccbc89bb2bb7a"
        /**
         * Minify strips the formatting whitespace from the query; the backslash-escaped dollar
         * signs keep Kotlin from treating $shareId as string interpolation.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation DisableSharingMutation(\$shareId: String!) {\n  disableSharing(shareId: \$shareId) {\n    code\n    __typename\n  }\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "DisableSharingMutation"
        }
    }
}
