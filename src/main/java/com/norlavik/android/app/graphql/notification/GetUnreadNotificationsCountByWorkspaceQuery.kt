/*
 * Defines a GraphQL query that takes one feed name and returns a list of unread counts, one entry
 * per workspace. The query object hands Apollo its id, document, name and variables. Every parse
 * overload ends in SimpleOperationResponseParser, which builds Data through responseFieldMapper.
 * Data reads the list field and builds each element with
 * GetUnreadNotificationCountByWorkspace.invoke. The marshaller methods write the same fields back,
 * using the same RESPONSE_FIELDS positions as the readers.
 */
package com.norlavik.android.app.graphql.notification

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
 * The unread notification count of each workspace for one feed. Written from
 * NotificationApi.fetchUnreadCounts, in the form of the other notification operations.
 */
data class GetUnreadNotificationsCountByWorkspaceQuery(
  val feedName: String
) : Query<GetUnreadNotificationsCountByWorkspaceQuery.Data, GetUnreadNotificationsCountByWorkspaceQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The lambda argument is a ResponseReader, so Data(it) resolves to the companion invoke and not
   * to the data class constructor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh okio Buffer, so this overload and the BufferedSource
   * overload parse the same way.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Judging by the three-argument overload, the flags mean autoPersistQueries = false and
   * withQueryDocument = true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The object captures feedName from the enclosing instance. Its key "feedName" must match
   * $feedName in QUERY_DOCUMENT and the variableName in Data's RESPONSE_FIELDS.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf("feedName" to feedName)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("feedName", feedName)
    }
  }

  data class Data(
    val getUnreadNotificationCountByWorkspace: List<GetUnreadNotificationCountByWorkspace>
  ) : Operation.Data {
    /**
     * A null list writes nothing. Elements are non-null, so each one's marshaller is called
     * directly.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.getUnreadNotificationCountByWorkspace) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map binds the field's feedName argument to the operation variable of the same
       * name. The false marks the list as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList(
          "getUnreadNotificationCountByWorkspace", "getUnreadNotificationCountByWorkspace",
          mapOf<String, Any?>("feedName" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "feedName")),
          false, null))

      /**
       * The !! on the list and the map { it!! } mean a null list, or any null element, throws a
       * NullPointerException instead of producing a partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readList<GetUnreadNotificationCountByWorkspace>(RESPONSE_FIELDS[0]) { item ->
          item.readObject<GetUnreadNotificationCountByWorkspace> { GetUnreadNotificationCountByWorkspace(it) }
        }!!.map { it!! })
    }
  }

  /**
   * The __typename default only applies when an instance is built in code. Parsing always uses the
   * value read from the response.
   */
  data class GetUnreadNotificationCountByWorkspace(
    val __typename: String = "UnreadNotificationCount",
    val workspaceId: String?,
    val count: Double
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GetUnreadNotificationCountByWorkspace.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@GetUnreadNotificationCountByWorkspace.workspaceId)
      // count travels as a Double on both read and write, so a count of 3 becomes 3.0.
      writer.writeDouble(RESPONSE_FIELDS[2], this@GetUnreadNotificationCountByWorkspace.count)
    }

    companion object {
      /**
       * The positions (0 __typename, 1 workspaceId, 2 count) are shared by marshaller and invoke.
       * Only workspaceId is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("workspaceId", "workspaceId", null, true, null),
          ResponseField.forDouble("count", "count", null, false, null))

      operator fun invoke(reader: ResponseReader): GetUnreadNotificationCountByWorkspace =
          GetUnreadNotificationCountByWorkspace(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            workspaceId = reader.readString(RESPONSE_FIELDS[1]),
            count = reader.readDouble(RESPONSE_FIELDS[2])!!)
    }
  }

  companion object {
    const val OPERATION_ID: String = "getUnreadNotificationCountByWorkspace"

    /**
     * trimMargin strips the | prefixes before minifying. ${'$'} emits a literal dollar sign, so
     * $feedName stays a GraphQL variable and not a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query GetUnreadNotificationsCountByWorkspaceQuery(${'$'}feedName: String!) {
        |  getUnreadNotificationCountByWorkspace(feedName: ${'$'}feedName) {
        |    __typename
        |    workspaceId
        |    count
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name is the same as the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "GetUnreadNotificationsCountByWorkspaceQuery"
    }
  }
}
