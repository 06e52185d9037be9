package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.GetNodeInput
import com.norlavik.android.app.graphql.type.NodeOutputType
import i2.Operation
import i2.OperationName
import i2.Query
import i2.Response
import i2.ResponseField
import i2.ScalarTypeAdapters
import k2.InputFieldMarshaller
import k2.OperationRequestBodyComposer
import k2.QueryDocumentMinifier
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader
import k2.SimpleOperationResponseParser
import nf.Buffer
import nf.BufferedSource
import nf.ByteString
import java.io.IOException

data class GetNodeInfoQuery(val getNodeInput: GetNodeInput) : Query<GetNodeInfoQuery.Data, GetNodeInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
  		override fun valueMap(): Map<String, Any> = mutableMapOf("getNodeInput" to getNodeInput)
  		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.e("getNodeInput", getNodeInput.marshaller()) 
      }
  }
    
    override fun queryDocument(): String = QUERY_DOCUMENT
    
    override fun name(): OperationName = OPERATION_NAME
    
    override fun operationId(): String = OPERATION_ID
    
    override fun variables(): Operation.Variables = variables
    
    /**
     * The wrapped type is Data itself, so data is returned unchanged, null included.
     */
    override fun wrapData(data: Data?) = data
    
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    
    @Throws(IOException::class)
    fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.b(source, this, scalarTypeAdapters)
    
    @Throws(IOException::class)
    fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().t0(byteString), scalarTypeAdapters)
    
    /**
     * Callers without custom scalars get ScalarTypeAdapters.d_4, the same set the no-argument
     * composeRequestBody uses.
     */
    @Throws(IOException::class)
    fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.d_4)
    
    @Throws(IOException::class)
    fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.d_4)
    
    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the full document is
     * always sent.
     */
    fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.a(this, false, true, scalarTypeAdapters)
    
    fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.a(this, false, true, ScalarTypeAdapters.d_4)
    
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    
    data class Data(val getNode: List<GetNode>) : Operation.Data {
    
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.f(RESPONSE_FIELDS[0], getNode) { value, listItemWriter -> value?.forEach { listItemWriter.b(it.marshaller()) } }    
      }
      
      
      companion object {
        /**
         * The argument refers to the variable by the name "getNodeInput", which must equal the key
         * in valueMap and the $getNodeInput name in QUERY_DOCUMENT.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.g.g("getNode", "getNode", mapOf<String, Any>("getNodeInput" to mapOf<String, Any>("kind" to "Variable", "variableName" to "getNodeInput")), false, null))
    
        fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    
        /**
         * Both the list and every item pass through !!, so a null getNode list or a null entry
         * throws NullPointerException rather than producing a partial Data.
         */
        operator fun invoke(reader: ResponseReader): Data = Data(reader.g(RESPONSE_FIELDS[0]) { reader -> reader.b { reader -> GetNode(reader) } }!!.map { it!! })
      }
    }
    
    
    /**
     * The "NodeOutput" default applies only when a GetNode is built directly; invoke always passes
     * the value read from the response.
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
    
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.h(RESPONSE_FIELDS[0], __typename)
          writer.h(RESPONSE_FIELDS[1], id)
          writer.h(RESPONSE_FIELDS[2], name)
          writer.h(RESPONSE_FIELDS[3], icon)
          writer.h(RESPONSE_FIELDS[4], cover)
          writer.h(RESPONSE_FIELDS[5], color)
          writer.h(RESPONSE_FIELDS[6], description)
          // Enums go out as rawValue so that reading the result back through safeValueOf yields
          // the same constant.
          writer.h(RESPONSE_FIELDS[7], type.rawValue)
          writer.b(RESPONSE_FIELDS[8], hideParent)
          writer.h(RESPONSE_FIELDS[9], role?.rawValue)
          writer.h(RESPONSE_FIELDS[10], parentId)
            
      }
      
      
      companion object {
        /**
         * Entries are addressed by position: invoke reads and marshaller writes by the same index,
         * so adding or reordering a field means updating both, and the selection in
         * QUERY_DOCUMENT.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.i("id", "id", null, false, null),
          ResponseField.g.i("name", "name", null, false, null),
          ResponseField.g.i("icon", "icon", null, true, null),
          ResponseField.g.i("cover", "cover", null, true, null),
          ResponseField.g.i("color", "color", null, true, null),
          ResponseField.g.i("description", "description", null, true, null),
          ResponseField.g.d("type", "type", null, false, null),
          ResponseField.g.a("hideParent", "hideParent", null, true, null),
          ResponseField.g.d("role", "role", null, true, null),
          ResponseField.g.i("parentId", "parentId", null, true, null))
    
        fun Mapper(): ResponseFieldMapper<GetNode> = ResponseFieldMapper { invoke(it) }
    
        operator fun invoke(reader: ResponseReader): GetNode {
          // The !! calls match the fields declared with false here (__typename, id, name, type); a
          // response missing any of them throws NullPointerException.
          val __typename = reader.c(RESPONSE_FIELDS[0])!!
          val id = reader.c(RESPONSE_FIELDS[1])!!
          val name = reader.c(RESPONSE_FIELDS[2])!!
          val icon = reader.c(RESPONSE_FIELDS[3])
          val cover = reader.c(RESPONSE_FIELDS[4])
          val color = reader.c(RESPONSE_FIELDS[5])
          val description = reader.c(RESPONSE_FIELDS[6])
          val type = NodeOutputType.safeValueOf(reader.c(RESPONSE_FIELDS[7])!!)
          val hideParent = reader.f(RESPONSE_FIELDS[8])
          // role is optional, so safeValueOf runs only when a value is present and an absent role
          // stays null.
          val role = reader.c(RESPONSE_FIELDS[9])?.let { EntityRole.safeValueOf(it) }
          val parentId = reader.c(RESPONSE_FIELDS[10])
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
      
      const val OPERATION_ID: String = "3ddb3c0be04569d81e781183b5b2b7fc8b079f89d69c2f16bdb4eb366f58d7a6"
      
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.a(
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
      
      val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "getNodeInfo"
      }
    }
  }
