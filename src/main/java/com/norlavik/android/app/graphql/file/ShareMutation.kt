/*
 * Defines a GraphQL mutation for the Apollo client that sends one ShareInput variable and reads
 * back a nested share result. Requests are built by composeRequestBody, which passes this
 * operation to OperationRequestBodyComposer; the composer uses the minified query document, the
 * operation name and the variables object. Responses take the reverse path: parse wraps the bytes
 * in a Buffer, SimpleOperationResponseParser drives the mapper from responseFieldMapper, and Data,
 * Share and Body each read their fields in the order of their RESPONSE_FIELDS arrays. Each nested
 * class also has a marshaller that writes the same fields back out, so each array serves both
 * reading and writing.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.ShareInput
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

/**
 * Only shareInput is a constructor property, so the data class's equality, hashing and toString
 * depend on it alone; the variables object declared in the body is left out.
 */
data class ShareMutation(val shareInput: ShareInput) :
    Mutation<ShareMutation.Data, ShareMutation.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The result type and the wrapped type are the same class here, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * The mapper builds the root Data from a reader at the response's data object; Data.invoke
     * then reads share, and Share.invoke reads body.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { reader: ResponseReader ->
            Data(
                reader
            )
        }
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the
     * actual parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * This overload and the next fill in ScalarTypeAdapters.DEFAULT, so custom scalar adapters
     * apply only when they are passed explicitly.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The flags ask for no automatic persisted query and for the full query document to be
        // sent in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val valueMap: MutableMap<String, Any> =
                LinkedHashMap()
            // The key must match the $shareInput variable declared in QUERY_DOCUMENT.
            valueMap["shareInput"] = shareInput
            return valueMap
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the input as a nested object by using ShareInput's own marshaller, under the
            // same variable name.
            return InputFieldMarshaller.invoke { writer -> writer.writeObject("shareInput", shareInput.marshaller()) }
        }
    }

    /**
     * The default __typename applies only to instances built by hand; parsing always passes the
     * value read from the response.
     */
    data class Body(val shareId: String,val __typename: String = "ShareBody") {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes the fields in array order: shareId at index 0, then __typename at index 1.
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(
                    RESPONSE_FIELDS[0],
                    shareId
                )
                writer.writeString(
                    RESPONSE_FIELDS[1],
                    this.__typename
                )
            }
        }

        companion object {
            /**
             * Both fields are non-null strings without arguments. invoke and marshaller refer to
             * them by index, so a reordered array must be matched in both places.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("shareId", "shareId", null, false, null)
                , ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Body {
                // The !! throws NullPointerException when shareId is absent or null, which
                // enforces its non-optional declaration.
                val shareId = reader.readString(
                    RESPONSE_FIELDS[0]
                )!!
                val __typename = reader.readString(
                    RESPONSE_FIELDS[1]
                )!!
                return Body(
                    shareId = shareId,
                    __typename = __typename
                )
            }

            fun Mapper(): ResponseFieldMapper<Body> {
                return ResponseFieldMapper.invoke { reader: ResponseReader ->
                    Body(
                        reader
                    )
                }
            }
        }
    }

    data class Data(
        val share: Share
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    share.marshaller()
                )
            }
        }

        companion object {
            /**
             * The share field's single argument is recorded as a Variable reference named
             * shareInput rather than as a literal, so its value is taken from the operation's
             * variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "share",
                    "share",
                    mapOf(
                        "shareInput" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shareInput"
                        )
                    ), false, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Share.invoke receives the nested reader for the share object; a null share fails
                // at the !! below.
                val share = reader.readObject<Share>(RESPONSE_FIELDS[0]) { reader ->
                    Share.invoke(
                        reader
                    )
                }!!
                return Data(
                    share = share
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { reader: ResponseReader ->
                    Data(
                        reader
                    )
                }
            }
        }
    }

    data class Share(
        val body: Body,
        val __typename: String = "ShareResponse"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    body.marshaller()
                )
                // __typename is written after body, which matches its index 1 in RESPONSE_FIELDS.
                writer.writeString(RESPONSE_FIELDS[1], this.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forObject("body", "body", null, false, null)
                ,
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Share {
                // body is read as a nested object through Body.invoke; a missing body throws at
                // the !!.
                val body = reader.readObject<Body>(RESPONSE_FIELDS[0]) { reader ->
                    Body.invoke(
                        reader
                    )
                }!!
                val __typename = reader.readString(
                    RESPONSE_FIELDS[1]
                )!!
                return Share(
                    body = body,
                    __typename = __typename
                )
            }

            fun Mapper(): ResponseFieldMapper<Share> {
                return ResponseFieldMapper.invoke { reader: ResponseReader ->
                    Share(
                        reader
                    )
                }
            }
        }
    }

    companion object {
        /**
         * This fixed identifier is what operationId() returns.
         */
        const val OPERATION_ID = "ca52d307b22af3d7aa5b0f6679f39e9feb054e0fea12387db0904d7d306b44b9"

        /**
         * The document is minified once, when the companion object initializes. The ${'$'} escapes
         * emit a literal dollar sign, which a Kotlin string template would otherwise treat as
         * interpolation.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    mutation ShareMutation(${'$'}shareInput: ShareInput!) {
      share(shareInput: ${'$'}shareInput) {
        body {
          shareId
          __typename
        }
        __typename
      }
    }
    """.trimIndent()
        )

        /**
         * The returned name matches the mutation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ShareMutation"
            }
        }
    }

}
