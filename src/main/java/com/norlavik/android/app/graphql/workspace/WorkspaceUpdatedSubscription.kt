/*
 * Defines a GraphQL subscription that takes no variables, requests `workspacesUpdated { __typename
 * payload }` and turns each response into the nested data classes `Data` and `WorkspacesUpdated`.
 * Every `parse` overload ends in the `BufferedSource` one, which hands the source and this
 * operation to `SimpleOperationResponseParser`. That parser builds `Data` through
 * `responseFieldMapper()`, and `Data.invoke` reads the nested object through
 * `WorkspacesUpdatedReader`, which calls `WorkspacesUpdated.invoke`. The marshallers walk the same
 * `RESPONSE_FIELDS` to write objects back out, so readers and writers depend on each array's index
 * order.
 */
package com.norlavik.android.app.graphql.workspace

import com.norlavik.android.app.graphql.type.CustomType
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class WorkspaceUpdatedSubscription : Operation<WorkspaceUpdatedSubscription.Data, WorkspaceUpdatedSubscription.Data, Operation.Variables> {
    /**
     * The payload is typed `Any?` because its value comes from whatever adapter handles
     * `CustomType.EVENTPAYLOAD`.
     */
    data class WorkspacesUpdated(val __typename: String = "Event", val payload: Any?) {
        /**
         * Marshaller for this Object
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@WorkspacesUpdated.__typename)
                // The cast is needed because `writeCustom` takes a `CustomTypeField`, and index 1
                // is the `forCustomType` entry.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@WorkspacesUpdated.payload)
            }
        }

        companion object {
            /**
             * Mapper for this Object
             */
            fun Mapper(): ResponseFieldMapper<WorkspacesUpdated> = ResponseFieldMapper { reader ->
                WorkspacesUpdated.invoke(
                    reader
                )
            }

            /**
             * Entry 0, `__typename`, is marked non-optional (fourth argument false), and entry 1,
             * `payload`, is optional (true), which matches the `!!` and the nullable property
             * below.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "payload",
                    "payload",
                    null,
                    true,
                    CustomType.EVENTPAYLOAD,
                    null
                )
            )

            /**
             * A missing `__typename` fails here with `NullPointerException`, while a missing
             * payload just yields null.
             */
            operator fun invoke(reader: ResponseReader): WorkspacesUpdated {
                return WorkspacesUpdated(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!, payload = reader.readCustomType(
                        RESPONSE_FIELDS[1] as ResponseField.CustomTypeField
                    )
                )
            }
        }
    }

    /**
     * Data from the response after executing this GraphQL operation
     */
    data class Data(val workspacesUpdated: WorkspacesUpdated?) : Operation.Data {
        /**
         * Marshaller for this Object
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // When `workspacesUpdated` is null, `writeObject` gets a null marshaller, so the field
            // is written as null.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.workspacesUpdated?.marshaller())
            }
        }

        companion object {
            /**
             * This holds a single optional object field, which is why `workspacesUpdated` in
             * `Data` is nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "workspacesUpdated",
                    "workspacesUpdated",
                    null,
                    true,
                    null
                )
            )

            /**
             * Mapper for this Object
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(
                    responseReader
                )
            }

            /**
             * `readObject` delegates the nested fields to `WorkspacesUpdatedReader` instead of
             * reading them here.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    workspacesUpdated = reader.readObject(
                        RESPONSE_FIELDS[0],
                        WorkspacesUpdatedReader
                    )
                )
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The raw and wrapped data types are both `Data`, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * The subscription declares no arguments, so the request carries empty variables.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passes `autoPersistQueries` false and `withQueryDocument` true, so the full query text
        // is sent rather than a persisted-query request.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        // This uses the same flags as above, with ScalarTypeAdapters.DEFAULT when no adapters are
        // given.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // Supplies the default scalar adapters, so `payload` is decoded by whatever `DEFAULT`
        // registers for `EVENTPAYLOAD`.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Copies the bytes into a fresh okio `Buffer` so the `BufferedSource` overload can do the
        // parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    companion object {
        /**
         * The GraphQL query document template at runtime
         */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
    |subscription WorkspaceUpdated {
    |  workspacesUpdated {
    |    __typename
    |    payload
    |  }
    |}
    """.trimMargin())
@JvmField
    val OPERATION_ID =
        "b81cb2fca7929d59cd3fb499301e9ac323f047af133b3690440e9ee97461ff25"
        /**
         * The GraphQL operation name
         */
    val OPERATION_NAME: OperationName = object : OperationName {
// This must stay equal to the operation name declared in `QUERY_DOCUMENT`.
override fun name(): String {
    return "WorkspaceUpdated"
}
}
    }
}
