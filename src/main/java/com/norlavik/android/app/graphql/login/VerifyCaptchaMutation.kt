/*
 * Defines a GraphQL mutation that sends a VerifyCaptchaInput and models its reply as nested Data,
 * VerifyCaptcha and Body classes. To build a request, composeRequestBody passes this operation,
 * its minified query text and its variables object to OperationRequestBodyComposer. To read a
 * reply, each parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper. That mapper reads Data, Data reads VerifyCaptcha, and VerifyCaptcha reads
 * an optional Body, each through its own RESPONSE_FIELDS array. Each nested class also has a
 * marshaller that writes the same fields with the same descriptors, so reading and writing stay in
 * step.
 */
package com.norlavik.android.app.graphql.login

import com.norlavik.android.app.graphql.type.BindStatus
import com.norlavik.android.app.graphql.type.VerifyCaptchaInput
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

/**
 * Data is both the raw and the wrapped result type, which is why wrapData passes its argument
 * through unchanged. Because variables is declared in the class body, data-class equality and
 * hashing depend only on verifyCaptchaInput.
 */
data class VerifyCaptchaMutation(val verifyCaptchaInput: VerifyCaptchaInput) :
    Mutation<VerifyCaptchaMutation.Data, VerifyCaptchaMutation.Data, Operation.Variables> {

    companion object {
        /**
         * Fixed identifier returned by operationId(), which the request composer can send when
         * persisted queries are in use.
         */
        const val OPERATION_ID =
            "14fc76a7065c3c0ae2985866463d2ba080b44cfb4e4cdfee3c104dbe333daa54"
        /**
         * Minified once, when the companion is first loaded. The selection set must list the same
         * fields that the RESPONSE_FIELDS arrays below read. Each level requests __typename
         * because the readers require it to be non-null.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        mutation VerifyCaptchaMutation(${'$'}verifyCaptchaInput: VerifyCaptchaInput!) {
          verifyCaptcha(verifyCaptchaInput: ${'$'}verifyCaptchaInput) {
            code
            message
            body {
              token
              sn
              userId
              isNewUser
              bindStatus
              isCompleteUserGuide
              __typename
            }
            __typename
          }
        }
        """.trimIndent()
        )
        /**
         * One shared name object is returned by name() for every instance.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "VerifyCaptchaMutation"
        }
    }

    data class Data(val verifyCaptcha: VerifyCaptcha) : Operation.Data {
        companion object {
            /**
             * The argument map marks verifyCaptchaInput as a Variable, so the field's argument is
             * taken from the operation variables rather than a literal. The field is declared
             * non-optional (false).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "verifyCaptcha",
                    "verifyCaptcha",
                    mapOf(
                        "verifyCaptchaInput" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "verifyCaptchaInput"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * Hands the nested reader to VerifyCaptcha.invoke. The !! throws a
             * NullPointerException if the verifyCaptcha object comes back null.
             */
            fun invoke(reader: ResponseReader): Data {
                return Data(verifyCaptcha = reader.readObject(RESPONSE_FIELDS[0]) {
                    VerifyCaptcha.invoke(it)
                }!!)
            }

            /**
             * Wraps invoke as a ResponseFieldMapper, so callers can parse Data without handling
             * the reader themselves.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { reader ->
                    invoke(
                        reader
                    )
                }
            }
        }

        /**
         * Writes verifyCaptcha under the same descriptor used for reading and delegates its inner
         * fields to VerifyCaptcha.marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], verifyCaptcha.marshaller())
            }
        }
    }

    /**
     * Result envelope. code and message are required, body may be null, and __typename defaults to
     * the schema type name when an instance is built in code.
     */
    data class VerifyCaptcha(
        val code: String, val message: String, val body: Body?,
        val __typename: String = "VerifyCaptchaResponse"
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("message", "message", null, false, null),
                ResponseField.forObject("body", "body", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads fields by index in RESPONSE_FIELDS order. code, message and __typename are
             * forced non-null with !!, while body is passed through as whatever readObject
             * returns, possibly null.
             */
            fun invoke(reader: ResponseReader): VerifyCaptcha {
                return VerifyCaptcha(
                    reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readObject(RESPONSE_FIELDS[2]) {
                        Body.invoke(it)
                    },
                    reader.readString(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<VerifyCaptcha> {
                return ResponseFieldMapper.invoke { reader ->
                    invoke(
                        reader
                    )
                }
            }
        }

        /**
         * Writes the four fields in descriptor order. A null body passes null in place of a
         * marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@VerifyCaptcha.code)
                writer.writeString(RESPONSE_FIELDS[1], this@VerifyCaptcha.message)
                writer.writeObject(RESPONSE_FIELDS[2], this@VerifyCaptcha.body?.marshaller())
                writer.writeString(RESPONSE_FIELDS[3], this@VerifyCaptcha.__typename)
            }
        }
    }


    /**
     * Payload of the result. Every field except __typename is nullable, and isNewUser is carried
     * as a String rather than a Boolean.
     */
    data class Body(
        val token: String?, val sn: String?, val userId: String?,
        val isNewUser: String?, val bindStatus: BindStatus?,
        val isCompleteUserGuide: Boolean?, val __typename: String = "RegisterBody"
    ) {
        companion object {
            /**
             * bindStatus is declared with forEnum but is read and written as a string. invoke
             * converts it to BindStatus, and marshaller converts it back with rawValue.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("token", "token", null, true, null),
                ResponseField.forString("sn", "sn", null, true, null),
                ResponseField.forString("userId", "userId", null, true, null),
                ResponseField.forString("isNewUser", "isNewUser", null, true, null),
                ResponseField.forEnum("bindStatus", "bindStatus", null, true, null),
                ResponseField.forBoolean("isCompleteUserGuide", "isCompleteUserGuide", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Calls BindStatus.safeValueOf only when the bindStatus string is present, so an
             * absent value stays null. Only __typename is forced non-null.
             */
            fun invoke(reader: ResponseReader): Body {
                return Body(
                    reader.readString(RESPONSE_FIELDS[0]), reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4])?.let { BindStatus.safeValueOf(it) },
                    reader.readBoolean(RESPONSE_FIELDS[5]), reader.readString(RESPONSE_FIELDS[6])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Body> {
                return ResponseFieldMapper.invoke { reader ->
                    invoke(
                        reader
                    )
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Body.token)
                writer.writeString(RESPONSE_FIELDS[1], this@Body.sn)
                writer.writeString(RESPONSE_FIELDS[2], this@Body.userId)
                writer.writeString(RESPONSE_FIELDS[3], this@Body.isNewUser)
                // Writes the enum's raw string, so the value round-trips through safeValueOf in
                // invoke.
                writer.writeString(RESPONSE_FIELDS[4], this@Body.bindStatus?.rawValue)
                writer.writeBoolean(RESPONSE_FIELDS[5], this@Body.isCompleteUserGuide)
                writer.writeString(RESPONSE_FIELDS[6], this@Body.__typename)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the private variables object declared below. That object reads verifyCaptchaInput
     * from this instance each time it is used.
     */
    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    /**
     * Used by the response parser to turn the root reader into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { Data.invoke(it) }


    /**
     * The two flags decide whether the request uses automatic persisted queries and whether the
     * query text is included in the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )


    override fun name(): OperationName {
        return OPERATION_NAME
    }

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            override fun valueMap(): Map<String, Any> {
                val result = mutableMapOf<String, Any>()
                result["verifyCaptchaInput"] = this@VerifyCaptchaMutation.verifyCaptchaInput
                return result
            }

            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller.invoke { writer ->
                    writer.writeObject(
                        "verifyCaptchaInput",
                        this@VerifyCaptchaMutation.verifyCaptchaInput.marshaller()
                    )
                }
            }
        }

    /**
     * Shortcut that turns persisted-query mode off and always includes the full query document,
     * using the adapters passed in.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            scalarTypeAdapters
        )

    /**
     * Same fixed flags as the overload above, but with ScalarTypeAdapters.DEFAULT in place of
     * caller-supplied adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )

    /**
     * Every parse overload leads to the BufferedSource form. A ByteString is first written into a
     * new okio Buffer, and when no adapters are given, ScalarTypeAdapters.DEFAULT is used.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(
        byteString,
        ScalarTypeAdapters.DEFAULT
    )

    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(
        source,
        ScalarTypeAdapters.DEFAULT
    )

    /**
     * Final step: SimpleOperationResponseParser reads the response body and uses this operation's
     * responseFieldMapper to build Data.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(
        source,
        this,
        scalarTypeAdapters
    )
}
