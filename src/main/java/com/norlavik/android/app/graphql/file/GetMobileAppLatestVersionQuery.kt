/*
 * Defines an Apollo GraphQL query that asks the server whether a newer mobile app build exists and
 * returns its details. The query wraps one input object and exposes it as the single variable
 * getMobileAppLatestInput. Apollo pairs that variable with the minified document, operation name
 * and id to build the request body. Responses go through SimpleOperationResponseParser, which
 * calls responseFieldMapper to build Data, and Data reads the nested GetMobileAppLatest object
 * field by field. Each nested class keeps a RESPONSE_FIELDS array whose indexes are shared by its
 * reader and its marshaller, so the array order and the read and write order must stay in step.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.GetMobileAppLatestInput
import com.norlavik.android.app.graphql.type.RemindType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

data class GetMobileAppLatestVersionQuery(val getMobileAppLatestInput: GetMobileAppLatestInput) : Query<GetMobileAppLatestVersionQuery.Data, GetMobileAppLatestVersionQuery.Data, Operation.Variables>{

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> =
            mutableMapOf<String, Any?>().apply {put("getMobileAppLatestInput", getMobileAppLatestInput) }

        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller { writer ->writer.writeObject("getMobileAppLatestInput", getMobileAppLatestInput.marshaller())
            }
    }
    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns data unchanged because the query's wrapped type and its data type are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables  = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {  reader  ->
        Data(reader)
    }


    /**
     * Every other parse overload funnels here: a ByteString is copied into a fresh okio Buffer,
     * and a missing adapter argument becomes ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
         SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data>  = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text without automatic persisted queries, using default scalar
     * adapters; the overload taking adapters does the same with caller-supplied ones, and the
     * three-argument overload lets the caller choose each flag.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation = this,
        autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun composeRequestBody(autoPersistQueries: Boolean,
                                    withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters)


    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters)



    /**
     *  Data Model
     */
    data class GetMobileAppLatest(val __typename : String = "GetMobileAppLatestOutput",
                                  val hasNew : Boolean,
                                  val apkUrl : String?,
                                  val versionCode : String?,
                                  val versionName : String?,
                                  val description : String?,
                                  val updateTime : String?,
                                  val remindType : RemindType
    ){

        // Writes fields in RESPONSE_FIELDS index order; remindType is written as its rawValue
        // string, the reverse of the RemindType.safeValueOf step in invoke.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {  writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], hasNew)
            writer.writeString(RESPONSE_FIELDS[2], apkUrl)
            writer.writeString(RESPONSE_FIELDS[3], versionCode)
            writer.writeString(RESPONSE_FIELDS[4], versionName)
            writer.writeString(RESPONSE_FIELDS[5], description)
            writer.writeString(RESPONSE_FIELDS[6], updateTime)
            writer.writeString(RESPONSE_FIELDS[7], remindType.rawValue)
        }


        companion object {

            /**
             * The fourth argument to each factory marks the field as optional. Only __typename,
             * hasNew and remindType are non-optional, matching the non-null properties and the !!
             * reads in invoke; the five string fields may come back null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hasNew", "hasNew", null, false, null),
                ResponseField.forString("apkUrl", "apkUrl", null, true, null),
                ResponseField.forString("versionCode", "versionCode", null, true, null),
                ResponseField.forString("versionName", "versionName", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forString("updateTime", "updateTime", null, true, null),
                ResponseField.forEnum("remindType", "remindType", null, false, null))

            /**
             * Reads each field by position in RESPONSE_FIELDS. A null for __typename, hasNew or
             * remindType fails the !! and throws NullPointerException rather than producing a
             * partial object.
             */
            operator fun invoke(reader: ResponseReader): GetMobileAppLatest = GetMobileAppLatest(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readBoolean(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                RemindType.safeValueOf(reader.readString(RESPONSE_FIELDS[7])!!),
            )

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object instead
             * of a direct constructor call.
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<GetMobileAppLatest> = ResponseFieldMapper {
                    reader -> GetMobileAppLatest(reader)
            }
        }

    }


    data class Data(val getMobileAppLatest: GetMobileAppLatest): Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            // Data has a single field, so it writes one object and delegates the nested fields to
            // GetMobileAppLatest.marshaller.
            return ResponseFieldMarshaller {  writer ->writer.writeObject(RESPONSE_FIELDS[0],  getMobileAppLatest.marshaller())}
        }

        companion object {

            /**
             * The arguments map marks getMobileAppLatestInput as a Variable reference named
             * getMobileAppLatestInput. Apollo therefore resolves the argument from the variables
             * valueMap rather than from a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "getMobileAppLatest",
                    "getMobileAppLatest",
                    mapOf(
                    "getMobileAppLatestInput" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "getMobileAppLatestInput")), false, null))

            /**
             * readObject hands a nested reader to GetMobileAppLatest's invoke. The trailing !!
             * throws if the server returns null for this non-optional field.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<GetMobileAppLatest>(RESPONSE_FIELDS[0]) {
                    obj: ResponseReader -> GetMobileAppLatest(obj)
                }!!
            )

            /**
             * The [ResponseFieldMapper] used by this operation class to transform the operation data into
             * a model representation.
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                    reader -> Data(reader)
            }
        }

    }

    companion object {
        const val OPERATION_ID: String = "458dd3884cdf3f53664ebe947f3b197e929d1b8320126ab6f904c42a7e5fd84d"

        /**
         * The minified GraphQL document of this query
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query getMobileAppLatestVersion(\$getMobileAppLatestInput: " +
                "GetMobileAppLatestInput!) {\n  getMobileAppLatest(getMobileAppLatestInput:" +
                " \$getMobileAppLatestInput) {\n    __typename\n    hasNew\n    apkUrl\n    " +
                "versionCode\n    versionName\n    description\n    updateTime\n    remindType\n  " +
                "}\n}"
                )


        /**
         * The returned name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getMobileAppLatestVersion"
        }
    }

}
