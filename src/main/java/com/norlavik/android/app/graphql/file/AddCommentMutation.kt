/*
 * Builds an Apollo GraphQL mutation that adds a comment from a comment text, feed name, optional
 * id, table id and workspace id, and reads back the resulting comment's id and __typename. The
 * constructor values feed one variables object, which offers them both as a map and through a
 * marshaller. OperationRequestBodyComposer turns the operation into a request body. Every parse
 * overload ends in SimpleOperationResponseParser, which reads the result through Data.invoke, and
 * that call builds AddComment from the nested object.
 */
package com.norlavik.android.app.graphql.file

import okio.Buffer
import okio.BufferedSource
import okio.ByteString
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

data class AddCommentMutation(
  val comment: String,
  val feedName: String,
  val id: Input<String> = Input.absent(),
  val tableId: String,
  val workspaceId: String
) : Mutation<AddCommentMutation.Data, AddCommentMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("comment", comment)
      put("feedName", feedName)
      // An absent id leaves the key out entirely instead of sending null. An Input that is defined
      // but holds null is still put, with a null value.
      if (id.defined) {
        put("id", id.value)
      }
      put("tableId", tableId)
      put("workspaceId", workspaceId)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
      writer ->
      writer.writeString("comment", comment)
      writer.writeString("feedName", feedName)
      // This branch has to match the one in valueMap, so the marshalled variables and the map
      // agree on whether id is present.
      if (id.defined) {
        writer.writeString("id", id.value)
      }
      writer.writeString("tableId", tableId)
      writer.writeString("workspaceId", workspaceId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(`data`: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> AddCommentMutation.Data.Companion.invoke(responseReader) }

  /**
   * Uses no auto-persisted query and includes the full query document (false, true). The
   * no-argument overload below also lands here, with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource path does all the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  @Suppress("NAME_SHADOWING")
  data class Data(
    val addComment: AddComment
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], addComment.marshaller())
    }

    companion object {
      /**
       * Each argument of addComment is bound to the operation variable of the same name. The false
       * marks the field as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("addComment", "addComment", mapOf<String, Any?>("comment" to mapOf<String,
            Any?>("kind" to "Variable", "variableName" to "comment"), "feedName" to mapOf<String, Any?>("kind"
            to "Variable", "variableName" to "feedName"), "id" to mapOf<String, Any?>("kind" to "Variable",
            "variableName" to "id"), "tableId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
            "tableId"), "workspaceId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "workspaceId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! makes a missing or null addComment object throw NullPointerException instead of
        // producing a Data with no result.
        val addComment = reader.readObject<AddComment>(RESPONSE_FIELDS[0]) { reader ->
          AddCommentMutation.AddComment.Companion.invoke(reader) }!!
        return Data(
          addComment = addComment
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
          AddCommentMutation.Data.Companion.invoke(responseReader) }
    }
  }

  data class AddComment(
    val id: String,
    val __typename: String = "CommentActivity"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AddComment.id)
      writer.writeString(RESPONSE_FIELDS[1], this@AddComment.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AddComment {
        // Both fields are declared non-null, so a response missing either one fails here with
        // NullPointerException.
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return AddComment(
          id = id,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<AddComment> = ResponseFieldMapper.invoke { responseReader ->
          AddCommentMutation.AddComment.Companion.invoke(responseReader) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and available to the request composer, which may use it when
     * autoPersistQueries is true.
     */
    const val OPERATION_ID: String =
        "84c118ea19f6273018eb75e4887d1721cb733a4db33c0219f57949134a043dbc"

    /**
     * ${'$'} puts a literal dollar sign into the text so Kotlin does not treat $comment as a
     * string template. minify then compacts the trimmed document before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
          |mutation AddCommentMutation(${'$'}comment: String!, ${'$'}feedName: String!, ${'$'}id: String, ${'$'}tableId: String!, ${'$'}workspaceId: String!) {
          |  addComment(comment: ${'$'}comment, feedName: ${'$'}feedName, id: ${'$'}id, tableId: ${'$'}tableId, workspaceId: ${'$'}workspaceId) {
          |    id
          |    __typename
          |  }
          |}
          """.trimMargin()
    )

    /**
     * Returned from name(); it matches the operation name declared inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddCommentMutation"
    }
  }
}
