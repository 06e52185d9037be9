package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.ExpirationDurationType
import com.norlavik.android.app.graphql.type.TaskflowNodeExpirationUnit
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import i2.Operation
import i2.Query
import i2.ResponseField
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader

class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {
  data class Duration1(
    val type: ExpirationDurationType,
    val unit: TaskflowNodeExpirationUnit,
    val unitDuration: Int,
    val hour: Int,
    val minute: Int,
    val second: Int?,
    val __typename: String = "TaskflowNodeExpirationDuration"
  ) {
    /**
     * Writes fields in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[1], unit.rawValue)
      writer.writeInt(RESPONSE_FIELDS[2], unitDuration)
      writer.writeInt(RESPONSE_FIELDS[3], hour)
      writer.writeInt(RESPONSE_FIELDS[4], minute)
      // A null second is written as null.
      writer.writeInt(RESPONSE_FIELDS[5], second)
      writer.writeString(RESPONSE_FIELDS[6], __typename)
    }

    companion object {
      /**
       * Index order here is the contract for both invoke and marshaller; inserting or reordering
       * an entry shifts every RESPONSE_FIELDS[n] lookup below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val builder = ResponseField.Companion
        arrayOf(
          builder.forEnum("type", "type", null, false, null),
          builder.forEnum("unit", "unit", null, false, null),
          builder.forInt("unitDuration", "unitDuration", null, false, null),
          builder.forInt("hour", "hour", null, false, null),
          builder.forInt("minute", "minute", null, false, null),
          builder.forInt("second", "second", null, true, null),
          builder.forString("__typename", "__typename", null, false, null)
        )
      }

      operator fun invoke(reader: ResponseReader): Duration1 {
        // Each !! throws if a non-null field is missing from the response, so a partially filled
        // Duration1 is never built.
        val type = ExpirationDurationType.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!)
        val unit = TaskflowNodeExpirationUnit.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val unitDuration = reader.readInt(RESPONSE_FIELDS[2])!!
        val hour = reader.readInt(RESPONSE_FIELDS[3])!!
        val minute = reader.readInt(RESPONSE_FIELDS[4])!!
        // second is the only field declared nullable (the true flag above), so a missing value
        // stays null instead of throwing.
        val second = reader.readInt(RESPONSE_FIELDS[5])
        val __typename = reader.readString(RESPONSE_FIELDS[6])!!
        return Duration1(type, unit, unitDuration, hour, minute, second, __typename)
      }

      /**
       * Wraps invoke so it can be passed where a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Duration1> = ResponseFieldMapper.invoke { reader ->
        Duration1.invoke(reader)
      }
    }
  }

  // Common type of the possible assignee fragments of a receiver node.
  interface ReceiverTaskflowNodeAssignee {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The __typename default only applies when built by hand; invoke always takes the value from the
   * response.
   */
  data class AsTaskflowSubject1(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType
  ) : ReceiverTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], subjectId)
      writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
    }

    companion object {
      /**
       * Same ordering rule as in Duration1: indices 0 to 2 are shared by marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val builder = ResponseField.Companion
        arrayOf(
          builder.forString("__typename", "__typename", null, false, null),
          builder.forString("subjectId", "subjectId", null, false, null),
          builder.forEnum("subjectType", "subjectType", null, false, null)
        )
      }

      operator fun invoke(reader: ResponseReader): AsTaskflowSubject1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val subjectId = reader.readString(RESPONSE_FIELDS[1])!!
        // subjectType travels as the enum's raw string and is converted back here.
        val subjectType = TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        return AsTaskflowSubject1(__typename, subjectId, subjectType)
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowSubject1> = ResponseFieldMapper.invoke { reader ->
        AsTaskflowSubject1.invoke(reader)
      }
    }
  }

  /**
   * As with AsTaskflowSubject1, invoke overrides the __typename default with the response value.
   */
  data class AsTaskflowNodeMemberColumn1(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String
  ) : ReceiverTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], columnId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val builder = ResponseField.Companion
        arrayOf(
          builder.forString("__typename", "__typename", null, false, null),
          builder.forString("columnId", "columnId", null, false, null)
        )
      }

      operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val columnId = reader.readString(RESPONSE_FIELDS[1])!!
        return AsTaskflowNodeMemberColumn1(__typename, columnId)
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn1> =
          ResponseFieldMapper.invoke { reader ->
        AsTaskflowNodeMemberColumn1.invoke(reader)
      }
    }
  }
}
