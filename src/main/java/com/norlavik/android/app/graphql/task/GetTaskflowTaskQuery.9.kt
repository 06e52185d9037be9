package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.norlavik.android.app.graphql.type.ExpirationDurationType
import com.norlavik.android.app.graphql.type.StartTimeInputType
import com.norlavik.android.app.graphql.type.TaskflowNodeExpirationUnit
import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission

class GetTaskflowTaskQuery(

) : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {

  /**
   * __typename defaults to the schema type name, so an instance built in code matches one read
   * from a response.
   */
  data class BackupAssignee(
    val id: String,
    val __typename: String = "TaskflowUser"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], id)
          writer.writeString(RESPONSE_FIELDS[1], __typename)
        }
      }
    }

    companion object {
      /**
       * Order is fixed. marshaller and invoke look fields up by position, so reordering or
       * inserting an entry shifts every RESPONSE_FIELDS[n] in this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val fieldFactory = ResponseField.Companion
        arrayOf(
            fieldFactory.forString("id", "id", null, false, null), 
            fieldFactory.forString("__typename", "__typename", null, false, null)
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper so it can be passed where the reader expects a
       * mapper object.
       */
      fun Mapper(): ResponseFieldMapper<BackupAssignee> = ResponseFieldMapper.invoke { invoke(it) }

      operator fun invoke(reader: ResponseReader): BackupAssignee {
        // These fields are declared non-optional, so a null or missing value throws
        // NullPointerException here instead of producing a partial object.
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return BackupAssignee(id, __typename)
      }
    }
  }

  data class Field1(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], id)
          // Enum values go out as their rawValue strings, the same form invoke reads back through
          // safeValueOf.
          writer.writeList(RESPONSE_FIELDS[1], access) { values, listItemWriter ->
            values?.forEach { listItemWriter.writeString(it.rawValue) }
          }
          writer.writeBoolean(RESPONSE_FIELDS[2], required)
          writer.writeString(RESPONSE_FIELDS[3], __typename)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val fieldFactory = ResponseField.Companion
        arrayOf(
            fieldFactory.forString("id", "id", null, false, null), 
            fieldFactory.forList("access", "access", null, false, null), 
            fieldFactory.forBoolean("required", "required", null, false, null), 
            fieldFactory.forString("__typename", "__typename", null, false, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<Field1> = ResponseFieldMapper.invoke { invoke(it) }

      operator fun invoke(reader: ResponseReader): Field1 {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // Both the list and each element are required. The outer !! and map { it!! } throw on a
        // null list or a null item, so access always holds non-null elements, possibly none.
        val access = reader.readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]) { itemReader ->
          TaskflowNodeFieldPermission.safeValueOf(itemReader.readString())
        }!!.map { it!! }
        val required = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return Field1(id, access, required, __typename)
      }
    }
  }

  data class StartTime(
    val type: StartTimeInputType,
    val referenceId: String?,
    val __typename: String = "StartTime"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // type is declared with forEnum but written as a string through rawValue, matching how
          // invoke reads it with readString.
          writer.writeString(RESPONSE_FIELDS[0], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[1], referenceId)
          writer.writeString(RESPONSE_FIELDS[2], __typename)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val fieldFactory = ResponseField.Companion
        arrayOf(
            fieldFactory.forEnum("type", "type", null, false, null), 
            fieldFactory.forString("referenceId", "referenceId", null, true, null), 
            fieldFactory.forString("__typename", "__typename", null, false, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<StartTime> = ResponseFieldMapper.invoke { invoke(it) }

      operator fun invoke(reader: ResponseReader): StartTime {
        val typeCompanion = StartTimeInputType.Companion
        val type = typeCompanion.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!)
        // referenceId is the only optional field here (the true flag in its forString entry), so
        // it is read without !! and may be null.
        val referenceId = reader.readString(RESPONSE_FIELDS[1])
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return StartTime(type, referenceId, __typename)
      }
    }
  }

  data class Duration(
    val type: ExpirationDurationType,
    val unit: TaskflowNodeExpirationUnit,
    val unitDuration: Int,
    val hour: Int,
    val minute: Int,
    val second: Int?,
    val __typename: String = "TaskflowNodeExpirationDuration"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[1], unit.rawValue)
          writer.writeInt(RESPONSE_FIELDS[2], unitDuration)
          writer.writeInt(RESPONSE_FIELDS[3], hour)
          writer.writeInt(RESPONSE_FIELDS[4], minute)
          // second may be null and is written as such. unitDuration, hour and minute are always
          // present.
          writer.writeInt(RESPONSE_FIELDS[5], second)
          writer.writeString(RESPONSE_FIELDS[6], __typename)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val fieldFactory = ResponseField.Companion
        // Seven entries, indexed 0 to 6 by the marshaller and invoke below. second at index 5 is
        // the only optional one.
        arrayOf(
            fieldFactory.forEnum("type", "type", null, false, null), 
            fieldFactory.forEnum("unit", "unit", null, false, null), 
            fieldFactory.forInt("unitDuration", "unitDuration", null, false, null), 
            fieldFactory.forInt("hour", "hour", null, false, null), 
            fieldFactory.forInt("minute", "minute", null, false, null), 
            fieldFactory.forInt("second", "second", null, true, null), 
            fieldFactory.forString("__typename", "__typename", null, false, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<Duration> = ResponseFieldMapper.invoke { invoke(it) }

      operator fun invoke(reader: ResponseReader): Duration {
        val typeCompanion = ExpirationDurationType.Companion
        val type = typeCompanion.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!)
        val unitCompanion = TaskflowNodeExpirationUnit.Companion
        val unit = unitCompanion.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val unitDuration = reader.readInt(RESPONSE_FIELDS[2])!!
        val hour = reader.readInt(RESPONSE_FIELDS[3])!!
        val minute = reader.readInt(RESPONSE_FIELDS[4])!!
        // A missing second stays null, while a missing hour or minute throws.
        val second = reader.readInt(RESPONSE_FIELDS[5])
        val __typename = reader.readString(RESPONSE_FIELDS[6])!!
        return Duration(type, unit, unitDuration, hour, minute, second, __typename)
      }
    }
  }
}
