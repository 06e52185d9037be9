/*
 * Defines a GraphQL query that fetches one taskflow for a GetTaskflowInput and models its answer,
 * which is either a TaskflowNotFoundError carrying a message or a Taskflow with id, workspaceId,
 * name, nodeId and version. For sending, the input is written under the variable name "input", and
 * composeRequestBody builds the request from the query document, operation name and those
 * variables. For receiving, parse hands the bytes to SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data. Data then reads the getTaskflow object, and GetTaskflow reads
 * __typename and tries both type-conditioned fragments. Each nested class keeps a private
 * RESPONSE_FIELDS array whose indices its reader and its marshaller must both follow.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.GetTaskflowInput
import java.io.IOException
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
 * Generated query for GetTaskflowInfo
 */
data class GetTaskflowInfoQuery(
  val input: GetTaskflowInput
) : Query<GetTaskflowInfoQuery.Data, GetTaskflowInfoQuery.Data, Operation.Variables> {
  
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Serializes the single variable under the key "input", which must match $input in
    // QUERY_DOCUMENT and the variableName in Data's getTaskflow arguments.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer ->
        
        writer.writeObject("input", input.marshaller())
        
      }
    }
    
    // Exposes the same variable under the same key as the marshaller, keeping the raw
    // GetTaskflowInput object as the value.
    override fun valueMap() = mutableMapOf<String, Any>().apply {
      this["input"] = input
    }
  }
  
  override fun variables(): Operation.Variables = variables
  
  override fun name(): OperationName = OPERATION_NAME
  
  override fun operationId(): String = OPERATION_ID
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  /**
   * Data is used both as the parsed type and as the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data
  
  /**
   * Entry point used by the response parser; building the whole tree starts from Data's reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  
  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload does the actual parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  
  /**
   * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT, which has no custom
   * scalar mappings added.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  
  /**
   * Going by the three-argument overload's parameter names, the defaults mean no automatic query
   * persisting and the full query document included in the body.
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
   * Shared type for the two result variants, so either one can be marshalled the same way.
   */
  interface GetTaskflowGetTaskflowOutput {
    fun marshaller(): ResponseFieldMarshaller
  }
  
  data class AsTaskflowNotFoundError(
    val __typename: String = "TaskflowNotFoundError",
    val message: String
  ) : GetTaskflowGetTaskflowOutput {
    /**
     * Writes fields in RESPONSE_FIELDS order: index 0 is __typename, index 1 is message.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsTaskflowNotFoundError.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsTaskflowNotFoundError.message)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename", fieldName = "__typename", arguments = null, optional =
              false, conditions = null),
          ResponseField.forString(
          responseName = "message", fieldName = "message", arguments = null, optional =
              false, conditions = null)
      )
      
      fun Mapper(): ResponseFieldMapper<AsTaskflowNotFoundError> = ResponseFieldMapper { invoke(it) }
      
      /**
       * Both fields are declared non-optional, so a null from the reader makes the !! throw a
       * NullPointerException instead of producing a partial object.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowNotFoundError {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val message = reader.readString(RESPONSE_FIELDS[1])!!
        return AsTaskflowNotFoundError(__typename = __typename,
            message = message)
      }
    }
  }
  
  data class AsTaskflow(
    val __typename: String = "Taskflow",
    val id: String,
    val workspaceId: String,
    val name: String,
    val nodeId: String,
    val version: Int
  ) : GetTaskflowGetTaskflowOutput {
    /**
     * Index order must match RESPONSE_FIELDS below; only version, at index 5, is written as an
     * Int.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsTaskflow.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsTaskflow.id)
      writer.writeString(RESPONSE_FIELDS[2], this@AsTaskflow.workspaceId)
      writer.writeString(RESPONSE_FIELDS[3], this@AsTaskflow.name)
      writer.writeString(RESPONSE_FIELDS[4], this@AsTaskflow.nodeId)
      writer.writeInt(RESPONSE_FIELDS[5], this@AsTaskflow.version)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename", fieldName = "__typename", arguments = null, optional =
              false, conditions = null),
          ResponseField.forString(
          responseName = "id", fieldName = "id", arguments = null, optional = false, conditions =
              null),
          ResponseField.forString(
          responseName = "workspaceId", fieldName = "workspaceId", arguments = null, optional =
              false, conditions = null),
          ResponseField.forString(
          responseName = "name", fieldName = "name", arguments = null, optional = false,
              conditions = null),
          ResponseField.forString(
          responseName = "nodeId", fieldName = "nodeId", arguments = null, optional = false,
              conditions = null),
          ResponseField.forInt(
          responseName = "version", fieldName = "version", arguments = null, optional = false,
              conditions = null)
      )
      
      fun Mapper(): ResponseFieldMapper<AsTaskflow> = ResponseFieldMapper { invoke(it) }
      
      /**
       * Every field is required; a missing or null value in the response throws at its !!.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflow {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val workspaceId = reader.readString(RESPONSE_FIELDS[2])!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val nodeId = reader.readString(RESPONSE_FIELDS[4])!!
        val version = reader.readInt(RESPONSE_FIELDS[5])!!
        return AsTaskflow(__typename = __typename,
            id = id,
            workspaceId = workspaceId,
            name = name,
            nodeId = nodeId,
            version = version)
      }
    }
  }
  
  /**
   * At most one of the two nullable variants is filled, chosen by the response's __typename; both
   * can be null when the type matches neither condition.
   */
  data class GetTaskflow(
    val __typename: String = "GetTaskflowOutput",
    val asTaskflowNotFoundError: AsTaskflowNotFoundError?,
    val asTaskflow: AsTaskflow?
  ) {
    /**
     * writeFragment receives null for an absent variant, so only the matching variant's fields are
     * written next to __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GetTaskflow.__typename)
      writer.writeFragment(this@GetTaskflow.asTaskflowNotFoundError?.marshaller())
      writer.writeFragment(this@GetTaskflow.asTaskflow?.marshaller())
    }
    
    companion object {
      /**
       * The fragment entries reuse the __typename name; what tells them apart is the type
       * condition on each.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename", fieldName = "__typename", arguments = null, optional =
              false, conditions = null),
          ResponseField.forFragment(
          responseName = "__typename", fieldName = "__typename",
          conditions = listOf(
          	    ResponseField.Condition.typeCondition(arrayOf("TaskflowNotFoundError"))
          	)),
          ResponseField.forFragment(
          responseName = "__typename", fieldName = "__typename",
          conditions = listOf(
          	    ResponseField.Condition.typeCondition(arrayOf("Taskflow"))
          	))
      )
      
      fun Mapper(): ResponseFieldMapper<GetTaskflow> = ResponseFieldMapper { invoke(it) }
      
      /**
       * For example, a response with __typename "Taskflow" fails the TaskflowNotFoundError
       * condition, giving null there, and passes the Taskflow condition, so AsTaskflow reads id,
       * workspaceId, name, nodeId and version from the same object.
       */
      operator fun invoke(reader: ResponseReader): GetTaskflow {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asTaskflowNotFoundError = reader.readFragment<AsTaskflowNotFoundError>(RESPONSE_FIELDS[1]) {
          reader ->
            AsTaskflowNotFoundError(reader)
        }
        val asTaskflow = reader.readFragment<AsTaskflow>(RESPONSE_FIELDS[2]) {
          reader ->
            AsTaskflow(reader)
        }
        return GetTaskflow(__typename = __typename,
            asTaskflowNotFoundError = asTaskflowNotFoundError,
            asTaskflow = asTaskflow)
      }
    }
  }
  
  /**
   * Root of the parsed response; getTaskflow is required.
   */
  data class Data(
    val getTaskflow: GetTaskflow
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.getTaskflow.marshaller())
    }
    
    companion object {
      /**
       * The argument map marks getTaskflowInput as a Variable reference, so its value is looked up
       * under "input" in the operation's variables rather than written inline.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(responseName = "getTaskflow", fieldName = "getTaskflow",
          arguments = mapOf("getTaskflowInput" to mapOf(	
                "kind" to "Variable",	
                "variableName" to "input")), optional = false, conditions = null)
      )
      
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
      
      operator fun invoke(reader: ResponseReader): Data {
        val getTaskflow = reader.readObject<GetTaskflow>(RESPONSE_FIELDS[0]) {
          reader->
            GetTaskflow(reader)
        }
        // The field is declared non-optional, so a null getTaskflow from the reader throws here.
        return Data(getTaskflow = getTaskflow!!)
      }
    }
  }
  
  companion object {
    /**
     * Returned by operationId() and passed to the request composer along with the document.
     */
    const val OPERATION_ID: String =
        "029d59e29d0b3895ab195401b36baf0a9ed12fffddd0c17f4fd0f8cef7c3dec2"
    
    /**
     * The raw string writes ${'$'} because a bare $ would start a Kotlin string template; minify
     * then compacts the whitespace before the document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query GetTaskflowInfo(${'$'}input: GetTaskflowInput!) {
        getTaskflow(getTaskflowInput: ${'$'}input) {
          ... on TaskflowNotFoundError {
            message
            __typename
          }
          ... on Taskflow {
            id
            workspaceId
            name
            nodeId
            version
            __typename
          }
          __typename
        }
      }
      """.trimIndent()
    )
    
    /**
     * Must match the operation name declared inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "GetTaskflowInfo"
    }
  }
}
