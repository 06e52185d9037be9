/*
 * Defines a GraphQL mutation for the Apollo client that sends a captcha request and turns the
 * reply into typed objects. On the way out, the constructor's SendCaptchaInput is the only
 * variable, and every composeRequestBody overload hands the operation to
 * OperationRequestBodyComposer. On the way back, every parse overload ends in
 * SimpleOperationResponseParser. That parser calls responseFieldMapper, which builds Data, then
 * SendCaptcha, then Body, by reading fields in order. Each nested type keeps a private
 * RESPONSE_FIELDS array that its reader and marshaller both index by position, so the two must
 * stay in step.
 */
package com.norlavik.android.app.graphql.login

import com.norlavik.android.app.graphql.type.SendCaptchaInput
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

data class SendCaptchaMutation(val sendCaptchaInput: SendCaptchaInput) : Mutation<SendCaptchaMutation.Data, SendCaptchaMutation.Data, Operation.Variables> {
    companion object {
        /**
         * Fixed identifier string returned by operationId() and passed to the request body
         * composer along with the operation.
         */
        const val OPERATION_ID = "f71e1120541a675404c2ddec899d4f86240245e027b34cfea2d44ef7fc0b4d5d"

        /**
         * Minified once, when the companion is first loaded. The selected field names must match
         * the names in the nested RESPONSE_FIELDS arrays, or the reads below come back null.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation SendCaptchaMutation(\$sendCaptchaInput: SendCaptchaInput!) {\n  sendCaptcha(sendCaptchaInput: \$sendCaptchaInput) {\n    code\n    body {\n      identifier\n      sendTime\n      captchaInterval\n      __typename\n    }\n    __typename\n  }\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "SendCaptchaMutation"
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

            // Writes the input under the same name the query document declares as
            // $sendCaptchaInput. The input's own marshaller writes its nested fields.
            override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
                writer ->
                writer.writeObject("sendCaptchaInput", this@SendCaptchaMutation.sendCaptchaInput.marshaller())
            }

            // Holds a single entry, the raw input object, not a marshalled form. LinkedHashMap
            // keeps insertion order.
            override fun valueMap(): Map<String, Any?> {
                val map = LinkedHashMap<String, Any?>()
                map.put("sendCaptchaInput", this@SendCaptchaMutation.sendCaptchaInput)

                return map
            }

        }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(
            reader)
    }

    /**
     * Same as the three-argument overload with autoPersistQueries false and withQueryDocument
     * true, so the full query document goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
        false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    /**
     * Like the overload above, but uses ScalarTypeAdapters.DEFAULT because the caller supplies no
     * adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The raw and wrapped data types are both Data, so the parsed value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this,
        scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = this.parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Writes the ByteString into a new okio Buffer so it can be read as a BufferedSource by the
     * source-based overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = this.parse(Buffer().write(byteString),
        scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = this.parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Inner object of a successful reply. All three payload fields are required strings.
     * __typename defaults to "SendCaptchaBody" when the object is built in code.
     */
    data class Body (
        val identifier: String,
        val sendTime: String,
        val captchaInterval: String,
        @Suppress("unused")
        val __typename: String = "SendCaptchaBody"
    ) {
        // Writes fields in RESPONSE_FIELDS index order: 0 identifier, 1 sendTime, 2
        // captchaInterval, 3 __typename.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], identifier)
                writer.writeString(RESPONSE_FIELDS[1], sendTime)
                writer.writeString(RESPONSE_FIELDS[2], captchaInterval)
                writer.writeString(RESPONSE_FIELDS[3], __typename)
            }

        companion object {
            fun Mapper(): ResponseFieldMapper<Body> = ResponseFieldMapper {
                reader ->
                Body.invoke(reader)
            }

            operator fun invoke(reader: ResponseReader): Body {
                // Each field is declared non-optional in RESPONSE_FIELDS. A missing or null value
                // makes !! throw a NullPointerException, which aborts parsing of the whole
                // response.
                val identifier = reader.readString(RESPONSE_FIELDS[0])!!
                val sendTime = reader.readString(RESPONSE_FIELDS[1])!!
                val captchaInterval = reader.readString(RESPONSE_FIELDS[2])!!
                val __typename = reader.readString(RESPONSE_FIELDS[3])!!

                return Body(identifier, sendTime,
                    captchaInterval, __typename)
            }

            /**
             * Index positions are shared with marshaller() and invoke(). Reordering entries here
             * without changing both would read or write values under the wrong names.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("identifier", "identifier",
                null, false, null),
                ResponseField.forString("sendTime", "sendTime", null,
                    false, null),
                ResponseField.forString("captchaInterval", "captchaInterval", null,
                    false, null),
                ResponseField.forString("__typename", "__typename", null, false, null))
        }
    }

    /**
     * Top-level result. code is always required, while body may be absent.
     */
    data class SendCaptcha (
        val code: String,
        val body: Body?,
        @Suppress("unused")
        val __typename: String = "SendCaptchaResponse"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], code)
                val bodyField = RESPONSE_FIELDS[1]
                // When body is null, the writer receives a null marshaller and records the object
                // field as null.
                writer.writeObject(bodyField, body?.marshaller())
                writer.writeString(RESPONSE_FIELDS[2], __typename)
            }

        companion object {
            fun Mapper(): ResponseFieldMapper<SendCaptcha> = ResponseFieldMapper {
                reader ->
                SendCaptcha.invoke(reader)
            }

            operator fun invoke(reader: ResponseReader): SendCaptcha {
                val code = reader.readString(RESPONSE_FIELDS[0])!!
                // No !! here. readObject may return null, which matches body being marked optional
                // (true) at index 1.
                val body = reader.readObject<Body>(RESPONSE_FIELDS[1]) {
                    Body.invoke(it)
                }
                val __typename = reader.readString(RESPONSE_FIELDS[2])!!

                return SendCaptcha(code, body, __typename)
            }

            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("code", "code", null,
                false, null),
                ResponseField.forObject("body", "body", null,
                    true, null),
                ResponseField.forString("__typename", "__typename", null, false, null))
        }
    }

    data class Data (
        val sendCaptcha: SendCaptcha
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer ->
                writer.writeObject(RESPONSE_FIELDS[0], sendCaptcha.marshaller())
            }

        companion object {
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                reader ->
                Data.invoke(reader)
            }

            operator fun invoke(reader: ResponseReader): Data {
                // sendCaptcha is declared non-optional, so a reply without it throws instead of
                // yielding a Data with no result.
                val sendCaptcha = reader.readObject<SendCaptcha>(RESPONSE_FIELDS[0]) {
                    SendCaptcha.invoke(it)
                }!!

                return Data(
                    sendCaptcha)
            }

            /**
             * The arguments map records that sendCaptcha's argument is bound to the operation
             * variable named sendCaptchaInput, not to a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("sendCaptcha",
                "sendCaptcha", mapOf<String, Any>("sendCaptchaInput" to mapOf("kind" to "Variable",
                    "variableName" to "sendCaptchaInput")), false, null))
        }
    }

}
