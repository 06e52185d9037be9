/*
 * Wraps one GraphQL mutation for the Apollo runtime: it sends a LeaveWorkspaceInput as the
 * variable leaveWorkspaceInput and reads back the id and __typename of the returned object. When a
 * request is built, the variables marshaller writes the input into the request body that
 * OperationRequestBodyComposer creates. Every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to run Data.invoke and then
 * LeaveWorkspace.invoke. Data and LeaveWorkspace can also write themselves back out through
 * marshallers that use the same RESPONSE_FIELDS order as their readers.
 */
package com.norlavik.android.app.graphql.workspace

import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.norlavik.android.app.graphql.type.LeaveWorkspaceInput
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

data class LeaveWorkspaceMutation(
  val leaveWorkspaceInput: LeaveWorkspaceInput
) : Mutation<LeaveWorkspaceMutation.Data, LeaveWorkspaceMutation.Data, Operation.Variables> {
  /**
   * Marked transient, so Java serialization of this data class skips the anonymous Variables
   * object.
   */
  @Transient
  private  val variables: Operation.Variables = object : Operation.Variables() {
    public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The key must match the $leaveWorkspaceInput variable declared in QUERY_DOCUMENT, and the
        // input's own marshaller writes its nested fields.
        writer.writeObject("leaveWorkspaceInput", leaveWorkspaceInput.marshaller())
      }
    }

    public override fun valueMap(): Map<String, Any?> {
      val map = mutableMapOf<String, Any?>()
      // valueMap keeps the raw input object under the same key that the marshaller writes.
      map["leaveWorkspaceInput"] = leaveWorkspaceInput
      return map
    }
  }

  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type parameter and the wrapped type parameter are both Data, so no conversion is
   * needed.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * By default the full query text is sent and automatic persisted queries are off.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation=this, autoPersistQueries=false, withQueryDocument=true,
    scalarTypeAdapters=scalarTypeAdapters)

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation=this, autoPersistQueries=false, withQueryDocument=true,
    scalarTypeAdapters=ScalarTypeAdapters.DEFAULT)

  /**
   * If withQueryDocument is false, the body carries no query text, so OPERATION_ID is the only
   * thing that identifies the mutation.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation=this, autoPersistQueries=autoPersistQueries,
    withQueryDocument=withQueryDocument,
    scalarTypeAdapters=scalarTypeAdapters)

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader) = Data.invoke(reader)
  }

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in an okio Buffer so that all byte input uses the BufferedSource path.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * All four parse overloads end here, and those without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val leaveWorkspace: LeaveWorkspace
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], leaveWorkspace.marshaller())
      }
    }

    companion object {
      /**
       * The argument is written as a variable reference by name rather than as a literal value.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject( 
          responseName = "leaveWorkspace", fieldName = "leaveWorkspace", arguments =
              mapOf<String, Any>("leaveWorkspaceInput" to mapOf<String, Any>("kind" to "Variable",
                  "variableName" to "leaveWorkspaceInput")), optional = false, conditions = null)
        
        )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is non-optional, so a null leaveWorkspace in the response throws
        // NullPointerException through the !! operator.
        val leaveWorkspace = readObject<LeaveWorkspace>(
          field=RESPONSE_FIELDS[0]) { reader -> LeaveWorkspace(reader) }!!

        
        Data(
          leaveWorkspace=leaveWorkspace
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader) = Data.invoke(reader)
      }
    }
  }

  /**
   * The default __typename applies only when the object is built directly, because invoke always
   * passes the value it parsed.
   */
  data class LeaveWorkspace(
    val id: String,
    val __typename: String = "WorkspaceId"
  ) {
    /**
     * Fields are written in the same index order as RESPONSE_FIELDS, and invoke reads them in that
     * order too.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString( 
          responseName = "id", fieldName = "id", arguments = null, optional = false,
            conditions = null),
        ResponseField.forString( 
          responseName = "__typename", fieldName = "__typename", arguments = null, optional =
            false, conditions = null)
        
        )

      public operator fun invoke(reader: ResponseReader): LeaveWorkspace = reader.run {
        // A missing or null id or __typename throws NullPointerException, because both fields are
        // declared non-optional.
        val id = readString(RESPONSE_FIELDS[0])!!
        val __typename = readString(RESPONSE_FIELDS[1])!!
        
        LeaveWorkspace(
          id=id,
          __typename=__typename
        )
      }

      public fun Mapper(): ResponseFieldMapper<LeaveWorkspace> = object :
          ResponseFieldMapper<LeaveWorkspace> {
        override fun map(reader: ResponseReader) = LeaveWorkspace.invoke(reader)
      }
    }
  }

  companion object {
    public const val OPERATION_ID: String =
        "87d096904725afe851cacfb098dcc25f86060129b8f32fba44b8aa18a39dd48c"

    /**
     * Minified once when the companion object loads, and ${'$'} yields a literal dollar sign
     * inside the raw string.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation LeaveWorkspaceMutation(${'$'}leaveWorkspaceInput: LeaveWorkspaceInput!) {
      |  leaveWorkspace(leaveWorkspaceInput: ${'$'}leaveWorkspaceInput) {
      |    id
      |    __typename
      |  }
      |}
      """.trimMargin()
    )

    public val OPERATION_NAME: OperationName =
        object : OperationName {
      // Returns the same name as the mutation declared in QUERY_DOCUMENT.
      override fun name(): String = "LeaveWorkspaceMutation"
    }
  }
}
