package com.norlavik.android.app.graphql.task

import i2.o_2
import i2.q_2
import i2.s_2
import k2.m_2
import k2.n_2

class GetTaskflowTaskQuery : q_2<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, o_2.c_2> {

  /**
   * The __typename default only applies when built directly, because invoke always passes the
   * value it reads.
   */
  data class Deny1(
    val comment: String?,
    val nodeId: String,
    val __typename: String = "ApproveTaskflowTaskActionDeny"
  ) {
      fun marshaller(): n_2 = n_2.invoke { writer ->
         writer.h(RESPONSE_FIELDS[0], comment)
         writer.h(RESPONSE_FIELDS[1], nodeId)
         writer.h(RESPONSE_FIELDS[2], __typename)
      }
      
      companion object {
          /**
           * The fourth argument is true exactly for the fields whose Kotlin type allows null. Keep
           * this order, because marshaller and invoke read these entries by index.
           */
          private val RESPONSE_FIELDS = s_2.g.run {
            arrayOf(
                     i("comment", "comment", null, true, null),
                     i("nodeId", "nodeId", null, false, null),
                     i("__typename", "__typename", null, false, null)
                )
           }
            
          /**
           * The !! throws a NullPointerException when nodeId or __typename is absent, while
           * comment may stay null.
           */
          operator fun invoke(reader: k2.o_2): Deny1 {
              return Deny1(
                      comment = reader.c(RESPONSE_FIELDS[0]),
                      nodeId = reader.c(RESPONSE_FIELDS[1])!!,
                      __typename = reader.c(RESPONSE_FIELDS[2])!!
               )
          }
          fun Mapper(): m_2<Deny1> = m_2.invoke { reader ->
              Deny1.invoke(reader)
          }
      }
  }

  data class PostProcess1(
    val autoPass: Boolean,
    val deny: Deny1?,
    val __typename: String = "NodeExpirationPostProcess"
  ) {
      fun marshaller(): n_2 = n_2.invoke { writer ->
         writer.b(RESPONSE_FIELDS[0], autoPass)
         // A null deny is still written, as null, rather than left out.
         writer.c(RESPONSE_FIELDS[1], deny?.marshaller())
         writer.h(RESPONSE_FIELDS[2], __typename)
      }
      
      companion object {
          /**
           * Indexes 0 to 2 here must line up with marshaller and invoke below. Reordering them
           * pairs a value with the wrong field.
           */
          private val RESPONSE_FIELDS = s_2.g.run {
            arrayOf(
                     a("autoPass", "autoPass", null, false, null),
                     h("deny", "deny", null, true, null),
                     i("__typename", "__typename", null, false, null)
                )
           }
            
          operator fun invoke(reader: k2.o_2): PostProcess1 {
              return PostProcess1(
                      autoPass = reader.f(RESPONSE_FIELDS[0])!!,
                      deny = reader.h(RESPONSE_FIELDS[1]) { reader -> Deny1.invoke(reader) },
                      __typename = reader.c(RESPONSE_FIELDS[2])!!
               )
          }
          fun Mapper(): m_2<PostProcess1> = m_2.invoke { reader ->
              PostProcess1.invoke(reader)
          }
      }
  }

  data class Expiration1(
    val startTime: StartTime1,
    val duration: Duration2,
    val notifications: List<Notification1>?,
    val postProcess: PostProcess1?,
    val __typename: String = "NodeExpiration"
  ) {
      fun marshaller(): n_2 = n_2.invoke { writer ->
         writer.c(RESPONSE_FIELDS[0], startTime.marshaller())
         writer.c(RESPONSE_FIELDS[1], duration.marshaller())
         // When notifications is null, the ?.forEach writes no items.
         writer.f(RESPONSE_FIELDS[2], notifications) { value, listItemWriter -> value?.forEach { value -> listItemWriter.b(value.marshaller()) } }
         writer.c(RESPONSE_FIELDS[3], postProcess?.marshaller())
         writer.h(RESPONSE_FIELDS[4], __typename)
      }
      
      companion object {
          private val RESPONSE_FIELDS = s_2.g.run {
            arrayOf(
                     h("startTime", "startTime", null, false, null),
                     h("duration", "duration", null, false, null),
                     g("notifications", "notifications", null, true, null),
                     h("postProcess", "postProcess", null, true, null),
                     i("__typename", "__typename", null, false, null)
                )
           }
            
          operator fun invoke(reader: k2.o_2): Expiration1 {
              return Expiration1(
                      startTime = reader.h(RESPONSE_FIELDS[0]) { reader -> StartTime1.invoke(reader) }!!,
                      duration = reader.h(RESPONSE_FIELDS[1]) { reader -> Duration2.invoke(reader) }!!,
                      notifications = reader.g(RESPONSE_FIELDS[2]) { reader ->
                                                 reader.a { reader -> Notification1.invoke(reader) }
                      },
                      postProcess = reader.h(RESPONSE_FIELDS[3]) { reader -> PostProcess1.invoke(reader) },
                      __typename = reader.c(RESPONSE_FIELDS[4])!!
               )
          }
          fun Mapper(): m_2<Expiration1> = m_2.invoke { reader ->
              Expiration1.invoke(reader)
          }
      }
  }
}
