package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {

  data class Node(
    val __typename: String = "TaskflowNode",
    val asTaskflowApprovalNode: AsTaskflowApprovalNode?,
    val asTaskflowFillInNode: AsTaskflowFillInNode?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // A null fragment means the node is not of that type; since the two type conditions
        // differ, at most one of these two is expected to be non-null for a given __typename.
        it.writeFragment(asTaskflowApprovalNode?.marshaller())
        it.writeFragment(asTaskflowFillInNode?.marshaller())
      }
    }

    companion object {
      /**
       * Entries 1 and 2 share the name "__typename" but are fragment fields: the type condition
       * picks which As* variant is read, so both can live in one array.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowApprovalNode")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowFillInNode"))))
      )

      operator fun invoke(reader: ResponseReader): Node {
        // The read order must follow RESPONSE_FIELDS indices, and marshaller() writes in the same
        // order so that a written node reads back to the same values.
        return Node(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readFragment<AsTaskflowApprovalNode>(RESPONSE_FIELDS[1]) { fragmentReader ->
              AsTaskflowApprovalNode(fragmentReader)
            },
            reader.readFragment<AsTaskflowFillInNode>(RESPONSE_FIELDS[2]) { fragmentReader ->
              AsTaskflowFillInNode(fragmentReader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> {
        return ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  data class EndNode(
    val id: String,
    val name: String,
    val __typename: String = "TaskflowEndNode"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], id)
        it.writeString(RESPONSE_FIELDS[1], name)
        it.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EndNode {
        // The __typename default is not used here because the value read from the response is
        // always passed.
        return EndNode(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!,
            reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<EndNode> {
        return ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  /**
   * This is the shared type for the fragment variants, so a caller can serialize one without
   * knowing which variant it holds.
   */
  interface NodeTaskflowNode {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsTaskflowFillInNode(
    val __typename: String = "TaskflowFillInNode",
    val id: String,
    val next: Next2,
    val name: String,
    val assignees: List<Assignee1>,
    val backupAssignees: List<BackupAssignee1?>?,
    val fields: List<Field2>,
    val expiration: Expiration1?
  ) : NodeTaskflowNode {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
        it.writeObject(RESPONSE_FIELDS[2], next.marshaller())
        it.writeString(RESPONSE_FIELDS[3], name)
        it.writeList(RESPONSE_FIELDS[4], assignees) { values, listItemWriter ->
          values?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        it.writeList(RESPONSE_FIELDS[5], backupAssignees) { values, listItemWriter ->
          values?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        it.writeList(RESPONSE_FIELDS[6], fields) { values, listItemWriter ->
          values?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        it.writeObject(RESPONSE_FIELDS[7], expiration?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forObject("next", "next", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forList("assignees", "assignees", null, false, null),
          ResponseField.forList("backupAssignees", "backupAssignees", null, true, null),
          ResponseField.forList("fields", "fields", null, false, null),
          ResponseField.forObject("expiration", "expiration", null, true, null)
      )

      /**
       * Every field declared non-null in RESPONSE_FIELDS is read with !!, so a missing required
       * field throws NullPointerException instead of building a partial node.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowFillInNode {
        return AsTaskflowFillInNode(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!,
            reader.readObject<Next2>(RESPONSE_FIELDS[2]) { objectReader ->
              Next2(objectReader)
            }!!,
            reader.readString(RESPONSE_FIELDS[3])!!,
            reader.readList<Assignee1>(RESPONSE_FIELDS[4]) { listItemReader ->
              listItemReader.readObject<Assignee1> { objectReader ->
                Assignee1(objectReader)
              }
            }!!.map {
              // A null assignee element throws here, so one null entry in the list fails the whole
              // node rather than being dropped.
              it!!
            },
            reader.readList<BackupAssignee1>(RESPONSE_FIELDS[5]) { listItemReader ->
              listItemReader.readObject<BackupAssignee1> { objectReader ->
                BackupAssignee1(objectReader)
              }
            },
            reader.readList<Field2>(RESPONSE_FIELDS[6]) { listItemReader ->
              listItemReader.readObject<Field2> { objectReader ->
                Field2(objectReader)
              }
            }!!.map {
              it!!
            },
            reader.readObject<Expiration1>(RESPONSE_FIELDS[7]) { objectReader ->
              Expiration1(objectReader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowFillInNode> {
        return ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }
}
