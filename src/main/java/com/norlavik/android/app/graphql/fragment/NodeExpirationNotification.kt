/*
 * Converts the NodeExpirationNotification GraphQL fragment between Apollo response readers and
 * writers and immutable Kotlin data classes. Each class keeps a private RESPONSE_FIELDS array. Its
 * companion invoke(reader) reads those fields by index into a new instance, and marshaller()
 * writes them back in the same index order. Nested selections recurse: duration goes through
 * Duration, which hands the same reader to Fragments and the shared TaskflowNodeExpirationDuration
 * fragment. Each receiver item goes through Receiver, which tries the inline fragments
 * AsTaskflowSubject and AsTaskflowNodeMemberColumn. FRAGMENT_DEFINITION holds the query text that
 * these field lists mirror.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Every property is non-null. invoke enforces this with !! on each read, so a response that lacks
 * any of these fields throws instead of building a partial object.
 */
data class NodeExpirationNotification(
  val id: String,
  val duration: Duration,
  val receivers: List<Receiver>,
  val content: String,
  val __typename: String = "NodeExpirationNotification"
) {
  /**
   * Writes the fields in the same index order that invoke reads them, so RESPONSE_FIELDS[n] always
   * pairs with the same property on both paths.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      // Delegates to the nested object's own marshaller, so Duration decides how its __typename
      // and fragment fields are written.
      writer.writeObject(RESPONSE_FIELDS[1], duration.marshaller())
      // Each list item is written by ReceiverListWriter below.
      writer.writeList(RESPONSE_FIELDS[2], receivers, Companion.ReceiverListWriter)
      writer.writeString(RESPONSE_FIELDS[3], content)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }
  }

  companion object {
    /**
     * trimMargin strips everything up to and including the leading "|" on each line. For example,
     * "   |  id" becomes "  id", which leaves the fragment text indented by its own spaces.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment NodeExpirationNotification on NodeExpirationNotification {
  |  id
  |  duration {
  |    ...TaskflowNodeExpirationDuration
  |    __typename
  |  }
  |  receivers {
  |    ... on TaskflowSubject {
  |      subjectId
  |      subjectType
  |      __typename
  |    }
  |    ... on TaskflowNodeMemberColumn {
  |      columnId
  |      __typename
  |    }
  |    __typename
  |  }
  |  content
  |  __typename
  |}"""
        .trimMargin()

    /**
     * Indices 0 to 4 are id, duration, receivers, content and __typename. Both marshaller and
     * invoke address these entries by position, so reordering this array requires changing both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            responseName = "id",
            fieldName = "id",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forObject(
            responseName = "duration",
            fieldName = "duration",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forList(
            responseName = "receivers",
            fieldName = "receivers",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "content",
            fieldName = "content",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
        )
    )

    /**
     * Wraps invoke for callers that expect an Apollo ResponseFieldMapper rather than a direct
     * call.
     */
    fun Mapper(): ResponseFieldMapper<NodeExpirationNotification> = ResponseFieldMapper { reader ->
      NodeExpirationNotification.invoke(reader)
    }

    // Writes each receiver as an object item; a null list writes no items.
    private val ReceiverListWriter: (List<Receiver>?, ResponseWriter.ListItemWriter) -> Unit =
        { value, listItemWriter ->
      value?.let {
        for (item in value) {
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }

    /**
     * Reads the fields in array order. If any value is null, the !! throws a NullPointerException
     * before the constructor runs.
     */
    operator fun invoke(reader: ResponseReader): NodeExpirationNotification {
      val id = reader.readString(RESPONSE_FIELDS[0])!!
      val duration = reader.readObject<Duration>(RESPONSE_FIELDS[1]) { reader ->
        Duration.invoke(reader)
      }!!
      // The list itself must be present (first !!), and so must every element: map { it!! } throws
      // on the first null item in the list.
      val receivers = reader.readList<Receiver>(RESPONSE_FIELDS[2]) { listItemReader ->
        listItemReader.readObject<Receiver> { reader ->
          Receiver.invoke(reader)
        }
      }!!.map { it!! }
      val content = reader.readString(RESPONSE_FIELDS[3])!!
      val __typename = reader.readString(RESPONSE_FIELDS[4])!!
      return NodeExpirationNotification(
          id = id,
          duration = duration,
          receivers = receivers,
          content = content,
          __typename = __typename
      )
    }
  }

  /**
   * The selection on duration contains only the named TaskflowNodeExpirationDuration fragment plus
   * __typename, so the fragment's fields live in Fragments rather than as direct properties.
   */
  data class Duration(
    val __typename: String = "TaskflowNodeExpirationDuration",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes into the same writer rather than into a nested object, because the
        // fragment's fields belong to the same duration object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      fun Mapper(): ResponseFieldMapper<Duration> = ResponseFieldMapper { reader ->
        Duration.invoke(reader)
      }

      /**
       * Reads __typename first and then passes the same reader to Fragments, so both read from one
       * response object.
       */
      operator fun invoke(reader: ResponseReader): Duration {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Duration(__typename = __typename, fragments = fragments)
      }
    }

    /**
     * Holds the named fragments spread into duration. Here that is only
     * TaskflowNodeExpirationDuration, which is required.
     */
    data class Fragments(
      val taskflowNodeExpirationDuration: TaskflowNodeExpirationDuration
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(taskflowNodeExpirationDuration.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = null
            )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }

        /**
         * The fragment field has no type condition, so it is read for every duration. The !! makes
         * a null result throw.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val taskflowNodeExpirationDuration =
              reader.readFragment<TaskflowNodeExpirationDuration>(RESPONSE_FIELDS[0]) { reader ->
            TaskflowNodeExpirationDuration.invoke(reader)
          }!!
          return Fragments(taskflowNodeExpirationDuration = taskflowNodeExpirationDuration)
        }
      }
    }
  }

  /**
   * A receiver carries its concrete __typename plus one nullable slot per inline fragment in the
   * query. Callers check which slot is non-null to learn the receiver's kind.
   */
  data class Receiver(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject: AsTaskflowSubject?,
    val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each inline fragment is passed as a marshaller, or as null when that slot is empty.
        writer.writeFragment(asTaskflowSubject?.marshaller())
        writer.writeFragment(asTaskflowNodeMemberColumn?.marshaller())
      }
    }

    companion object {
      // The inline fragments are only read when the concrete type name matches.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions =
              listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))
          ),
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions =
              listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn")))
          )
      )

      fun Mapper(): ResponseFieldMapper<Receiver> = ResponseFieldMapper { reader ->
        Receiver.invoke(reader)
      }

      /**
       * Unlike the required fields elsewhere, the two fragment reads carry no !!, so a receiver of
       * any other concrete type still builds with both slots null.
       */
      operator fun invoke(reader: ResponseReader): Receiver {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Because the conditions name different types, a receiver whose __typename is
        // "TaskflowSubject" fills only this slot, and "TaskflowNodeMemberColumn" fills only the
        // next one.
        val asTaskflowSubject = reader.readFragment<AsTaskflowSubject>(RESPONSE_FIELDS[1]) { reader ->
          AsTaskflowSubject.invoke(reader)
        }
        val asTaskflowNodeMemberColumn =
            reader.readFragment<AsTaskflowNodeMemberColumn>(RESPONSE_FIELDS[2]) { reader ->
          AsTaskflowNodeMemberColumn.invoke(reader)
        }
        return Receiver(
            __typename = __typename,
            asTaskflowSubject = asTaskflowSubject,
            asTaskflowNodeMemberColumn = asTaskflowNodeMemberColumn
        )
      }
    }
  }

  /**
   * Gives both inline-fragment classes a shared marshaller contract, so either can be handled
   * through this one type.
   */
  interface ReceiverTaskflowNodeAssignee {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Used when the receiver's __typename is "TaskflowSubject". It carries the subject id and its
   * type.
   */
  data class AsTaskflowSubject(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType
  ) : ReceiverTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], subjectId)
        writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "subjectId",
              fieldName = "subjectId",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forEnum(
              responseName = "subjectType",
              fieldName = "subjectType",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      fun Mapper(): ResponseFieldMapper<AsTaskflowSubject> = ResponseFieldMapper { reader ->
        AsTaskflowSubject.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): AsTaskflowSubject {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val subjectId = reader.readString(RESPONSE_FIELDS[1])!!
        // The enum is read from its raw string and resolved through
        // TaskflowSubjectType.safeValueOf. The marshaller writes it back with
        // subjectType.rawValue.
        val subjectType = TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        return AsTaskflowSubject(
            __typename = __typename,
            subjectId = subjectId,
            subjectType = subjectType
        )
      }
    }
  }

  /**
   * Used when the receiver's __typename is "TaskflowNodeMemberColumn". It carries only the column
   * id.
   */
  data class AsTaskflowNodeMemberColumn(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String
  ) : ReceiverTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], columnId)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "columnId",
              fieldName = "columnId",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn> =
          ResponseFieldMapper { reader ->
        AsTaskflowNodeMemberColumn.invoke(reader)
      }

      /**
       * Both fields are required. A null __typename or columnId throws, just as in the other
       * invoke methods.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val columnId = reader.readString(RESPONSE_FIELDS[1])!!
        return AsTaskflowNodeMemberColumn(__typename = __typename, columnId = columnId)
      }
    }
  }
}
