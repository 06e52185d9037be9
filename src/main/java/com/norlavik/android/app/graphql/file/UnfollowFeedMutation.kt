/*
 * Sends a GraphQL mutation that unfollows one feed from another, given two feed names, and reads
 * back a single boolean result. The constructor values feed the variables object, which the
 * request composer serializes together with the query document and operation ID. Every parse
 * overload ends in the BufferedSource one, where the shared parser drives responseFieldMapper to
 * build Data. Data reads and writes its one field through the same RESPONSE_FIELDS entry.
 */
package com.norlavik.android.app.graphql.file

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

data class UnfollowFeedMutation(
  val followingFeedName: String,
  val followerFeedName: String,
) : Mutation<UnfollowFeedMutation.Data, UnfollowFeedMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and kept out of Java serialization; both valueMap and marshaller read
   * the constructor properties, so both paths carry the same two strings.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A new mutable map is returned on each call, so callers that change it do not affect later
      // calls.
      val result = mutableMapOf<String, Any?>()
      result["followingFeedName"] = followingFeedName
      result["followerFeedName"] = followerFeedName
      return result
    }

    // Writes the same two keys as valueMap, as String values, in the order the query document
    // declares them.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("followingFeedName", followingFeedName)
      writer.writeString("followerFeedName", followerFeedName)
    }
  }

  /**
   * Default request: no automatic query persistence, full document text included, default scalar
   * adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT,
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters,
  )

  /**
   * The caller chooses both flags, for example sending only the operation ID with
   * withQueryDocument set to false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters,
  )

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a Buffer so that this path shares the BufferedSource parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The parser calls back into this operation, through responseFieldMapper and wrapData, to turn
   * the JSON data into Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  data class Data(
    val unfollowFeed: Boolean,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], unfollowFeed)
    }
    companion object {
      /**
       * One non-optional boolean field, with no conditions; its arguments refer to the two
       * operation variables by name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
          "unfollowFeed",
          "unfollowFeed",
          mapOf(
            "followingFeedName" to mapOf(
              "kind" to "Variable",
              "variableName" to "followingFeedName"
            ),
            "followerFeedName" to mapOf(
              "kind" to "Variable",
              "variableName" to "followerFeedName"
            )
          ),
          false,
          null
        ))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }

      /**
       * The !! throws if the response holds null or lacks unfollowFeed, which makes the parse fail
       * instead of producing a Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(unfollowFeed =
          reader.readBoolean(RESPONSE_FIELDS[0])!!)
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "e997b583e80e08158c4bc838b0ecde75a15f2ceef36ba44c11d03aa9fe83d3d9"

    /**
     * ${'$'} emits a literal dollar sign, and trimMargin strips the leading bars before minify
     * compacts the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation UnfollowFeedMutation(${'$'}followingFeedName: String!, ${'$'}followerFeedName: String!) {
      |  unfollowFeed(followingFeedName: ${'$'}followingFeedName, followerFeedName: ${'$'}followerFeedName)
      |}""".trimMargin()
    )

    /**
     * Returns the same name that the mutation declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnfollowFeedMutation"
    }
  }
}
