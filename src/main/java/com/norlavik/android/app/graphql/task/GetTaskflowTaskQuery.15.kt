package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.ExpirationDurationType
import com.norlavik.android.app.graphql.type.TaskflowNodeExpirationUnit
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import i2.Operation
import i2.OperationName
import i2.Query
import i2.ResponseField
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader

class GetTaskflowTaskQuery : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {

    companion object {
        /**
         * The dollar signs are escaped so Kotlin keeps the literal $taskId variable instead of
         * treating it as string interpolation. Every selection here needs a matching ResponseField
         * and property in the classes below, or the reader and the document fall out of step.
         */
        val QUERY_DOCUMENT: String = "query getTaskflowTask(\$taskId: ID!) {\n  getTaskflowTask(taskId: \$taskId) {\n    __typename\n    taskId\n    taskflowId\n    nodeId\n    isResolved\n    expireTime\n    taskFields {\n      __typename\n      ... on TaskflowInstanceField___ {\n        fieldId\n        value\n        isApprove\n        required\n        readonly\n        userDepartmentFlattenField {\n          __typename\n          userId\n          fullName\n          isResigned\n          isDepartmentResigned\n          deletionInfo {\n            __typename\n            deleteAt\n          }\n        }\n        ownerDepartmentField {\n          __typename\n          departmentId\n          departmentName\n          isDepartmentResigned\n        }\n      }\n      fieldSystem\n      viewing\n    }\n    taskCardInfo {\n      __typename\n      fab\n      taskType\n      title\n    }\n    nodeName\n    finisher\n    tips\n    canReassign\n    autoSubmitInfo {\n      __typename\n      earliestToFillTime\n      earliestToSubmitTime\n      latestToFillDuration {\n        __typename\n        type\n        unit\n        unitDuration\n        hour\n        minute\n        second\n      }\n      latestToFillTime\n      latestToSubmitDuration {\n        __typename\n        type\n        unit\n        unitDuration\n        hour\n        minute\n        second\n      }\n    }\n    receiver {\n      __typename\n      ... on TaskflowNodeAssignee {\n        assigneeId\n        subject {\n          __typename\n          ... on TaskflowSubject {\n            subjectId\n            subjectType\n          }\n        }\n        finisher\n        responseTime\n        responseDuration {\n          __typename\n          type\n          unit\n          unitDuration\n          hour\n          minute\n          second\n        }\n      }\n      ... on TaskflowReceiver {\n        type\n        value\n      }\n    }\n  }\n}"

        val OPERATION_NAME: OperationName = object : OperationName {
            // This must stay equal to the operation name inside QUERY_DOCUMENT, "getTaskflowTask".
            override fun name(): String = "getTaskflowTask"
        }

    }

    /**
     * This matches the duration selection set in the document: type, unit, unitDuration, hour,
     * minute and second. Only second may be null. Duration3 has the same shape, so a change to one
     * usually belongs in both.
     */
    data class Duration2(
        val type: ExpirationDurationType,
        val unit: TaskflowNodeExpirationUnit,
        val unitDuration: Int,
        val hour: Int,
        val minute: Int,
        val second: Int?,
        val __typename: String = "TaskflowNodeExpirationDuration"
    ) {
        companion object {
            /**
             * Array positions are the contract shared by invoke and marshaller. Index 0 is type
             * and index 6 is __typename. Reordering entries without updating both users reads or
             * writes the wrong field.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forEnum("unit", "unit", null, false, null),
                ResponseField.forInt("unitDuration", "unitDuration", null, false, null),
                ResponseField.forInt("hour", "hour", null, false, null),
                ResponseField.forInt("minute", "minute", null, false, null),
                ResponseField.forInt("second", "second", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Duration2> =
                    ResponseFieldMapper.invoke { reader ->
                        Duration2(reader)
                    }

            operator fun invoke(reader: ResponseReader): Duration2 =
                        Duration2(
                    type = ExpirationDurationType.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!),
                    unit = TaskflowNodeExpirationUnit.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
                    unitDuration = reader.readInt(RESPONSE_FIELDS[2])!!,
                    hour = reader.readInt(RESPONSE_FIELDS[3])!!,
                    minute = reader.readInt(RESPONSE_FIELDS[4])!!,
                    second = reader.readInt(RESPONSE_FIELDS[5]),
                    __typename = reader.readString(RESPONSE_FIELDS[6])!!
                )

        }

        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                // Enums are written as their rawValue strings. Reading them back with readString
                // and safeValueOf restores the same values.
                it.writeString(RESPONSE_FIELDS[0], type.rawValue)
                it.writeString(RESPONSE_FIELDS[1], unit.rawValue)
                it.writeInt(RESPONSE_FIELDS[2], unitDuration)
                it.writeInt(RESPONSE_FIELDS[3], hour)
                it.writeInt(RESPONSE_FIELDS[4], minute)
                // second is nullable, so this may write a null, matching its nullable declaration.
                it.writeInt(RESPONSE_FIELDS[5], second)
                it.writeString(RESPONSE_FIELDS[6], __typename)
            }
    }

    data class Duration3(
        val type: ExpirationDurationType,
        val unit: TaskflowNodeExpirationUnit,
        val unitDuration: Int,
        val hour: Int,
        val minute: Int,
        val second: Int?,
        val __typename: String = "TaskflowNodeExpirationDuration"
    ) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forEnum("unit", "unit", null, false, null),
                ResponseField.forInt("unitDuration", "unitDuration", null, false, null),
                ResponseField.forInt("hour", "hour", null, false, null),
                ResponseField.forInt("minute", "minute", null, false, null),
                ResponseField.forInt("second", "second", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Duration3> =
                    ResponseFieldMapper.invoke { reader ->
                        Duration3(reader)
                    }

            operator fun invoke(reader: ResponseReader): Duration3 =
                        Duration3(
                    type = ExpirationDurationType.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!),
                    unit = TaskflowNodeExpirationUnit.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
                    unitDuration = reader.readInt(RESPONSE_FIELDS[2])!!,
                    hour = reader.readInt(RESPONSE_FIELDS[3])!!,
                    minute = reader.readInt(RESPONSE_FIELDS[4])!!,
                    second = reader.readInt(RESPONSE_FIELDS[5]),
                    __typename = reader.readString(RESPONSE_FIELDS[6])!!
                )

        }

        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], type.rawValue)
                it.writeString(RESPONSE_FIELDS[1], unit.rawValue)
                it.writeInt(RESPONSE_FIELDS[2], unitDuration)
                it.writeInt(RESPONSE_FIELDS[3], hour)
                it.writeInt(RESPONSE_FIELDS[4], minute)
                it.writeInt(RESPONSE_FIELDS[5], second)
                it.writeString(RESPONSE_FIELDS[6], __typename)
            }

    }

    /**
     * This is the shared type for the subject fragment variants. Callers only need each variant to
     * write itself back out.
     */
    interface ReceiverTaskflowNodeAssignee1 {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * This maps the "... on TaskflowSubject" fragment. subjectId and subjectType are both
     * required.
     */
    data class AsTaskflowSubject3(
        val __typename: String = "TaskflowSubject",
        val subjectId: String,
        val subjectType: TaskflowSubjectType
    ) : ReceiverTaskflowNodeAssignee1 {
        companion object {
            /**
             * Here __typename sits at index 0, unlike the Duration classes where it is last. Each
             * class indexes only its own array, so this order only has to agree with this class's
             * invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("subjectId", "subjectId", null, false, null),
                ResponseField.forEnum("subjectType", "subjectType", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsTaskflowSubject3> =
                    ResponseFieldMapper.invoke { reader ->
                        AsTaskflowSubject3(reader)
                    }

            operator fun invoke(reader: ResponseReader): AsTaskflowSubject3 =
                        AsTaskflowSubject3(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    subjectId = reader.readString(RESPONSE_FIELDS[1])!!,
                    subjectType = TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
                )

        }

        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], subjectId)
                it.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
            }
    }

}
