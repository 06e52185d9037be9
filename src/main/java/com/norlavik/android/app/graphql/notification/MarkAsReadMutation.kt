/*
 * Describes a GraphQL mutation for the Apollo runtime that sends a list of notification IDs and
 * reads back one non-null Boolean field, markAsRead. A caller gets the request from variables() or
 * composeRequestBody(), which serialize notificationIds, and later passes the server's JSON to one
 * of the parse overloads to get a Response<Data>. Every parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper() and Data.invoke.
 * The query text, operation ID and name are companion constants shared by all instances.
 */
package com.norlavik.android.app.graphql.notification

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

/**
 * Equality and hashCode depend only on notificationIds, because the variables object is declared
 * in the class body and not in the constructor.
 */
data class MarkAsReadMutation(
  val notificationIds: List<String>
) : Mutation<MarkAsReadMutation.Data, MarkAsReadMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so custom scalar
   * mappings take effect only when a caller passes them.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The default overloads pass autoPersistQueries false and withQueryDocument true, so the full
   * query text goes in the body.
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
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("notificationIds", notificationIds)
    }

    // Writes each ID as a string list item in list order, with duplicates sent as given.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeList("notificationIds") { listItemWriter ->
        this@MarkAsReadMutation.notificationIds.forEach {
          listItemWriter.writeString(it)
        }
      }
    }
  }

  data class Data(
    val markAsRead: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.markAsRead)
    }

    companion object {
      /**
       * The arguments map binds the field's notificationIds argument to the operation variable of
       * the same name, matching the query document below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("markAsRead",
          "markAsRead", mapOf<String, Any?>(
          "notificationIds" to mapOf<String, Any?>("kind" to "Variable",
          "variableName" to "notificationIds")), false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // If markAsRead is absent or null, !! throws NullPointerException and no Data is built.
        val markAsRead = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(
          markAsRead = markAsRead
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "382a7d859b8365dbb5295adb18fd8750c26bdf1df27650e8de72749bebf5d064"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips the leading pipes,
     * and the minifier compacts the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier
        .minify("""
        |mutation MarkAsReadMutation(${'$'}notificationIds: [String!]!) {
        |  markAsRead(notificationIds: ${'$'}notificationIds)
        |}
        """.trimMargin())

    /**
     * This name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MarkAsReadMutation"
    }
  }
}
