package com.norlavik.android.app.graphql.task

import apollo.Operation
import apollo.OperationName
import apollo.Query
import apollo.ResponseField
import apollointernal.ResponseFieldMapper
import apollointernal.ResponseFieldMarshaller
import apollointernal.ResponseReader
import apollointernal.ResponseWriter
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.graphql.type.TaskflowSystemColumnType

/**
 * The query passes Operation.Variables, so it takes no typed arguments.
 */
class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {

  /**
   * The __typename default is used only when building by hand. Parsed instances always take the
   * value read from the response.
   */
  data class SecondaryField(
    val id: String,
    val name: String,
    val type: ColumnType,
    val sourceTableId: String,
    val syncTableColumnFilterId: String?,
    val access: TaskflowColumnAccessPermission?,
    val typeOptions: Any?,
    val isDefault: Boolean?,
    val __typename: String = "TaskflowTableColumnOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], id)
          writer.writeString(RESPONSE_FIELDS[1], name)
          writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[3], sourceTableId)
          writer.writeString(RESPONSE_FIELDS[4], syncTableColumnFilterId)
          writer.writeString(RESPONSE_FIELDS[5], access?.rawValue)
          // Same cast as in invoke(). The value is written through the custom-type path for
          // TASKFLOWJSONSCALAR, not as a plain string.
          writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, typeOptions)
          writer.writeBoolean(RESPONSE_FIELDS[7], isDefault)
          writer.writeString(RESPONSE_FIELDS[8], __typename)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): SecondaryField = reader.run {
        // Non-nullable fields use !!, so a null in the response throws NullPointerException and
        // this whole object fails to parse.
        val id = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        // The enum is written back as rawValue in marshal(), so a read-then-write round trip keeps
        // the server's string.
        val type = readString(RESPONSE_FIELDS[2])!!.let { ColumnType.safeValueOf(it) }
        val sourceTableId = readString(RESPONSE_FIELDS[3])!!
        val syncTableColumnFilterId = readString(RESPONSE_FIELDS[4])
        val access = readString(RESPONSE_FIELDS[5])?.let { TaskflowColumnAccessPermission.safeValueOf(it) }
        // The cast holds only because entry 6 is built with forCustomType, and readCustomType
        // needs a CustomTypeField. Changing that entry's factory breaks both this line and
        // marshal().
        val typeOptions = readCustomType(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
        val isDefault = readBoolean(RESPONSE_FIELDS[7])
        val __typename = readString(RESPONSE_FIELDS[8])!!
        SecondaryField(
          id = id,
          name = name,
          type = type,
          sourceTableId = sourceTableId,
          syncTableColumnFilterId = syncTableColumnFilterId,
          access = access,
          typeOptions = typeOptions,
          isDefault = isDefault,
          __typename = __typename
        )
      }

      /**
       * Mapper() wraps invoke so a parent reader can build this type.
       */
      fun Mapper(): ResponseFieldMapper<SecondaryField> = ResponseFieldMapper { invoke(it) }

      /**
       * Marshaller and invoke both address these entries by index, so the order here must match
       * both. The fourth argument marks whether the field is nullable; the non-nullable ones are
       * read with !!.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("sourceTableId", "sourceTableId", null, false, null),
        ResponseField.forString("syncTableColumnFilterId", "syncTableColumnFilterId", null, true, null),
        ResponseField.forEnum("access", "access", null, true, null),
        ResponseField.forCustomType("typeOptions", "typeOptions", null, true, CustomType.TASKFLOWJSONSCALAR, null),
        ResponseField.forBoolean("isDefault", "isDefault", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  data class SystemField(
    val id: String,
    val type: TaskflowSystemColumnType,
    val __typename: String = "TaskflowTableSystemColumnOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], id)
          writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): SystemField = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val type = readString(RESPONSE_FIELDS[1])!!.let { TaskflowSystemColumnType.safeValueOf(it) }
        val __typename = readString(RESPONSE_FIELDS[2])!!
        SystemField(
          id = id,
          type = type,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<SystemField> = ResponseFieldMapper { invoke(it) }

      /**
       * Indexes 0 to 2 here are the ones read and written below.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  data class Next(
    val nodeId: String,
    val __typename: String = "TaskflowNodeNext"
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], nodeId)
          writer.writeString(RESPONSE_FIELDS[1], __typename)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Next = reader.run {
        val nodeId = readString(RESPONSE_FIELDS[0])!!
        val __typename = readString(RESPONSE_FIELDS[1])!!
        Next(
          nodeId = nodeId,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Next> = ResponseFieldMapper { invoke(it) }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("nodeId", "nodeId", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    fun getOPERATION_NAME(): OperationName = OPERATION_NAME

    fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT
  }
}
