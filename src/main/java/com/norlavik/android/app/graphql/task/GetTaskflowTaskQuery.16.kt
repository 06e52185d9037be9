package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

// Excerpt: this file shows part of the GetTaskflowTaskQuery class. It covers the
// nested response types (the assignee interface, the member column, the receiver
// and the notification), each with its response fields, marshaller, mapper and reader.
// Members used here but declared elsewhere in the class:
// companion object (OPERATION_NAME, QUERY_DOCUMENT)
// class Data
// class Duration3
// class AsTaskflowSubject3 : ReceiverTaskflowNodeAssignee1
class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {
  /**
   * Shared type for the assignee variants, so each one can be written back through its own
   * marshaller.
   */
  public interface ReceiverTaskflowNodeAssignee1 {
    public fun marshaller(): ResponseFieldMarshaller
  }

  public data class AsTaskflowNodeMemberColumn3(
    public val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String
  ) : ReceiverTaskflowNodeAssignee1 {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], columnId)
    }

    public companion object {
      /**
       * Order matters: invoke and marshaller address these entries by index, so reordering the
       * array would pair values with the wrong field names.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("columnId", "columnId", null, false,
          null))

      /**
       * Maps the reader's current element into [AsTaskflowNodeMemberColumn3].
       */
      public fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn3> = ResponseFieldMapper {
        AsTaskflowNodeMemberColumn3(it)
      }

      public operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val columnId = reader.readString(RESPONSE_FIELDS[1])
        // Both fields are declared non-optional, so a missing value throws a NullPointerException
        // here instead of building a partial object.
        return AsTaskflowNodeMemberColumn3(__typename = __typename!!,
            columnId = columnId!!)
      }
    }
  }

  public data class Receiver1(
    public val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject3: AsTaskflowSubject3?,
    val asTaskflowNodeMemberColumn3: AsTaskflowNodeMemberColumn3?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes whichever variant was read; a null marshaller for the absent variant adds nothing.
      writer.writeFragment(asTaskflowSubject3?.marshaller())
      writer.writeFragment(asTaskflowNodeMemberColumn3?.marshaller())
    }

    public companion object {
      /**
       * Both fragment entries key on the same __typename, but each type condition matches a
       * different type name, so at most one of the two variants is non-null after reading.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forFragment("__typename",
          "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))),
          ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn")))))

      /**
       * Maps the reader's current element into [Receiver1].
       */
      public fun Mapper(): ResponseFieldMapper<Receiver1> = ResponseFieldMapper {
        Receiver1(it)
      }

      public operator fun invoke(reader: ResponseReader): Receiver1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val asTaskflowSubject3 = reader.readFragment<AsTaskflowSubject3>(RESPONSE_FIELDS[1]) { reader ->
          AsTaskflowSubject3(reader)
        }
        val asTaskflowNodeMemberColumn3 = reader.readFragment<AsTaskflowNodeMemberColumn3>(RESPONSE_FIELDS[2]) { reader ->
          AsTaskflowNodeMemberColumn3(reader)
        }
        // Only __typename must be present; both variants stay null when the type matches neither
        // condition.
        return Receiver1(__typename = __typename!!, asTaskflowSubject3 = asTaskflowSubject3,
            asTaskflowNodeMemberColumn3 = asTaskflowNodeMemberColumn3)
      }
    }
  }

  public data class Notification1(
    val id: String,
    val duration: Duration3,
    val receivers: List<Receiver1>,
    val content: String,
    public val __typename: String = "NodeExpirationNotification"
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeObject(RESPONSE_FIELDS[1], duration.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], receivers, { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
      })
      writer.writeString(RESPONSE_FIELDS[3], content)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("id", "id", null,
          false, null), ResponseField.forObject("duration", "duration", null, false, null),
          ResponseField.forList("receivers", "receivers", null, false, null),
          ResponseField.forString("content", "content", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Maps the reader's current element into [Notification1].
       */
      public fun Mapper(): ResponseFieldMapper<Notification1> = ResponseFieldMapper {
        Notification1(it)
      }

      public operator fun invoke(reader: ResponseReader): Notification1 {
        val id = reader.readString(RESPONSE_FIELDS[0])
        val duration = reader.readObject<Duration3>(RESPONSE_FIELDS[1]) { reader ->
          Duration3(reader)
        }
        // A null list or any null element throws here; an empty list stays empty.
        val receivers = reader.readList<Receiver1>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Receiver1> { reader ->
            Receiver1(reader)
          }
        }!!.map { it!! }
        val content = reader.readString(RESPONSE_FIELDS[3])
        val __typename = reader.readString(RESPONSE_FIELDS[4])
        // Every field is required; a missing id, duration, content or __typename throws a
        // NullPointerException here.
        return Notification1(id = id!!, duration = duration!!, receivers = receivers, content =
            content!!, __typename = __typename!!)
      }
    }
  }
}
