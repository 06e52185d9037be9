package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.ExpirationDurationType
import com.norlavik.android.app.graphql.type.TaskflowNodeExpirationUnit
import i2.ResponseField
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader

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
			writer.writeInt(RESPONSE_FIELDS[4], second)
			writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
			writer.writeString(RESPONSE_FIELDS[6], __typename)
		}
	}

	companion object {
		/**
		 * Keep this selection in step with the names in RESPONSE_FIELDS.
		 */
		val FRAGMENT_DEFINITION: String = "fragment TaskflowNodeExpirationDuration on TaskflowNodeExpirationDuration {\n  unit\n  unitDuration\n  hour\n  minute\n  second\n  type\n  __typename\n}"

		/**
		 * Marshaller and invoke both look up entries here by index, so reordering or inserting an
		 * entry shifts every positional lookup. Change all three together. Only "second" is
		 * flagged nullable, matching its Int? property.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.Companion.d("unit", "unit", null, false, null),
				ResponseField.Companion.f("unitDuration", "unitDuration", null, false, null),
				ResponseField.Companion.f("hour", "hour", null, false, null),
				ResponseField.Companion.f("minute", "minute", null, false, null),
				ResponseField.Companion.f("second", "second", null, true, null),
				ResponseField.Companion.d("type", "type", null, false, null),
				ResponseField.Companion.i("__typename", "__typename", null, false, null)
		)

		/**
		 * Every field except second goes through !!, so a response missing any of them throws a
		 * NullPointerException rather than yielding a partial object.
		 */
		operator fun invoke(reader: ResponseReader): TaskflowNodeExpirationDuration {
			return TaskflowNodeExpirationDuration(
					unit = TaskflowNodeExpirationUnit.Companion.safeValueOf(reader.c(RESPONSE_FIELDS[0])!!),
					unitDuration = reader.k(RESPONSE_FIELDS[1])!!,
					hour = reader.k(RESPONSE_FIELDS[2])!!,
					minute = reader.k(RESPONSE_FIELDS[3])!!,
					second = reader.k(RESPONSE_FIELDS[4]),
					type = ExpirationDurationType.Companion.safeValueOf(reader.c(RESPONSE_FIELDS[5])!!),
					__typename = reader.c(RESPONSE_FIELDS[6])!!
			)
		}

		fun Mapper(): ResponseFieldMapper<TaskflowNodeExpirationDuration> {
			return ResponseFieldMapper.invoke { invoke(it) }
		}
	}
}
