/*
 * Defines a GraphQL query that fetches the comments for a feed and table, with optional paging and
 * revision flags, and turns the server's reply into typed Kotlin objects. The query class supplies
 * the variables, the query text and its identifier to the Apollo runtime, and it builds the
 * request body through OperationRequestBodyComposer. Replies are parsed by
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data reads the
 * getComments list, and each entry is read by GetComment. The RESPONSE_FIELDS array in each nested
 * type is indexed by position from both the reader and the marshaller.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.CustomType
import java.io.IOException
import com.apollographql.apollo.api.Input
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, two queries with equal arguments are equal; feedName and tableId
 * have no defaults because the document declares them as String!.
 */
data class GetCommentsQuery(
    val limit: Input<Double> = Input.absent(),
    val offset: Input<Double> = Input.absent(),
    val includeRevisions: Input<Boolean> = Input.absent(),
    val feedName: String,
    val tableId: String,
) : Query<GetCommentsQuery.Data, GetCommentsQuery.Data, Operation.Variables> {
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // Optional arguments are only sent when they were explicitly set
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@GetCommentsQuery.limit.defined) {
        this["limit"] = this@GetCommentsQuery.limit.value
      }
      if (this@GetCommentsQuery.offset.defined) {
        this["offset"] = this@GetCommentsQuery.offset.value
      }
      if (this@GetCommentsQuery.includeRevisions.defined) {
        this["includeRevisions"] = this@GetCommentsQuery.includeRevisions.value
      }
      this["feedName"] = this@GetCommentsQuery.feedName
      this["tableId"] = this@GetCommentsQuery.tableId
    }

    // Writes the same keys as valueMap, in the same order. Both must stay in step with the
    // variable list in QUERY_DOCUMENT. An Input that is defined but holds null still writes an
    // explicit null, while Input.absent() omits the key entirely.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@GetCommentsQuery.limit.defined) {
        writer.writeDouble("limit", this@GetCommentsQuery.limit.value)
      }
      if (this@GetCommentsQuery.offset.defined) {
        writer.writeDouble("offset", this@GetCommentsQuery.offset.value)
      }
      if (this@GetCommentsQuery.includeRevisions.defined) {
        writer.writeBoolean("includeRevisions", this@GetCommentsQuery.includeRevisions.value)
      }
      writer.writeString("feedName", this@GetCommentsQuery.feedName)
      writer.writeString("tableId", this@GetCommentsQuery.tableId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query's data type and its wrapped data type are both Data, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  /**
   * This mapper is what the parser uses to turn the top-level "data" object into a Data instance.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { reader -> Data(reader) }

  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersist,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * This overload and the next always send the full query document without persisted-query mode;
   * the last one also uses the default scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The other parse overloads all end up here, filling in ScalarTypeAdapters.DEFAULT or wrapping
   * bytes in a Buffer as needed.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(
      source,
      this,
      scalarTypeAdapters
  )

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * A ByteString is copied into a fresh okio Buffer so it can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  data class GetComment(
    val id: String,
    val feedName: String,
    val `data`: String,
    val createdAt: String,
    val updatedAt: String,
    val __typename: String = "CommentActivity",
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], feedName)
      // The data field is declared with the JSON custom scalar but held as a String, so it is
      // written through the custom-type path with that cast.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, `data`)
      writer.writeString(RESPONSE_FIELDS[3], createdAt)
      writer.writeString(RESPONSE_FIELDS[4], updatedAt)
      writer.writeString(RESPONSE_FIELDS[5], __typename)
    }

    companion object {
      /**
       * Both marshaller and invoke refer to these entries by index, so reordering or inserting an
       * entry means updating every RESPONSE_FIELDS[n] below. Each field is marked non-optional,
       * matching the non-null properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("feedName", "feedName", null, false,
              null),
          ResponseField.forCustomType("data", "data", null, false,
              CustomType.JSON, null),
          ResponseField.forString("createdAt", "createdAt", null, false,
              null),
          ResponseField.forString("updatedAt", "updatedAt", null, false,
              null),
          ResponseField.forString("__typename", "__typename", null, false,
              null)
      )

      operator fun invoke(reader: ResponseReader): GetComment {
        // Every field uses !!, so a null or missing value in the response throws during parsing
        // instead of producing a partial comment.
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val feedName = reader.readString(RESPONSE_FIELDS[1])!!
        // readCustomType<String> relies on the adapters given to parse producing a String for the
        // JSON scalar.
        val `data` = reader.readCustomType<String>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)!!

        val createdAt = reader.readString(RESPONSE_FIELDS[3])!!
        val updatedAt = reader.readString(RESPONSE_FIELDS[4])!!
        val __typename = reader.readString(RESPONSE_FIELDS[5])!!
        return GetComment(
          id = id,
          feedName = feedName,
          `data` = `data`,
          createdAt = createdAt,
          updatedAt = updatedAt,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<GetComment> = ResponseFieldMapper.invoke{ reader -> GetComment(reader) }
    }
  }

  data class Data(
    val getComments: List<GetComment>,
  ) : Operation.Data {
    /**
     * Each list element is written as a nested object with its own GetComment marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], getComments) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    companion object {
      /**
       * Each argument maps to a Variable reference rather than a literal. This lets the runtime
       * resolve getComments' arguments from variables(); an argument whose variable is absent is
       * simply not supplied.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("getComments", "getComments", mapOf<String,
              Any>("limit" to mapOf<String, Any>("kind" to "Variable",
              "variableName" to "limit"),
              "offset" to mapOf<String, Any>("kind" to "Variable", "variableName"
              to "offset"), "includeRevisions" to mapOf<String, Any>("kind" to
              "Variable", "variableName" to "includeRevisions"), "feedName" to
              mapOf<String, Any>("kind" to "Variable", "variableName" to
              "feedName"), "tableId" to mapOf<String, Any>("kind" to "Variable",
              "variableName" to "tableId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The null check after readList and the map of it!! reject both a null list and null
        // entries, so a reply containing either fails instead of yielding List<GetComment> with
        // holes.
        val getComments = reader.readList(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject {
            GetComment(it)
          }
        }!!.map { it!! }
        return Data(
          getComments = getComments
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke{ reader -> Data(reader) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId(); the composer uses the identifier when building the
     * request.
     */
    const val OPERATION_ID: String =
        "1cabd4f69edad371f77c014f9524b96106d59fc7cb18ac9b66084c898aa7dfcf"

    /**
     * Inside the raw string, ${'$'} produces a literal $, and trimMargin removes the leading "|"
     * from each line. For example, "|    id" becomes "    id", and minify then collapses the
     * whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query GetCommentsQuery(${'$'}limit: Float, ${'$'}offset: Float, ${'$'}includeRevisions: Boolean, ${'$'}feedName: String!, ${'$'}tableId: String!) {
        |  getComments(limit: ${'$'}limit, offset: ${'$'}offset, includeRevisions: ${'$'}includeRevisions, feedName: ${'$'}feedName, tableId: ${'$'}tableId) {
        |    id
        |    feedName
        |    data
        |    createdAt
        |    updatedAt
        |    __typename
        |  }
        |}""".trimMargin())

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetCommentsQuery"
    }
  }
}
