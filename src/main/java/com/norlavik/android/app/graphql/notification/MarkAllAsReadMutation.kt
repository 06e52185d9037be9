/*
 * Defines a GraphQL mutation with two optional inputs, a notification category and a workspace id,
 * whose result is a single Boolean. Both inputs default to Input.absent. Only defined inputs reach
 * the variable map and the request marshaller, so an omitted input is left out of the request
 * entirely. Data reads and writes the one Boolean field through RESPONSE_FIELDS[0].
 */
package com.norlavik.android.app.graphql.notification

import com.apollographql.apollo.api.Input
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
import com.norlavik.android.app.graphql.type.NotificationCategory
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Marks every notification of a category (all categories when absent) in a workspace as read.
 * Written from NotificationApi.markAllAsRead, in the form of MarkAsReadMutation.
 */
data class MarkAllAsReadMutation(
  val notificationCategory: Input<NotificationCategory> = Input.absent(),
  val workspaceId: Input<String> = Input.absent()
) : Mutation<MarkAllAsReadMutation.Data, MarkAllAsReadMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The lambda argument is a ResponseReader, so Data(it) goes to the companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * This copies the bytes into a new Buffer and reuses the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags mean no auto-persisted query and the query document included, the same as the
   * no-argument overload.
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A key is added only when its Input is defined. A defined input holding null puts an explicit
    // null. For example, setting workspaceId to "w1" and leaving the category absent gives
    // {workspaceId=w1}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (notificationCategory.defined) put("notificationCategory", notificationCategory.value)
      if (workspaceId.defined) put("workspaceId", workspaceId.value)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (notificationCategory.defined) {
        // The enum is sent as its rawValue string. A defined but null category writes a null
        // value.
        writer.writeString("notificationCategory", notificationCategory.value?.rawValue)
      }
      // Same rule as the category: an absent workspaceId writes nothing at all.
      if (workspaceId.defined) writer.writeString("workspaceId", workspaceId.value)
    }
  }

  data class Data(
    val markAllAsRead: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.markAllAsRead)
    }

    companion object {
      /**
       * Both arguments are bound to operation variables with matching names. The false marks
       * markAllAsRead as a non-nullable Boolean.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("markAllAsRead",
          "markAllAsRead", mapOf<String, Any?>(
          "notificationCategory" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "notificationCategory"),
          "workspaceId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "workspaceId")), false, null))

      /**
       * The !! makes a null or missing markAllAsRead throw instead of producing a Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readBoolean(RESPONSE_FIELDS[0])!!)
    }
  }

  companion object {
    const val OPERATION_ID: String = "markAllAsRead"

    /**
     * Both variables are declared without !, which matches the Input.absent defaults in the
     * constructor.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation MarkAllAsReadMutation(${'$'}notificationCategory: NotificationCategory, ${'$'}workspaceId: String) {
        |  markAllAsRead(notificationCategory: ${'$'}notificationCategory, workspaceId: ${'$'}workspaceId)
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name is the same as the mutation name in QUERY_DOCUMENT.
      override fun name(): String = "MarkAllAsReadMutation"
    }
  }
}
