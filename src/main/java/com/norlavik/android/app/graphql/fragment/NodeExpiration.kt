/*
 * Maps the GraphQL fragment NodeExpiration between Apollo response readers and immutable Kotlin
 * data classes, and back through marshallers. Each nested class keeps a private RESPONSE_FIELDS
 * table, and its reader and its marshaller both index that table in the same order, so the indexes
 * must stay aligned with the table and with FRAGMENT_DEFINITION. Reading starts at the top-level
 * invoke, which hands each sub-object's reader to the nested class's invoke. Duration and
 * Notification hold no fields of their own beyond __typename; they delegate to the separate
 * fragment classes through a Fragments wrapper that reads from the same reader.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.StartTimeInputType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * startTime and duration are required and read with !!, while notifications may be null as a whole
 * and may also contain null entries. The __typename defaults apply only when an instance is built
 * in code, because invoke always passes the value it read.
 */
data class NodeExpiration(
  val startTime: StartTime,
  val duration: Duration,
  val notifications: List<Notification?>?,
  val postProcess: PostProcess?,
  val __typename: String = "NodeExpiration"
) {
  /**
   * Writes fields in table order, from index 0 (startTime) to index 4 (__typename); reordering
   * RESPONSE_FIELDS without changing these indexes would write values under the wrong keys.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeObject(RESPONSE_FIELDS[0], this@NodeExpiration.startTime.marshaller())
    writer.writeObject(RESPONSE_FIELDS[1], this@NodeExpiration.duration.marshaller())
    // When notifications is null, the lambda's list is null and forEach is skipped; a null element
    // is written as a null object, so [a, null] stays two entries.
    writer.writeList(RESPONSE_FIELDS[2], this@NodeExpiration.notifications) { list, listItemWriter ->
      list?.forEach {
        listItemWriter.writeObject(it?.marshaller())
      }
    }
    // A null postProcess is written as a null object, which matches the optional flag on
    // RESPONSE_FIELDS[3].
    writer.writeObject(RESPONSE_FIELDS[3], this@NodeExpiration.postProcess?.marshaller())
    writer.writeString(RESPONSE_FIELDS[4], this@NodeExpiration.__typename)
  }

  data class StartTime(
    val type: StartTimeInputType,
    val referenceId: String?,
    val __typename: String = "StartTime"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@StartTime.type.rawValue)
        writer.writeString(RESPONSE_FIELDS[1], this@StartTime.referenceId)
        writer.writeString(RESPONSE_FIELDS[2], this@StartTime.__typename)
      }

    companion object {
      /**
       * The fourth argument is the optional flag, so only referenceId may be absent; the reader
       * applies !! to the other two.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forString("referenceId", "referenceId", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
                           )

      /**
       * A missing type or __typename makes !! throw a NullPointerException, which aborts the whole
       * parse; referenceId stays nullable.
       */
      operator fun invoke(reader: ResponseReader): StartTime = reader.run {
        StartTime(
          type = this.readString(RESPONSE_FIELDS[0])!!.let { StartTimeInputType.safeValueOf(it) },
          referenceId = this.readString(RESPONSE_FIELDS[1]),
          __typename = this.readString(RESPONSE_FIELDS[2])!!
                      )
      }

      fun Mapper(): ResponseFieldMapper<StartTime> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Duration(
    val __typename: String = "TaskflowNodeExpirationDuration",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment marshal into the same writer, so the fragment's
     * fields land flat beside __typename instead of under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Duration.__typename)
        this@Duration.fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
                           )

      /**
       * Fragments.invoke receives this same reader, because the spread fragment's fields sit at
       * the same level as __typename in the duration object.
       */
      operator fun invoke(reader: ResponseReader): Duration = reader.run {
        Duration(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(this)
                      )
      }

      fun Mapper(): ResponseFieldMapper<Duration> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val taskflowNodeExpirationDuration: TaskflowNodeExpirationDuration
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(this@Fragments.taskflowNodeExpirationDuration.marshaller())
        }

      companion object {
        /**
         * The single entry is a fragment field keyed on __typename with no type conditions;
         * readFragment hands the current reader to TaskflowNodeExpirationDuration.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
                             )

        /**
         * The !! makes a null fragment result throw, so every Duration must carry a
         * TaskflowNodeExpirationDuration.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            taskflowNodeExpirationDuration = this.readFragment<TaskflowNodeExpirationDuration>(
                RESPONSE_FIELDS[0]) { reader -> TaskflowNodeExpirationDuration(reader) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Notification(
    val __typename: String = "NodeExpirationNotification",
    val fragments: Fragments
  ) {
    /**
     * Same flat layout as Duration.marshaller: __typename first, then the
     * NodeExpirationNotification fragment written into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Notification.__typename)
        this@Notification.fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
                           )

      /**
       * Called once for each non-null element of the notifications list, with that element's
       * object reader.
       */
      operator fun invoke(reader: ResponseReader): Notification = reader.run {
        Notification(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(this)
                         )
      }

      fun Mapper(): ResponseFieldMapper<Notification> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val nodeExpirationNotification: NodeExpirationNotification
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(this@Fragments.nodeExpirationNotification.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
                             )

        /**
         * A null fragment result throws through !!, so each Notification always holds a
         * NodeExpirationNotification.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            nodeExpirationNotification = this.readFragment<NodeExpirationNotification>(
                RESPONSE_FIELDS[0]) { reader -> NodeExpirationNotification(reader) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Read only as the optional deny object inside PostProcess; comment may be null but nodeId is
   * required.
   */
  data class Deny(
    val comment: String?,
    val nodeId: String,
    val __typename: String = "ApproveTaskflowTaskActionDeny"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Deny.comment)
        writer.writeString(RESPONSE_FIELDS[1], this@Deny.nodeId)
        writer.writeString(RESPONSE_FIELDS[2], this@Deny.__typename)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("comment", "comment", null, true, null),
          ResponseField.forString("nodeId", "nodeId", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
                           )

      /**
       * For example, {"comment": null, "nodeId": "n1", "__typename":
       * "ApproveTaskflowTaskActionDeny"} yields Deny(null, "n1", ...), while a missing nodeId
       * throws.
       */
      operator fun invoke(reader: ResponseReader): Deny = reader.run {
        Deny(
          comment = this.readString(RESPONSE_FIELDS[0]),
          nodeId = this.readString(RESPONSE_FIELDS[1])!!,
          __typename = this.readString(RESPONSE_FIELDS[2])!!
                 )
      }

      fun Mapper(): ResponseFieldMapper<Deny> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class PostProcess(
    val autoPass: Boolean,
    val deny: Deny?,
    val __typename: String = "NodeExpirationPostProcess"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@PostProcess.autoPass)
      // A null deny writes a null object, and reading it back gives null through the optional
      // field at index 1.
      writer.writeObject(RESPONSE_FIELDS[1], this@PostProcess.deny?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], this@PostProcess.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forBoolean("autoPass", "autoPass", null, false, null),
          ResponseField.forObject("deny", "deny", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
                           )

      /**
       * For example, {"autoPass": true, "deny": null, "__typename": "NodeExpirationPostProcess"}
       * gives PostProcess(true, null, "NodeExpirationPostProcess"); a missing autoPass throws
       * through !!.
       */
      operator fun invoke(reader: ResponseReader): PostProcess = reader.run {
        PostProcess(
          autoPass = this.readBoolean(RESPONSE_FIELDS[0])!!,
          deny = this.readObject<Deny>(RESPONSE_FIELDS[1]) { reader -> Deny(reader) },
          __typename = this.readString(RESPONSE_FIELDS[2])!!
                       )
      }

      fun Mapper(): ResponseFieldMapper<PostProcess> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Its selections mirror the nested RESPONSE_FIELDS tables. Because it spreads
     * TaskflowNodeExpirationDuration and NodeExpirationNotification, a GraphQL document that
     * includes it also needs those fragments' definitions for the spreads to resolve.
     */
    val FRAGMENT_DEFINITION: String = "fragment NodeExpiration on NodeExpiration {\n" +
        "  startTime {\n" +
        "    type\n" +
        "    referenceId\n" +
        "    __typename\n" +
        "  }\n" +
        "  duration {\n" +
        "    ...TaskflowNodeExpirationDuration\n" +
        "    __typename\n" +
        "  }\n" +
        "  notifications {\n" +
        "    ...NodeExpirationNotification\n" +
        "    __typename\n" +
        "  }\n" +
        "  postProcess {\n" +
        "    autoPass\n" +
        "    deny {\n" +
        "      comment\n" +
        "      nodeId\n" +
        "      __typename\n" +
        "    }\n" +
        "    __typename\n" +
        "  }\n" +
        "  __typename\n" +
        "}"

    /**
     * Optional flags: startTime, duration and __typename are required, while notifications and
     * postProcess may be null.
     */
    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("startTime", "startTime", null, false, null),
        ResponseField.forObject("duration", "duration", null, false, null),
        ResponseField.forList("notifications", "notifications", null, true, null),
        ResponseField.forObject("postProcess", "postProcess", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
                         )

    /**
     * reader.run makes readObject, readList and readString resolve on the reader, and each nested
     * object's reader is passed on to that class's invoke.
     */
    operator fun invoke(reader: ResponseReader): NodeExpiration = reader.run {
      NodeExpiration(
        startTime = readObject<StartTime>(RESPONSE_FIELDS[0]) { reader -> StartTime(reader) }!!,
        duration = readObject<Duration>(RESPONSE_FIELDS[1]) { reader -> Duration(reader) }!!,
        notifications = readList<Notification>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Notification> { reader -> Notification(reader) }
        },
        postProcess = readObject<PostProcess>(RESPONSE_FIELDS[3]) { reader -> PostProcess(reader) },
        __typename = this.readString(RESPONSE_FIELDS[4])!!
      )
    }

    /**
     * Wraps invoke so that Apollo APIs expecting a ResponseFieldMapper can build NodeExpiration;
     * the nested Mapper functions do the same for their own classes.
     */
    fun Mapper(): ResponseFieldMapper<NodeExpiration> = ResponseFieldMapper { invoke(it) }
  }
}
