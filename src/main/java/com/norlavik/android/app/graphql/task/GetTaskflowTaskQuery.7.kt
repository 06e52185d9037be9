package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowSubjectType

class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {

  /**
   * __typename defaults to the schema type name, so instances built by hand still marshal a value
   * for the non-null __typename field.
   */
  data class Initiator(
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
    val __typename: String = "TaskflowSubject"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Initiator.subjectId)
      writer.writeString(RESPONSE_FIELDS[1], this@Initiator.subjectType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@Initiator.__typename)
    }

    companion object {
      /**
       * Each reader and marshaller addresses these entries by index, so the array order is part of
       * the contract. Reordering or inserting an entry shifts every index in invoke() and
       * marshaller().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("subjectId", "subjectId", null, false, null),
          ResponseField.forEnum("subjectType", "subjectType", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * This returns a new mapper on each call. It only delegates to invoke(reader).
       */
      fun Mapper(): ResponseFieldMapper<Initiator> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Initiator {
        // Every field is declared non-optional, so a null in the response fails here with a
        // NullPointerException instead of producing a partly filled Initiator.
        val subjectId = reader.readString(RESPONSE_FIELDS[0])!!
        // The enum arrives as its raw string and is converted here. The marshaller writes rawValue
        // back, so a read followed by a write round-trips the same string.
        val subjectType = TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return Initiator(subjectId, subjectType, __typename)
      }
    }
  }

  data class Field(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Field.id)
      // The value passed in comes from a non-null property, so ?.forEach always iterates. An empty
      // access list writes an empty list, not null.
      writer.writeList(RESPONSE_FIELDS[1], this@Field.access) { value, listItemWriter ->
        value?.forEach { permission ->
          listItemWriter.writeString(permission.rawValue)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Field.required)
      writer.writeString(RESPONSE_FIELDS[3], this@Field.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forList("access", "access", null, false, null),
          ResponseField.forBoolean("required", "required", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Field {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // Both the list and each element must be present. A null list fails at the first !!, and a
        // null entry fails in map { it!! }. An empty list is accepted.
        val access = reader.readList(RESPONSE_FIELDS[1]) { listReader ->
          TaskflowNodeFieldPermission.safeValueOf(listReader.readString())
        }!!.map { it!! }
        val required = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return Field(id, access, required, __typename)
      }
    }
  }

  data class StartNode(
    val id: String,
    val name: String,
    val next: Next,
    val initiators: List<Initiator>,
    val fields: List<Field>,
    val __typename: String = "TaskflowStartNode"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@StartNode.id)
      writer.writeString(RESPONSE_FIELDS[1], this@StartNode.name)
      writer.writeObject(RESPONSE_FIELDS[2], this@StartNode.next.marshaller())
      writer.writeList(RESPONSE_FIELDS[3], this@StartNode.initiators) { value, listItemWriter ->
        value?.forEach { initiator ->
          listItemWriter.writeObject(initiator.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[4], this@StartNode.fields) { value, listItemWriter ->
        value?.forEach { field ->
          listItemWriter.writeObject(field.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[5], this@StartNode.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("next", "next", null, false, null),
          ResponseField.forList("initiators", "initiators", null, false, null),
          ResponseField.forList("fields", "fields", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<StartNode> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): StartNode {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        // next is required. A missing object throws here, before initiators and fields are read.
        val next = reader.readObject<Next>(RESPONSE_FIELDS[2]) { objectReader ->
          Next(objectReader)
        }!!
        // Each element is parsed with Initiator's own field table, so its index rules apply inside
        // the list as well.
        val initiators = reader.readList<Initiator>(RESPONSE_FIELDS[3]) { listReader ->
          listReader.readObject<Initiator> { objectReader ->
            Initiator(objectReader)
          }
        }!!.map { it!! }
        val fields = reader.readList<Field>(RESPONSE_FIELDS[4]) { listReader ->
          listReader.readObject<Field> { objectReader ->
            Field(objectReader)
          }
        }!!.map { it!! }
        val __typename = reader.readString(RESPONSE_FIELDS[5])!!
        return StartNode(id, name, next, initiators, fields, __typename)
      }
    }
  }

  interface NodeTaskflowNode {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    fun getOPERATION_NAME(): OperationName = OPERATION_NAME

    fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT
  }
}
