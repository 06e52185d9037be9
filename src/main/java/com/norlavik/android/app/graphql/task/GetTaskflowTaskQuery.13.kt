package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import i2.Operation
import i2.Query
import i2.ResponseField
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader

class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {
  public data class Assignee1(
    public val __typename: String = "TaskflowNodeAssignee",
    public val asTaskflowSubject2: AsTaskflowSubject2?,
    public val asTaskflowNodeMemberColumn2: AsTaskflowNodeMemberColumn2?
  ) {
    /**
     * Writes follow the RESPONSE_FIELDS order: the type name first, then each fragment's own
     * marshaller.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeFragment(asTaskflowSubject2?.marshaller())
        it.writeFragment(asTaskflowNodeMemberColumn2?.marshaller())
    }

    public companion object {
      // Both fragment fields are selected by the concrete type name of the assignee.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.i("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn"))))
      )

      /**
       * The `!!` throws NullPointerException if the type name is absent. Both fragment values stay
       * nullable, so an assignee may match neither type condition.
       */
      public operator fun invoke(reader: ResponseReader): Assignee1 =
          Assignee1(__typename = reader.c(RESPONSE_FIELDS[0])!!,
          asTaskflowSubject2 = reader.d(RESPONSE_FIELDS[1]) { reader ->
            AsTaskflowSubject2.Companion.invoke(reader)
          },
          asTaskflowNodeMemberColumn2 = reader.d(RESPONSE_FIELDS[2]) { reader ->
            AsTaskflowNodeMemberColumn2.Companion.invoke(reader)
          }
        )

      /**
       * This adapter builds an Assignee1 through the same invoke, so parsing rules live in one
       * place.
       */
      public fun Mapper(): ResponseFieldMapper<Assignee1> = ResponseFieldMapper.Companion.invoke {
          invoke(it)
      }
    }
  }

  // Common type of the fragments an assignee can resolve to.
  public interface AssigneeTaskflowNodeAssignee1 {
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The default type name only applies when this is built directly; invoke always passes the value
   * read from the response.
   */
  public data class AsTaskflowSubject2(
    public val __typename: String = "TaskflowSubject",
    public val subjectId: String,
    public val subjectType: TaskflowSubjectType
  ) : AssigneeTaskflowNodeAssignee1 {
    /**
     * subjectType is written as its rawValue, the same string form that invoke hands to
     * safeValueOf when reading back.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], subjectId)
        it.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.i("__typename", "__typename", null, false, null),
        ResponseField.i("subjectId", "subjectId", null, false, null),
        ResponseField.d("subjectType", "subjectType", null, false, null)
      )

      /**
       * Every field is required; the `!!` throws NullPointerException as soon as any of them is
       * missing.
       */
      public operator fun invoke(reader: ResponseReader): AsTaskflowSubject2 =
          AsTaskflowSubject2(__typename = reader.c(RESPONSE_FIELDS[0])!!,
          subjectId = reader.c(RESPONSE_FIELDS[1])!!,
          subjectType = TaskflowSubjectType.Companion.safeValueOf(reader.c(RESPONSE_FIELDS[2])!!)
        )

      public fun Mapper(): ResponseFieldMapper<AsTaskflowSubject2> = ResponseFieldMapper.Companion.invoke {
          invoke(it)
      }
    }
  }

  public data class AsTaskflowNodeMemberColumn2(
    public val __typename: String = "TaskflowNodeMemberColumn",
    public val columnId: String
  ) : AssigneeTaskflowNodeAssignee1 {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], columnId)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.i("__typename", "__typename", null, false, null),
        ResponseField.i("columnId", "columnId", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn2 =
          AsTaskflowNodeMemberColumn2(__typename = reader.c(RESPONSE_FIELDS[0])!!,
          columnId = reader.c(RESPONSE_FIELDS[1])!!
        )

      public fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn2> = ResponseFieldMapper.Companion.invoke {
          invoke(it)
      }
    }
  }

  /**
   * Unlike the other types, nodeId sits at index 0 and __typename at index 1, so the indices in
   * the marshaller and invoke must follow this order.
   */
  public data class Next2(
    public val nodeId: String,
    public val __typename: String = "TaskflowNodeNext"
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        it.writeString(RESPONSE_FIELDS[0], nodeId)
        it.writeString(RESPONSE_FIELDS[1], __typename)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.i("nodeId", "nodeId", null, false, null),
        ResponseField.i("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Next2 =
          Next2(nodeId = reader.c(RESPONSE_FIELDS[0])!!,
          __typename = reader.c(RESPONSE_FIELDS[1])!!
        )

      public fun Mapper(): ResponseFieldMapper<Next2> = ResponseFieldMapper.Companion.invoke {
          invoke(it)
      }
    }
  }
}
