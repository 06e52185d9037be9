package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Takes no variables and reads the current taskflow task, which is either an approval task or an
 * execution task, told apart by __typename.
 */
class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {
  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTaskflowTask"
    }

    /**
     * Field names in this text must match the RESPONSE_FIELDS keys below; if they drift, the
     * reader finds no value and the required reads throw.
     */
    val QUERY_DOCUMENT: String = "query GetTaskflowTask {\n  " +
        "currentTaskflowTask {\n    " +
        "__typename\n    " +
        "... on ApproveTaskflowTask {\n      " +
        "parentNode {\n        " +
        "__typename\n        " +
        "id\n        " +
        "expirationNotificationConfig {\n          " +
        "__typename\n          " +
        "duration {\n            months\n            weeks\n            days\n            hours\n            minutes\n          }\n          " +
        "notifications {\n            id\n            duration {\n              months\n              weeks\n              days\n              hours\n              minutes\n            }\n            receivers {\n              ...on TaskflowSubject {\n                __typename\n              }\n              ...on TaskflowNodeMemberColumn {\n                __typename\n              }\n            }\n            content\n            __typename\n          }\n          " +
        "postProcess {\n            __typename\n            autoPass\n            deny {\n              comment\n              nodeId\n              __typename\n            }\n          }\n        }\n      }\n    }\n    ... on ExecuteTaskflowTask {\n      id\n      data\n      snapshot\n      tableId\n      parentNode {\n        __typename\n        id\n        parentId\n      }\n    }\n  }\n}"
  }

  /**
   * A notification receiver, read as one of its type-conditioned fragments.
   */
  data class Receiver(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject1: AsTaskflowSubject1?,
    val asTaskflowNodeMemberColumn1: AsTaskflowNodeMemberColumn1?
  ) {
    /**
     * Writes in RESPONSE_FIELDS order. A null fragment contributes nothing, so only the matching
     * type's fields are written.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeFragment(asTaskflowSubject1?.marshaller())
          writer.writeFragment(asTaskflowNodeMemberColumn1?.marshaller())
      }
    }

    companion object {
      /**
       * All three entries read the "__typename" key. The type conditions choose which fragment is
       * parsed, and since they name different types, at most one fragment is non-null per
       * receiver.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))), 
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn"))))
      )

      operator fun invoke(reader: ResponseReader): Receiver {
        // __typename is required; a missing value throws NullPointerException instead of falling
        // back to the default.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Stays null unless __typename is "TaskflowSubject".
        val asTaskflowSubject1 = reader.readFragment<AsTaskflowSubject1>(RESPONSE_FIELDS[1]) { reader ->
          AsTaskflowSubject1.invoke(reader)
        }
        // Stays null unless __typename is "TaskflowNodeMemberColumn".
        val asTaskflowNodeMemberColumn1 = reader.readFragment<AsTaskflowNodeMemberColumn1>(RESPONSE_FIELDS[2]) { reader ->
          AsTaskflowNodeMemberColumn1.invoke(reader)
        }
        return Receiver(
          __typename,
          asTaskflowSubject1,
          asTaskflowNodeMemberColumn1
        )
      }

      fun Mapper(): ResponseFieldMapper<Receiver> {
        return ResponseFieldMapper.invoke { reader ->
          Receiver.invoke(reader)
        }
      }
    }
  }

  /**
   * 节点过期提醒消息定义
   */
  data class Notification(
    val id: String,
    val duration: Duration1,
    val receivers: List<Receiver>,
    val content: String,
    val __typename: String = "NodeExpirationNotification"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], id)
          writer.writeObject(RESPONSE_FIELDS[1], duration.marshaller())
          writer.writeList(RESPONSE_FIELDS[2], receivers) { value, listItemWriter ->
              value?.forEach { item ->
                  listItemWriter.writeObject(item.marshaller())
              }
          }
          writer.writeString(RESPONSE_FIELDS[3], content)
          writer.writeString(RESPONSE_FIELDS[4], __typename)
      }
    }

    companion object {
      /**
       * Both invoke and marshaller address these entries by index, so any reordering must update
       * all three places.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null), 
        ResponseField.forObject("duration", "duration", null, false, null), 
        ResponseField.forList("receivers", "receivers", null, false, null), 
        ResponseField.forString("content", "content", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Notification {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val duration = reader.readObject<Duration1>(RESPONSE_FIELDS[1]) { reader ->
          Duration1.invoke(reader)
        }!!
        // Both a null list and a null element throw here, so an empty list is the only valid way
        // to have no receivers.
        val receivers = reader.readList<Receiver>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Receiver> { reader ->
            Receiver.invoke(reader)
          }
        }!!.map { it!! }
        val content = reader.readString(RESPONSE_FIELDS[3])!!
        val __typename = reader.readString(RESPONSE_FIELDS[4])!!
        return Notification(
          id,
          duration,
          receivers,
          content,
          __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Notification> {
        return ResponseFieldMapper.invoke { reader ->
          Notification.invoke(reader)
        }
      }
    }
  }

  /**
   * 直接拒绝审批
   */
  data class Deny(
    val comment: String?,
    val nodeId: String,
    val __typename: String = "ApproveTaskflowTaskActionDeny"
  ) {
    /**
     * comment may be written as null; nodeId and __typename never are.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], comment)
          writer.writeString(RESPONSE_FIELDS[1], nodeId)
          writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "comment", "comment", null, true, null
        ), 
        ResponseField.forString(
          "nodeId", "nodeId", null, false, null
        ), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Deny {
        // Only comment is nullable; a missing value stays null instead of throwing.
        val comment = reader.readString(RESPONSE_FIELDS[0])
        val nodeId = reader.readString(RESPONSE_FIELDS[1])!!
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return Deny(
          comment,
          nodeId,
          __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Deny> {
        return ResponseFieldMapper.invoke { reader ->
          Deny.invoke(reader)
        }
      }
    }
  }

  /**
   * 自定义逻辑
   */
  data class PostProcess(
    val autoPass: Boolean,
    val deny: Deny?,
    val __typename: String = "NodeExpirationPostProcess"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
          writer.writeBoolean(RESPONSE_FIELDS[0], autoPass)
          // A null deny is written as a null object, which the nullable "deny" field allows.
          writer.writeObject(RESPONSE_FIELDS[1], deny?.marshaller())
          writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
          "autoPass", "autoPass", null, false, null
        ), 
        ResponseField.forObject(
          "deny", "deny", null, true, null
        ), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PostProcess {
        // autoPass is required; a null value throws rather than being treated as false.
        val autoPass = reader.readBoolean(RESPONSE_FIELDS[0])!!
        val deny = reader.readObject<Deny>(RESPONSE_FIELDS[1]) { reader ->
          Deny.invoke(reader)
        }
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return PostProcess(
          autoPass,
          deny,
          __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<PostProcess> {
        return ResponseFieldMapper.invoke { reader ->
          PostProcess.invoke(reader)
        }
      }
    }
  }
}
