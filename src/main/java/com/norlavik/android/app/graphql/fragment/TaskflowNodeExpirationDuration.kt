/*
 * Models a GraphQL fragment for an expiration duration and converts it to and from Apollo response
 * data. The companion's invoke reads each field from a ResponseReader by its index in
 * RESPONSE_FIELDS, and marshaller writes them back through the same array, so both depend on that
 * array's order. Mapper wraps invoke for Apollo's parsing.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.ExpirationDurationType
import com.norlavik.android.app.graphql.type.TaskflowNodeExpirationUnit
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TaskflowNodeExpirationDuration(
	val unit: TaskflowNodeExpirationUnit,
	val unitDuration: Int,
	val hour: Int,
	val minute: Int,
	val second: Int?,
	val type: ExpirationDurationType,
	val __typename: String = "TaskflowNodeExpirationDuration"
) {
	fun marshaller(): ResponseFieldMarshaller {
		return ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(RESPONSE_FIELDS[0], unit.rawValue)
			writer.writeInt(RESPONSE_FIELDS[1], unitDuration)
			writer.writeInt(RESPONSE_FIELDS[2], hour)
			writer.writeInt(RESPONSE_FIELDS[3], minute)
			// Only second may be null here, which matches the single nullable entry in
			// RESPONSE_FIELDS.
			writer.writeInt(RESPONSE_FIELDS[4], second)
			writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
			writer.writeString(RESPONSE_FIELDS[6], __typename)
		}
	}

	companion object {
		/**
		 * Query text that selects the same seven fields that RESPONSE_FIELDS declares.
		 */
		val FRAGMENT_DEFINITION: String = "fragment TaskflowNodeExpirationDuration on TaskflowNodeExpirationDuration {\n  unit\n  unitDuration\n  hour\n  minute\n  second\n  type\n  __typename\n}"

		/**
		 * Each index here is used directly by marshaller and invoke, so reordering or inserting an
		 * entry shifts which value goes with which field.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.Companion.forEnum("unit", "unit", null, false, null),
				ResponseField.Companion.forInt("unitDuration", "unitDuration", null, false, null),
				ResponseField.Companion.forInt("hour", "hour", null, false, null),
				ResponseField.Companion.forInt("minute", "minute", null, false, null),
				ResponseField.Companion.forInt("second", "second", null, true, null),
				ResponseField.Companion.forEnum("type", "type", null, false, null),
				ResponseField.Companion.forString("__typename", "__typename", null, false, null)
		)

		/**
		 * Every field except second is forced with !!, so a missing or null value for any of them
		 * throws a NullPointerException.
		 */
		operator fun invoke(reader: ResponseReader): TaskflowNodeExpirationDuration {
			return TaskflowNodeExpirationDuration(
					unit = TaskflowNodeExpirationUnit.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!),
					unitDuration = reader.readInt(RESPONSE_FIELDS[1])!!,
					hour = reader.readInt(RESPONSE_FIELDS[2])!!,
					minute = reader.readInt(RESPONSE_FIELDS[3])!!,
					second = reader.readInt(RESPONSE_FIELDS[4]),
					type = ExpirationDurationType.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!),
					__typename = reader.readString(RESPONSE_FIELDS[6])!!
			)
		}

		fun Mapper(): ResponseFieldMapper<TaskflowNodeExpirationDuration> {
			return ResponseFieldMapper.invoke { invoke(it) }
		}
	}
}
