package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.ViewType

class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {
  data class Row(
    val id: String,
    val cells: Any?,
    val createdBy: String,
    val __typename: String = "TaskflowTableRowOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], id)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, cells)
        writer.writeString(RESPONSE_FIELDS[2], createdBy)
        writer.writeString(RESPONSE_FIELDS[3], __typename)
      }
    }

    companion object {
      /**
       * The index of each entry here is used by both marshaller() and invoke(), so reordering this
       * array silently swaps which value goes to which field.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forCustomType("cells", "cells", null, true, CustomType.TASKFLOWTABLEROWCELLOUTPUT, null),
        ResponseField.forString("createdBy", "createdBy", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Row {
        // Fields declared with optional = false are forced with !!, so a response lacking id,
        // createdBy or __typename throws instead of building a Row.
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // The cast is needed because the array holds plain ResponseField. cells is optional, so a
        // null from the server is kept as null.
        val cells = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val createdBy = reader.readString(RESPONSE_FIELDS[2])!!
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return Row(
          id = id,
          cells = cells,
          createdBy = createdBy,
          __typename = __typename
      )
      }

      /**
       * Wraps invoke() so Apollo can call it as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Row> = ResponseFieldMapper { reader ->
        Row(reader)
      }
    }
  }

  data class Column1(
    val id: String,
    val order: Double,
    val width: Int,
    val isHidden: Boolean?,
    val isLocalHidden: Boolean?,
    val isHiddenInKanban: Boolean?,
    val isHiddenInGallery: Boolean?,
    val __typename: String = "TaskflowViewColumnData"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], id)
        writer.writeDouble(RESPONSE_FIELDS[1], order)
        writer.writeInt(RESPONSE_FIELDS[2], width)
        writer.writeBoolean(RESPONSE_FIELDS[3], isHidden)
        writer.writeBoolean(RESPONSE_FIELDS[4], isLocalHidden)
        writer.writeBoolean(RESPONSE_FIELDS[5], isHiddenInKanban)
        writer.writeBoolean(RESPONSE_FIELDS[6], isHiddenInGallery)
        writer.writeString(RESPONSE_FIELDS[7], __typename)
      }
    }

    companion object {
      /**
       * Entry order must match the RESPONSE_FIELDS indices used in marshaller() and invoke()
       * below.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forDouble("order", "order", null, false, null),
        ResponseField.forInt("width", "width", null, false, null),
        ResponseField.forBoolean("isHidden", "isHidden", null, true, null),
        ResponseField.forBoolean("isLocalHidden", "isLocalHidden", null, true, null),
        ResponseField.forBoolean("isHiddenInKanban", "isHiddenInKanban", null, true, null),
        ResponseField.forBoolean("isHiddenInGallery", "isHiddenInGallery", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Column1 {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // order and width are required, so a missing or null value throws here through !!.
        val order = reader.readDouble(RESPONSE_FIELDS[1])!!
        val width = reader.readInt(RESPONSE_FIELDS[2])!!
        // The four hidden flags are optional and stay null when absent; null is not turned into
        // false.
        val isHidden = reader.readBoolean(RESPONSE_FIELDS[3])
        val isLocalHidden = reader.readBoolean(RESPONSE_FIELDS[4])
        val isHiddenInKanban = reader.readBoolean(RESPONSE_FIELDS[5])
        val isHiddenInGallery = reader.readBoolean(RESPONSE_FIELDS[6])
        val __typename = reader.readString(RESPONSE_FIELDS[7])!!
        return Column1(
          id = id,
          order = order,
          width = width,
          isHidden = isHidden,
          isLocalHidden = isLocalHidden,
          isHiddenInKanban = isHiddenInKanban,
          isHiddenInGallery = isHiddenInGallery,
          __typename = __typename
      )
      }

      fun Mapper(): ResponseFieldMapper<Column1> = ResponseFieldMapper { reader ->
        Column1(reader)
      }
    }
  }

  data class View(
    val columns: List<Column1?>,
    val id: String,
    val type: ViewType,
    val __typename: String = "TaskflowViewData"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], columns) { value, listItemWriter ->
          value?.forEach { column -> listItemWriter.writeObject(column?.marshaller()) }
        }
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
        writer.writeString(RESPONSE_FIELDS[3], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("columns", "columns", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): View {
        // The list itself is required (!!), but each item may be null, which gives List<Column1?>.
        val columns = reader.readList<Column1>(RESPONSE_FIELDS[0]) { itemReader ->
          itemReader.readObject<Column1> { objectReader -> Column1(objectReader) }
        }!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        // The enum arrives as a string. marshaller() writes type.rawValue back, so both directions
        // use the string form.
        val type = reader.readString(RESPONSE_FIELDS[2])!!.let {
          ViewType.Companion.safeValueOf(it)
        }
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return View(
          columns = columns,
          id = id,
          type = type,
          __typename = __typename
      )
      }

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { reader ->
        View(reader)
      }
    }
  }

}
