package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowNodeType
import i2.Operation
import i2.Query
import i2.ResponseField
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader

class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {

  data class Data1(
    val workspaceId: String,
    val id: String,
    val name: String,
    val syncMetadata: SyncMetadata?,
    val type: TaskflowNodeType,
    val columns: List<Column?>?,
    val lastViewedView: String?,
    val tableInfo: TableInfo?,
    val rows: List<Row>?,
    val views: List<View?>?,
    val __typename: String = "TaskflowTableResponse"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], workspaceId)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeObject(RESPONSE_FIELDS[3], syncMetadata?.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], type.rawValue)
      // Column entries are typed nullable, yet a null entry throws here on !!; only a null list as
      // a whole is written as null.
      writer.writeList(RESPONSE_FIELDS[5], columns) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeObject(value_!!.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[6], lastViewedView)
      writer.writeObject(RESPONSE_FIELDS[7], tableInfo?.marshaller())
      writer.writeList(RESPONSE_FIELDS[8], rows) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeObject(value_.marshaller())
        }
      }
      // As with columns, a null view entry throws while writing.
      writer.writeList(RESPONSE_FIELDS[9], views) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeObject(value_!!.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[10], __typename)
    }

    companion object {
      /**
       * Order is part of the contract: marshaller() and invoke() address entries by index, so
       * inserting or reordering one shifts every later field. The fourth argument marks whether a
       * field may be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("workspaceId", "workspaceId", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("syncMetadata", "syncMetadata", null, true, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forList("columns", "columns", null, true, null),
        ResponseField.forString("lastViewedView", "lastViewedView", null, true, null),
        ResponseField.forObject("tableInfo", "tableInfo", null, true, null),
        ResponseField.forList("rows", "rows", null, true, null),
        ResponseField.forList("views", "views", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Wraps invoke() so callers that need a ResponseFieldMapper share the same parsing.
       */
      fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Data1 = reader.run {
        // Non-optional fields are asserted with !!, so a response missing one throws
        // NullPointerException instead of yielding a partial Data1.
        val workspaceId = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val syncMetadata = readObject<SyncMetadata>(RESPONSE_FIELDS[3]) { reader ->
          SyncMetadata(reader)
        }
        // The enum is parsed from its raw string, the same form marshaller() writes back via
        // rawValue.
        val type = readString(RESPONSE_FIELDS[4])!!.let {
          TaskflowNodeType.Companion.safeValueOf(it)
        }
        val columns = readList<Column>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject { reader ->
            Column(reader)
          }
        }
        val lastViewedView = readString(RESPONSE_FIELDS[6])
        val tableInfo = readObject<TableInfo>(RESPONSE_FIELDS[7]) { reader ->
          TableInfo(reader)
        }
        // Unlike columns and views, rows must not contain null entries.
        val rows = readList<Row>(RESPONSE_FIELDS[8]) { reader ->
          reader.readObject { reader ->
            Row(reader)
          }
        }?.map { it!! }
        val views = readList<View>(RESPONSE_FIELDS[9]) { reader ->
          reader.readObject { reader ->
            View(reader)
          }
        }
        // __typename is taken from the response, so the constructor default applies only when
        // Data1 is built directly.
        val __typename = readString(RESPONSE_FIELDS[10])!!
        Data1(
          workspaceId = workspaceId,
          id = id,
          name = name,
          syncMetadata = syncMetadata,
          type = type,
          columns = columns,
          lastViewedView = lastViewedView,
          tableInfo = tableInfo,
          rows = rows,
          views = views,
          __typename = __typename
        )
      }
    }
  }

  data class Column2(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      // Items are written as raw enum strings, the form invoke() parses with safeValueOf.
      writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeString(value_.rawValue)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], required)
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forList("access", "access", null, false, null),
        ResponseField.forBoolean("required", "required", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Column2> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Column2 = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        // The access list must be present and every entry it yields must be non-null; otherwise
        // either !! throws.
        val access = readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]) { reader ->
          TaskflowNodeFieldPermission.Companion.safeValueOf(reader.readString())
        }!!.map { it!! }
        val required = readBoolean(RESPONSE_FIELDS[2])!!
        val __typename = readString(RESPONSE_FIELDS[3])!!
        Column2(
          id = id,
          access = access,
          required = required,
          __typename = __typename
        )
      }
    }
  }
}
