/*
 * Converts a GraphQL fragment describing a task-center task between Apollo response data and
 * Kotlin data classes, in both directions. Parsing enters through the companion `invoke`, which
 * reads top-level fields by index and hands the nested `state` and `source` objects to the `State`
 * and `Source` readers. Serialising goes through `marshaller`, which writes the same indexes back.
 * Each class's `RESPONSE_FIELDS` array is the one index table both directions share, so its order
 * must match `FRAGMENT_DEFINITION`, the readers and the marshallers.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskCenterTaskStatus
import com.norlavik.android.app.graphql.type.TaskCenterTaskType
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Non-null properties correspond to fields declared non-optional in `RESPONSE_FIELDS`, while
 * nullable ones correspond to optional fields.
 */
data class TaskflowTaskCenterTask(
  val id: String,
  val subject: String,
  val type: TaskCenterTaskType,
  val status: TaskCenterTaskStatus,
  val state: State,
  val source: Source?,
  val createdAt: String,
  val completedAt: String?,
  val expiredAt: String?,
  val __typename: String = "TaskflowTaskCenterTask"
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], id)
    writer.writeString(RESPONSE_FIELDS[1], subject)
    // Enums travel as their `rawValue` strings, and the reader turns them back with `safeValueOf`.
    writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
    writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
    writer.writeObject(RESPONSE_FIELDS[4], state.marshaller())
    // When `source` is null, a null marshaller is passed, so the field is written as null.
    writer.writeObject(RESPONSE_FIELDS[5], source?.marshaller())
    writer.writeString(RESPONSE_FIELDS[6], createdAt)
    writer.writeString(RESPONSE_FIELDS[7], completedAt)
    writer.writeString(RESPONSE_FIELDS[8], expiredAt)
    writer.writeString(RESPONSE_FIELDS[9], __typename)
  }

  /**
   * The nested `state` object is always required. It is parsed only through the parent's
   * `readObject` call or through its own `Mapper`.
   */
  data class State(
    val id: String,
    val type: TaskflowTaskType,
    val name: String,
    val __typename: String = "TaskCenterTaskState"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      /**
       * The fourth argument of each `ResponseField` is the optional flag, and every field here is
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Each required read is forced with `!!`, so a missing `id`, `type`, `name` or `__typename`
       * throws `NullPointerException` instead of producing a partial `State`.
       */
      operator fun invoke(reader: ResponseReader): State = reader.run {
        State(
          id = readString(RESPONSE_FIELDS[0])!!,
          type = TaskflowTaskType.safeValueOf(readString(RESPONSE_FIELDS[1])!!),
          name = readString(RESPONSE_FIELDS[2])!!,
          __typename = readString(RESPONSE_FIELDS[3])!!
        )
      }

      /**
       * Wraps the reader constructor so Apollo can map a `State` when this object is read on its
       * own.
       */
      fun Mapper(): ResponseFieldMapper<State> = ResponseFieldMapper.invoke { reader ->
        State(reader)
      }
    }
  }

  data class Source(
    val id: String,
    val name: String,
    val url: String?,
    val icon: String?,
    val __typename: String = "TaskCenterTaskSource"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], url)
      writer.writeString(RESPONSE_FIELDS[3], icon)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      /**
       * Only `url` and `icon` are flagged optional, which matches their nullable property types.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("icon", "icon", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * `url` and `icon` are read without `!!`, so a null or absent value simply becomes null. The
       * other three fields still throw if they are missing.
       */
      operator fun invoke(reader: ResponseReader): Source = reader.run {
        Source(
          id = readString(RESPONSE_FIELDS[0])!!,
          name = readString(RESPONSE_FIELDS[1])!!,
          url = readString(RESPONSE_FIELDS[2]),
          icon = readString(RESPONSE_FIELDS[3]),
          __typename = readString(RESPONSE_FIELDS[4])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Source> = ResponseFieldMapper.invoke { reader ->
        Source(reader)
      }
    }
  }

  companion object {
    /**
     * The raw string carries `|` margins that `trimMargin` strips. Any field added here also needs
     * an entry in `RESPONSE_FIELDS`, plus a read and a write at the same index.
     */
    val FRAGMENT_DEFINITION: String = """
      |fragment TaskflowTaskCenterTask on TaskflowTaskCenterTask {
      |  id
      |  subject
      |  type
      |  status
      |  state {
      |    id
      |    type
      |    name
      |    __typename
      |  }
      |  source {
      |    id
      |    name
      |    url
      |    icon
      |    __typename
      |  }
      |  createdAt
      |  completedAt
      |  expiredAt
      |  __typename
      |}
      """.trimMargin()

    /**
     * Indexes 0 to 9 are used positionally by both `invoke` and `marshaller`, so inserting an
     * entry shifts every later index in both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("subject", "subject", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forObject("state", "state", null, false, null),
      ResponseField.forObject("source", "source", null, true, null),
      ResponseField.forString("createdAt", "createdAt", null, false, null),
      ResponseField.forString("completedAt", "completedAt", null, true, null),
      ResponseField.forString("expiredAt", "expiredAt", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * Example: a response with `"source": null` and `"completedAt": null` yields `source = null`
     * and `completedAt = null`. The same response with `"state": null` throws at the `!!` after
     * `readObject`.
     */
    operator fun invoke(reader: ResponseReader): TaskflowTaskCenterTask = reader.run {
      TaskflowTaskCenterTask(
        id = readString(RESPONSE_FIELDS[0])!!,
        subject = readString(RESPONSE_FIELDS[1])!!,
        type = TaskCenterTaskType.safeValueOf(readString(RESPONSE_FIELDS[2])!!),
        status = TaskCenterTaskStatus.safeValueOf(readString(RESPONSE_FIELDS[3])!!),
        state = readObject(RESPONSE_FIELDS[4]) { reader ->
          State(reader)
        }!!,
        source = readObject(RESPONSE_FIELDS[5]) { reader ->
          Source(reader)
        },
        createdAt = readString(RESPONSE_FIELDS[6])!!,
        completedAt = readString(RESPONSE_FIELDS[7]),
        expiredAt = readString(RESPONSE_FIELDS[8]),
        __typename = readString(RESPONSE_FIELDS[9])!!
      )
    }

    /**
     * Exposes the reader as a `ResponseFieldMapper` for code that parses this fragment from a
     * response.
     */
    fun Mapper(): ResponseFieldMapper<TaskflowTaskCenterTask> {
      return ResponseFieldMapper.invoke { reader ->
        TaskflowTaskCenterTask(reader)
      }
    }
  }
}
