/*
 * Defines a GraphQL query that fetches permissions for nodes described by one
 * GetNodesPermissionsInput variable, and maps the JSON reply into nested immutable data classes.
 * The query object gives Apollo its document text, operation id, name and variables for building
 * the request body. Replies go through SimpleOperationResponseParser into Data.invoke, which
 * builds GetNodesPermission, then Permission, Role, Effect, DataAccess and EditAllow in turn. Each
 * nested class pairs a private RESPONSE_FIELDS array with an invoke reader and a marshaller
 * writer, and both index that array in the same order. Fields read with !! make parsing throw when
 * the reply holds null there.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.GetNodesPermissionsInput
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
 * The input is the only constructor property, so the data-class equals, hashCode, copy and
 * toString cover only the input and not the variables object below.
 */
data class GetNodesPermissionsQuery(
  val getNodesPermissionsInput: GetNodesPermissionsInput
) : Query<GetNodesPermissionsQuery.Data, GetNodesPermissionsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, keyed by the same name as the $getNodesPermissionsInput
    // variable in QUERY_DOCUMENT, so renaming one side without the other stops the value from
    // binding.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["getNodesPermissionsInput"] = getNodesPermissionsInput
      return result
    }

    // The input is written as a nested object through its own marshaller, under the same key that
    // valueMap uses.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeObject("getNodesPermissionsInput", getNodesPermissionsInput.marshaller())
    }
  }

  override fun operationId(): String =
      OPERATION_ID

  override fun queryDocument(): String =
      QUERY_DOCUMENT

  /**
   * The query's data type and wrapped type are both Data, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? =
      data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The root of the parsing chain: every reader the parser hands over goes to Data.invoke, which
   * recurses into the nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  /**
   * Passes this query to the parser so the reply is mapped through its responseFieldMapper, with
   * the given adapters used for custom scalars such as Effect.actions.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The byte-string overloads delegate to the source overloads, and overloads without adapters
   * fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The two flags are passed to OperationRequestBodyComposer unchanged.
   */
  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Uses autoPersist false and withQueryDocument true, so the request carries the full minified
   * document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the reply; getNodesPermissions is non-null and so are all its elements.
   */
  data class Data(
    val getNodesPermissions: List<GetNodesPermission>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Each element is written through its own marshaller; a null list writes no items.
      it.writeList(RESPONSE_FIELDS[0], getNodesPermissions) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
    }

    companion object {
      /**
       * The argument map marks getNodesPermissionsInput as a Variable reference, so its value
       * comes from the variables object and not from a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("getNodesPermissions", "getNodesPermissions", mapOf<String, Any?>("getNodesPermissionsInput" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "getNodesPermissionsInput")), false, null)
          )

      /**
       * Both the list and each element are forced with !!, so a reply such as [{...}, null] throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val getNodesPermissions = readList(RESPONSE_FIELDS[0]) {
          it.readObject { reader ->
            GetNodesPermission(reader)
          }
        }!!.map { it!! }
        Data(
          getNodesPermissions = getNodesPermissions
        )
      }

      /**
       * Gives the same result as invoke, wrapped as a ResponseFieldMapper for callers that need
       * one.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default applies only when the class is built by hand; invoke always passes the
   * value read from the reply.
   */
  data class GetNodesPermission(
    val nodeId: String,
    val permission: Permission,
    val __typename: String = "GetNodesPermissionsOutput"
  ) {
    /**
     * The write order and indices match RESPONSE_FIELDS and the invoke below; reordering one
     * without the other pairs values with the wrong field descriptors.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], nodeId)
      it.writeObject(RESPONSE_FIELDS[1], permission.marshaller())
      it.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("nodeId", "nodeId", null, false, null),
          ResponseField.forObject("permission", "permission", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * nodeId, permission and __typename are all required, so a null in any of them makes this
       * reader throw.
       */
      operator fun invoke(reader: ResponseReader): GetNodesPermission = reader.run {
        val nodeId = readString(RESPONSE_FIELDS[0])!!
        val permission = readObject(RESPONSE_FIELDS[1]){ reader -> Permission(reader) }!!
        val __typename = readString(RESPONSE_FIELDS[2])!!
        GetNodesPermission(
          nodeId = nodeId,
          permission = permission,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<GetNodesPermission> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * roles is non-null, but its entries may be null.
   */
  data class Permission(
    val roles: List<Role?>,
    val effect: Effect?,
    val __typename: String = "Permissions"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null role is passed on as a null object marshaller, so it stays in its slot in the
      // output list.
      it.writeList(RESPONSE_FIELDS[0], roles) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller()) } }
      it.writeObject(RESPONSE_FIELDS[1], effect?.marshaller())
      it.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("roles", "roles", null, false, null),
          ResponseField.forObject("effect", "effect", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Permission = reader.run {
        // Only the list itself is forced non-null, so a reply of [null, {...}] yields a list of
        // size 2 whose first entry is null.
        val roles = readList(RESPONSE_FIELDS[0]) {
          it.readObject { reader ->
            Role(reader)
          }
        }!!
        // effect is nullable in both the descriptor and the reader, so an absent effect gives null
        // instead of an exception.
        val effect = readObject(RESPONSE_FIELDS[1]){ reader -> Effect(reader) }
        val __typename = readString(RESPONSE_FIELDS[2])!!
        Permission(
          roles = roles,
          effect = effect,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Permission> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * actions is a custom scalar held as Any?, and the adapter for CustomType.ACTIONEFFECTS decides
   * its runtime type.
   */
  data class Effect(
    val actions: Any?,
    val dataAccess: DataAccess?,
    val __typename: String = "Effect"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Only the first field is built with ResponseField.b and CustomType.ACTIONEFFECTS, so it alone is cast
      // to ResponseField.CustomTypeField here and at line 195; changing how that field is built makes the cast throw
      // ClassCastException.
      it.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, actions)
      it.writeObject(RESPONSE_FIELDS[1], dataAccess?.marshaller())
      it.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forCustomType("actions", "actions", null, true, CustomType.ACTIONEFFECTS, null),
          ResponseField.forObject("dataAccess", "dataAccess", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Effect = reader.run {
        // The value is read through the adapter that the ScalarTypeAdapters passed to parse supply
        // for CustomType.ACTIONEFFECTS, and the result is kept nullable.
        val actions = readCustomType<Any>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)
        val dataAccess = readObject(RESPONSE_FIELDS[1]){ reader -> DataAccess(reader) }
        val __typename = readString(RESPONSE_FIELDS[2])!!
        Effect(
          actions = actions,
          dataAccess = dataAccess,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Effect> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Only description is nullable; id, name and __typename are forced in invoke.
   */
  data class Role(
    val id: String,
    val name: String,
    val description: String?,
    val __typename: String = "RoleBrief"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], id)
      it.writeString(RESPONSE_FIELDS[1], name)
      it.writeString(RESPONSE_FIELDS[2], description)
      it.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * The field reads follow the RESPONSE_FIELDS order, with description as the one field read
       * without !!.
       */
      operator fun invoke(reader: ResponseReader): Role = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val description = readString(RESPONSE_FIELDS[2])
        val __typename = readString(RESPONSE_FIELDS[3])!!
        Role(
          id = id,
          name = name,
          description = description,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Role> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Every field except __typename is optional, so a rule with no data-access limits parses as all
   * nulls.
   */
  data class DataAccess(
    val editAllow: EditAllow?,
    val partialRead: Boolean?,
    val columnAllow: List<String>?,
    val __typename: String = "DataAccessRule"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], editAllow?.marshaller())
      it.writeBoolean(RESPONSE_FIELDS[1], partialRead)
      it.writeList(RESPONSE_FIELDS[2], columnAllow) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeString(value) } }
      it.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("editAllow", "editAllow", null, true, null),
          ResponseField.forBoolean("partialRead", "partialRead", null, true, null),
          ResponseField.forList("columnAllow", "columnAllow", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): DataAccess = reader.run {
        val editAllow = readObject(RESPONSE_FIELDS[0]){ reader -> EditAllow(reader) }
        val partialRead = readBoolean(RESPONSE_FIELDS[1])
        // A missing columnAllow stays null, but each entry is forced, so ["a", null] throws while
        // a missing list does not.
        val columnAllow = readList(RESPONSE_FIELDS[2]) {
          it.readString()
        }?.map { it!! }
        val __typename = readString(RESPONSE_FIELDS[3])!!
        DataAccess(
          editAllow = editAllow,
          partialRead = partialRead,
          columnAllow = columnAllow,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<DataAccess> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same nullability pattern as DataAccess: both fields are optional, and list entries must be
   * non-null when the list is present.
   */
  data class EditAllow(
    val createdByMe: Boolean?,
    val collabColumns: List<String>?,
    val __typename: String = "RowEditCondition"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeBoolean(RESPONSE_FIELDS[0], createdByMe)
      it.writeList(RESPONSE_FIELDS[1], collabColumns) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeString(value) } }
      it.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("createdByMe", "createdByMe", null, true, null),
          ResponseField.forList("collabColumns", "collabColumns", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): EditAllow = reader.run {
        val createdByMe = readBoolean(RESPONSE_FIELDS[0])
        // Mapping the list with !! turns List<String?> into List<String>, so an empty list stays
        // empty and a null entry throws.
        val collabColumns = readList(RESPONSE_FIELDS[1]) {
          it.readString()
        }?.map { it!! }
        val __typename = readString(RESPONSE_FIELDS[2])!!
        EditAllow(
          createdByMe = createdByMe,
          collabColumns = collabColumns,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<EditAllow> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "10034bf389517bbfb4bf0ac986bae7724ddf52cd3bd387437a8ffea4454abfb8"

    /**
     * trimMargin strips the leading "|" markers, ${'$'} emits a literal dollar sign because Kotlin
     * raw strings would otherwise interpolate it, and the minifier then compacts the text; the
     * field names in the selection set must match the RESPONSE_FIELDS names in the classes above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetNodesPermissionsQuery(${'$'}getNodesPermissionsInput: GetNodesPermissionsInput!) {
        |  getNodesPermissions(getNodesPermissionsInput: ${'$'}getNodesPermissionsInput) {
        |    nodeId
        |    permission {
        |      roles {
        |        id
        |        name
        |        description
        |        __typename
        |      }
        |      effect {
        |        actions
        |        dataAccess {
        |          editAllow {
        |            createdByMe
        |            collabColumns
        |            __typename
        |          }
        |          partialRead
        |          columnAllow
        |          __typename
        |        }
        |        __typename
        |      }
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        """.`trimMargin`()
    )

    /**
     * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetNodesPermissionsQuery"
    }
  }
}
