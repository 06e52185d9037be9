/*
 * Maps each custom GraphQL scalar name from the schema to the Kotlin class name Apollo associates
 * with it. typeName() gives the schema name and className() the target class. Only ID and JSON map
 * to kotlin.String. Every other scalar, including DateTime and Int64, maps to kotlin.Any, so
 * callers get an untyped value for those.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  ACTIONEFFECTS {
    override fun typeName(): String = "ActionEffects"

    override fun className(): String = "kotlin.Any"
  },
  CELLDATA {
    override fun typeName(): String = "CellData"

    override fun className(): String = "kotlin.Any"
  },
  CONTROLOUTPUT {
    override fun typeName(): String = "ControlOutput"

    override fun className(): String = "kotlin.Any"
  },
  DATETIME {
    // DateTime is not mapped to a date class here, so code reading it must cast or convert the Any
    // value itself.
    override fun typeName(): String = "DateTime"

    override fun className(): String = "kotlin.Any"
  },
  EVENTPAYLOAD {
    override fun typeName(): String = "EventPayload"

    override fun className(): String = "kotlin.Any"
  },
  FILTERSTRING {
    override fun typeName(): String = "FilterString"

    override fun className(): String = "kotlin.Any"
  },
  ID {
    override fun typeName(): String = "ID"

    // ID values are typed as plain strings, so callers can use them directly without casting.
    override fun className(): String = "kotlin.String"
  },
  INT64 {
    override fun typeName(): String = "Int64"

    override fun className(): String = "kotlin.Any"
  },
  JSON {
    override fun typeName(): String = "JSON"

    // JSON is typed as a String, unlike JsonScalar and TaskflowJsonScalar, which map to
    // kotlin.Any.
    override fun className(): String = "kotlin.String"
  },
  JSONSCALAR {
    override fun typeName(): String = "JsonScalar"

    override fun className(): String = "kotlin.Any"
  },
  RESPONSEDETAILSSCALAR {
    override fun typeName(): String = "ResponseDetailsScalar"

    override fun className(): String = "kotlin.Any"
  },
  TABLEROWCELLOUTPUT {
    override fun typeName(): String = "TableRowCellOutput"

    override fun className(): String = "kotlin.Any"
  },
  TASKFLOWFILTERSTRING {
    override fun typeName(): String = "TaskflowFilterString"

    override fun className(): String = "kotlin.Any"
  },
  TASKFLOWJSONSCALAR {
    override fun typeName(): String = "TaskflowJsonScalar"

    override fun className(): String = "kotlin.Any"
  },
  TASKFLOWTABLEROWCELLOUTPUT {
    override fun typeName(): String = "TaskflowTableRowCellOutput"

    override fun className(): String = "kotlin.Any"
  }
}
