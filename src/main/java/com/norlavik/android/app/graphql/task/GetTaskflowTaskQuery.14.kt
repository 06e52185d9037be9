package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.StartTimeInputType
import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import i2.Operation
import i2.Query
import i2.ResponseField
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader

class GetTaskflowTaskQuery(
  val nodeId: String
) : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {
  
  /**
   * The __typename default applies only to direct construction, because invoke always passes the
   * value read from the response.
   */
  data class BackupAssignee1(
    val id: String,
    val __typename: String = "TaskflowUser"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(
            RESPONSE_FIELDS[0],
            id)
          writer.writeString(
            RESPONSE_FIELDS[1],
            __typename)
      }
    }
    
    companion object {
      /**
       * Indexes into this array are shared by marshaller and invoke, so reordering entries means
       * changing both to match.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.i("id", "id", null, false, null),
          ResponseField.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BackupAssignee1 {
        return BackupAssignee1(
          reader.c(RESPONSE_FIELDS[0])!!,
          reader.c(RESPONSE_FIELDS[1])!!
        )
      }

      /**
       * Mapper only delegates to invoke, so both paths build identical objects.
       */
      fun Mapper(): ResponseFieldMapper<BackupAssignee1> {
        return object : ResponseFieldMapper<BackupAssignee1> {
          override fun map(reader: ResponseReader): BackupAssignee1 {
            return invoke(
              reader
            )
          }
        }
      }
    }
  }
  
  data class Field2(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(
            RESPONSE_FIELDS[0],
            id)
          // Each permission is written as its rawValue. If the list is null, the lambda writes no
          // items.
          writer.writeList(
            RESPONSE_FIELDS[1],
            access, { value, listItemWriter ->
              value?.forEach { listItemWriter.writeString(it.rawValue) }
            })
          writer.writeBoolean(
            RESPONSE_FIELDS[2],
            required)
          writer.writeString(
            RESPONSE_FIELDS[3],
            __typename)
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.i("id", "id", null, false, null),
          ResponseField.g("access", "access", null, false, null),
          ResponseField.a("required", "required", null, false, null),
          ResponseField.i("__typename", "__typename", null, false, null)
      )

      /**
       * A null access list, or a null string inside it, throws NullPointerException. An empty list
       * yields an empty access list.
       */
      operator fun invoke(reader: ResponseReader): Field2 {
        return Field2(
          reader.c(RESPONSE_FIELDS[0])!!,
          reader.readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]){ reader ->
              TaskflowNodeFieldPermission.safeValueOf(reader.readString()!!)
            }!!.map { it!! },
          reader.f(RESPONSE_FIELDS[2])!!,
          reader.c(RESPONSE_FIELDS[3])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Field2> {
        return object : ResponseFieldMapper<Field2> {
          override fun map(reader: ResponseReader): Field2 {
            return invoke(
              reader
            )
          }
        }
      }
    }
  }
  
  data class StartTime1(
    val type: StartTimeInputType,
    val referenceId: String?,
    val __typename: String = "StartTime"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(
            RESPONSE_FIELDS[0],
            type.rawValue)
          // referenceId may be null and is passed to the writer unchanged.
          writer.writeString(
            RESPONSE_FIELDS[1],
            referenceId)
          writer.writeString(
            RESPONSE_FIELDS[2],
            __typename)
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.d("type", "type", null, false, null),
          ResponseField.i("referenceId", "referenceId", null, true, null),
          ResponseField.i("__typename", "__typename", null, false, null)
      )

      /**
       * referenceId is the only field read without !!, so a missing value stays null. Every other
       * missing field throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): StartTime1 {
        return StartTime1(
          StartTimeInputType.safeValueOf(reader.c(RESPONSE_FIELDS[0])!!),
          reader.c(RESPONSE_FIELDS[1]),
          reader.c(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<StartTime1> {
        return object : ResponseFieldMapper<StartTime1> {
          override fun map(reader: ResponseReader): StartTime1 {
            return invoke(
              reader
            )
          }
        }
      }
    }
  }
}
