/*
 * Builds the Apollo GraphQL query that sends one GetNodeInput variable and turns the server's
 * getNode list into typed node records. For a request, variables() marshals the input and
 * composeRequestBody hands the operation to OperationRequestBodyComposer along with
 * QUERY_DOCUMENT. For a response, parse feeds the bytes to SimpleOperationResponseParser, which
 * calls responseFieldMapper; that builds Data, and Data builds one GetNode per list element. The
 * marshallers run the same path in reverse. Each RESPONSE_FIELDS array is read and written by
 * index, so the indices in the mappers and marshallers must stay in step with the array order.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.GetNodeInput
import com.norlavik.android.app.graphql.type.NodeOutputType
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

data class GetNodeInfoQuery(val getNodeInput: GetNodeInput) : Query<GetNodeInfoQuery.Data, GetNodeInfoQuery.Data, Operation.Variables> {
  /**
   * The property is marked transient for Java serialization, and it is not a constructor
   * parameter, so the data class's equals, hashCode and copy see only getNodeInput.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
  		// The key "getNodeInput" has to match both $getNodeInput in QUERY_DOCUMENT and the
  		// variableName in Data's RESPONSE_FIELDS argument map, or the argument will not resolve.
  		override fun valueMap(): Map<String, Any> = mutableMapOf("getNodeInput" to getNodeInput)
  		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("getNodeInput", getNodeInput.marshaller()) 
      }
  }
    
    override fun queryDocument(): String = QUERY_DOCUMENT
    
    override fun name(): OperationName = OPERATION_NAME
    
    override fun operationId(): String = OPERATION_ID
    
    override fun variables(): Operation.Variables = variables
    
    /**
     * The query's data type and its wrapped type are both Data, so the parsed value is passed
     * through unchanged, null included.
     */
    override fun wrapData(data: Data?) = data
    
    /**
     * Data(it) with a ResponseReader resolves to Data's companion invoke operator, not to the
     * primary constructor.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    
    /**
     * The bytes are copied into a new okio Buffer so this overload can reuse the BufferedSource
     * path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
    
    /**
     * Callers without custom scalars get ScalarTypeAdapters.DEFAULT, the same set the no-argument
     * composeRequestBody uses.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    
    /**
     * Uses the same default adapters as the no-argument BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    
    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the request body
     * carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    
    override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    
    data class Data(val getNode: List<GetNode>) : Operation.Data {
    
      // Each node is written through its own GetNode marshaller. If the list is null, no items are
      // written.
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], getNode) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }    
      }
      
      
      companion object {
        /**
         * The argument is a variable reference rather than a literal. The reader gets its value
         * from the operation variables under "getNodeInput". The field is declared non-optional.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forList("getNode", "getNode", mapOf<String, Any>("getNodeInput" to mapOf<String, Any>("kind" to "Variable", "variableName" to "getNodeInput")), false, null))
    
        fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    
        /**
         * Both the list and every element are asserted non-null. A response such as {"getNode":
         * null}, or a list that holds a null entry, throws NullPointerException here.
         */
        operator fun invoke(reader: ResponseReader): Data = Data(reader.readList(RESPONSE_FIELDS[0]) { reader -> reader.readObject { reader -> GetNode(reader) } }!!.map { it!! })
      }
    }
    
    
    /**
     * The __typename default applies only when a GetNode is built directly. The mapper always
     * passes the value it reads.
     */
    data class GetNode(val __typename: String = "NodeOutput",
      val id : String,
    val name : String,
    val icon : String?,
    val cover : String?,
    val color : String?,
    val description : String?,
    val type : NodeOutputType,
    val hideParent : Boolean?,
    val role : EntityRole?,
    val parentId : String?) {
    
      /**
       * Enums are written as their rawValue. For role, a null value writes null.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], id)
          writer.writeString(RESPONSE_FIELDS[2], name)
          writer.writeString(RESPONSE_FIELDS[3], icon)
          writer.writeString(RESPONSE_FIELDS[4], cover)
          writer.writeString(RESPONSE_FIELDS[5], color)
          writer.writeString(RESPONSE_FIELDS[6], description)
          writer.writeString(RESPONSE_FIELDS[7], type.rawValue)
          writer.writeBoolean(RESPONSE_FIELDS[8], hideParent)
          writer.writeString(RESPONSE_FIELDS[9], role?.rawValue)
          writer.writeString(RESPONSE_FIELDS[10], parentId)
            
      }
      
      
      companion object {
        /**
         * The fourth argument marks a field optional. It is true exactly for the nullable
         * properties: icon, cover, color, description, hideParent, role and parentId.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("icon", "icon", null, true, null),
          ResponseField.forString("cover", "cover", null, true, null),
          ResponseField.forString("color", "color", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forBoolean("hideParent", "hideParent", null, true, null),
          ResponseField.forEnum("role", "role", null, true, null),
          ResponseField.forString("parentId", "parentId", null, true, null))
    
        fun Mapper(): ResponseFieldMapper<GetNode> = ResponseFieldMapper { invoke(it) }
    
        operator fun invoke(reader: ResponseReader): GetNode {
          // Fields declared non-optional are asserted with !!, so a missing __typename, id, name
          // or type throws NullPointerException.
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readString(RESPONSE_FIELDS[1])!!
          val name = reader.readString(RESPONSE_FIELDS[2])!!
          val icon = reader.readString(RESPONSE_FIELDS[3])
          val cover = reader.readString(RESPONSE_FIELDS[4])
          val color = reader.readString(RESPONSE_FIELDS[5])
          val description = reader.readString(RESPONSE_FIELDS[6])
          // The raw enum string is converted by NodeOutputType.safeValueOf.
          val type = NodeOutputType.safeValueOf(reader.readString(RESPONSE_FIELDS[7])!!)
          val hideParent = reader.readBoolean(RESPONSE_FIELDS[8])
          // The conversion runs only when a role string is present, so an absent role stays null.
          val role = reader.readString(RESPONSE_FIELDS[9])?.let { EntityRole.safeValueOf(it) }
          val parentId = reader.readString(RESPONSE_FIELDS[10])
          return GetNode(__typename,
            id,
            name,
            icon,
            cover,
            color,
            description,
            type,
            hideParent,
            role,
            parentId)
        }
      }
    }
    
    companion object {
      
      /**
       * This is the identifier that operationId() returns.
       */
      const val OPERATION_ID: String = "3ddb3c0be04569d81e781183b5b2b7fc8b079f89d69c2f16bdb4eb366f58d7a6"
      
      /**
       * The text is minified once, when the companion object initializes. Its selection list names
       * the same fields, in the same order, as GetNode's RESPONSE_FIELDS.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query getNodeInfo(\$getNodeInput: GetNodeInput!) {\n"  +
        "  getNode(getNodeInput: \$getNodeInput) {\n"  +
        "    __typename\n"  +
        "    id\n"  +
        "    name\n"  +
        "    icon\n"  +
        "    cover\n"  +
        "    color\n"  +
        "    description\n"  +
        "    type\n"  +
        "    hideParent\n"  +
        "    role\n"  +
        "    parentId\n"  +
        "  }\n"  +
        "}"
      )
      
      /**
       * The name returned here matches the operation name getNodeInfo declared in QUERY_DOCUMENT.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "getNodeInfo"
      }
    }
  }
