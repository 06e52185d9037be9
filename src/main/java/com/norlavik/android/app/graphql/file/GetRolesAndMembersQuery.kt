/*
 * Defines a GraphQL query that fetches, for one node selected by a GetNodeMembersInput, that
 * node's members and its role definitions. It maps the JSON response into nested immutable Kotlin
 * data classes. The outer query object gives the Apollo client the operation id, the minified
 * query document, the name and the variables, and its parse and composeRequestBody methods
 * delegate to Apollo helpers. On parsing, responseFieldMapper hands the reader to Data, which
 * reads GetRolesAndMembers, which reads each Member and each Role; Role reads Acl, Acl reads
 * DataAccess and DataAccess reads EditAllow. Each nested class keeps a private RESPONSE_FIELDS
 * array whose index positions are shared by its invoke reader and its marshaller writer, so the
 * query text, the array, invoke and marshaller must change together.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.GetNodeMembersInput
import com.norlavik.android.app.graphql.type.MemberStatus
import com.norlavik.android.app.graphql.type.SubjectType
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy cover only getNodeMembersInput, the single variable that the query
 * document declares as GetNodeMembersInput!.
 */
data class GetRolesAndMembersQuery(
    val getNodeMembersInput: GetNodeMembersInput
) : Query<GetRolesAndMembersQuery.Data, GetRolesAndMembersQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed constant from the companion; Apollo uses the operation id as the
     * persisted-query identifier when a request body is composed with autoPersistQueries set to
     * true.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified query text, which the companion builds once and every instance shares.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Exposes the input under the same key that the query document uses for its variable, so
        // Apollo can resolve the argument reference declared in Data's RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["getNodeMembersInput"] = this@GetRolesAndMembersQuery.getNodeMembersInput
        }

        // Serialises the variable as a nested JSON object by delegating to the input type's own
        // marshaller; the key must match the variable name declared in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("getNodeMembersInput", this@GetRolesAndMembersQuery.getNodeMembersInput.marshaller())
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the raw and the wrapped type parameter of Query, so the parsed data is returned
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Entry point of the response-reading chain: the reader positioned on the top-level data
     * object is passed to Data.invoke, which descends through the nested types.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
    }

    /**
     * Reads the JSON response from the source and maps its data through responseFieldMapper, using
     * the given adapters for custom scalars; every other parse overload ends here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so parsing continues
     * in the source-based overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT when no adapters are given; an IOException from reading the
     * source propagates to the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
     * query text plus the variables rather than relying on a persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose the combination; for example, passing true and false sends the
     * operation id hash without the query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Represents a member of a node. Each member is associated with a subject.
     */
    data class Member(
        /**
         * Unique identifier for the membership relationship
         */
        val id: String,
        /**
         * ID of the subject that is a member of the node
         */
        val subjectId: String,
        /**
         * Type of the member's subject
         */
        val subjectType: SubjectType,
        /**
         * Current status of the member in the node
         */
        val status: MemberStatus?,
        /**
         * Role ID assigned directly on this node
         */
        val assignment: String?,
        /**
         * The effective role ID for this member on this node.
         */
        val computedAssignment: String?,
        /**
         * Role ID inherited from parent node assignments
         */
        val parentAssignment: String?,
        /**
         * Who bound this member to the node
         */
        val bindedBy: String?,
        val __typename: String = "NodeMembersOutputV2"
    ) {
        // Writes the member back in the same index order as RESPONSE_FIELDS. The enums are written
        // as their rawValue strings, and status is written as null when absent, matching its
        // optional field definition.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Member.id)
            writer.writeString(RESPONSE_FIELDS[1], this@Member.subjectId)
            writer.writeString(RESPONSE_FIELDS[2], this@Member.subjectType.rawValue)
            writer.writeString(RESPONSE_FIELDS[3], this@Member.status?.rawValue)
            writer.writeString(RESPONSE_FIELDS[4], this@Member.assignment)
            writer.writeString(RESPONSE_FIELDS[5], this@Member.computedAssignment)
            writer.writeString(RESPONSE_FIELDS[6], this@Member.parentAssignment)
            writer.writeString(RESPONSE_FIELDS[7], this@Member.bindedBy)
            writer.writeString(RESPONSE_FIELDS[8], this@Member.__typename)
        }

        companion object {
            /**
             * The index order here is the contract for invoke and marshaller: id 0, subjectId 1,
             * subjectType 2, status 3, the three assignment fields 4 to 6, bindedBy 7, __typename
             * 8. The fourth argument is the optional flag, true only for fields that the reader
             * may return as null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("subjectId", "subjectId", null, false, null),
                ResponseField.forEnum("subjectType", "subjectType", null, false, null),
                ResponseField.forEnum("status", "status", null, true, null),
                ResponseField.forString("assignment", "assignment", null, true, null),
                ResponseField.forString("computedAssignment", "computedAssignment", null, true, null),
                ResponseField.forString("parentAssignment", "parentAssignment", null, true, null),
                ResponseField.forString("bindedBy", "bindedBy", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fields declared non-optional are unwrapped with !!, so a null or missing id,
             * subjectId, subjectType or __typename throws NullPointerException and aborts parsing
             * of the whole response. Enum fields are read as plain strings and converted with
             * safeValueOf. status is converted only when present, so a JSON null becomes a null
             * status instead of reaching safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): Member {
                return Member(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    SubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
                    reader.readString(RESPONSE_FIELDS[3])?.let { MemberStatus.safeValueOf(it) },
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readString(RESPONSE_FIELDS[8])!!
                )
            }

            /**
             * Adapts invoke to the ResponseFieldMapper interface for callers that need a mapper
             * object; every nested class below repeats this pattern.
             */
            fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Row-level edit permission conditions.
     */
    data class EditAllow(
        /**
         * Only allow editing rows created by the current user
         */
        val createdByMe: Boolean?,
        val __typename: String = "RowEditCondition"
    ) {
        /**
         * createdByMe is optional, so a null Boolean is written as JSON null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], this@EditAllow.createdByMe)
            writer.writeString(RESPONSE_FIELDS[1], this@EditAllow.__typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forBoolean("createdByMe", "createdByMe", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Only __typename is required here; createdByMe stays null when the response omits it
             * or sends null.
             */
            operator fun invoke(reader: ResponseReader): EditAllow {
                return EditAllow(
                    reader.readBoolean(RESPONSE_FIELDS[0]),
                    reader.readString(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<EditAllow> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Data access rule configuration.
     */
    data class DataAccess(
        /**
         * Row-level edit permissions
         */
        val editAllow: EditAllow?,
        /**
         * Whether read access is partial
         */
        val partialRead: Boolean?,
        /**
         * Columns that are allowed to be accessed
         */
        val columnAllow: List<String>?,
        val __typename: String = "DataAccessRule"
    ) {
        /**
         * editAllow is nested by passing its own marshaller, or null when it is absent; the column
         * list is written item by item through the list item writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@DataAccess.editAllow?.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[1], this@DataAccess.partialRead)
            writer.writeList(RESPONSE_FIELDS[2], this@DataAccess.columnAllow) { value, listItemWriter ->
                if (value != null) {
                    value.forEach { listItemWriter.writeString(it) }
                }
            }
            writer.writeString(RESPONSE_FIELDS[3], this@DataAccess.__typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("editAllow", "editAllow", null, true, null),
                ResponseField.forBoolean("partialRead", "partialRead", null, true, null),
                ResponseField.forList("columnAllow", "columnAllow", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * editAllow is read by handing a sub-reader to EditAllow.invoke. For columnAllow, a
             * null list stays null, but the map with !! rejects null items. For example, a
             * response of ["name", null] throws, while [] yields an empty list.
             */
            operator fun invoke(reader: ResponseReader): DataAccess {
                return DataAccess(
                    reader.readObject<EditAllow>(RESPONSE_FIELDS[0]) { reader ->
                        EditAllow.invoke(reader)
                    },
                    reader.readBoolean(RESPONSE_FIELDS[1]),
                    reader.readList<String>(RESPONSE_FIELDS[2]) { reader ->
                        reader.readString()
                    }?.map { it!! },
                    reader.readString(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<DataAccess> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Access Control List configuration for the role
     */
    data class Acl(
        /**
         * Names of the allowed operations
         */
        val operations: List<String>?,
        /**
         * Data access rules for this role
         */
        val dataAccess: DataAccess?,
        val __typename: String = "Acl"
    ) {
        /**
         * operations and dataAccess are both optional; a null list is passed through to writeList,
         * and a null dataAccess is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Acl.operations) { value, listItemWriter ->
                if (value != null) {
                    value.forEach { listItemWriter.writeString(it) }
                }
            }
            writer.writeObject(RESPONSE_FIELDS[1], this@Acl.dataAccess?.marshaller())
            writer.writeString(RESPONSE_FIELDS[2], this@Acl.__typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("operations", "operations", null, true, null),
                ResponseField.forObject("dataAccess", "dataAccess", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Uses the same null handling as DataAccess.columnAllow: the operations list may be
             * null, but any null entry inside it throws NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Acl {
                return Acl(
                    reader.readList<String>(RESPONSE_FIELDS[0]) { reader ->
                        reader.readString()
                    }?.map { it!! },
                    reader.readObject<DataAccess>(RESPONSE_FIELDS[1]) { reader ->
                        DataAccess.invoke(reader)
                    },
                    reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Acl> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Holds one role definition; id, name, isSystem and __typename are required when read, while
     * description and acl may be null.
     */
    data class Role(
        val id: String,
        /**
         * The name of the role
         */
        val name: String,
        /**
         * Whether this is a system-defined role
         */
        val isSystem: Boolean,
        /**
         * Optional description of the role
         */
        val description: String?,
        /**
         * Access Control List configuration for the role
         */
        val acl: Acl?,
        val __typename: String = "RoleDefinition"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Role.id)
            writer.writeString(RESPONSE_FIELDS[1], this@Role.name)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@Role.isSystem)
            writer.writeString(RESPONSE_FIELDS[3], this@Role.description)
            writer.writeObject(RESPONSE_FIELDS[4], this@Role.acl?.marshaller())
            writer.writeString(RESPONSE_FIELDS[5], this@Role.__typename)
        }

        companion object {
            /**
             * isSystem is declared non-optional here, and invoke relies on that with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isSystem", "isSystem", null, false, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forObject("acl", "acl", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * isSystem is read as a nullable Boolean and forced with !!, so a missing flag fails
             * parsing instead of defaulting to false. acl is parsed only when the object is
             * present, by Acl.invoke, which in turn calls DataAccess.invoke and EditAllow.invoke.
             */
            operator fun invoke(reader: ResponseReader): Role {
                return Role(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readBoolean(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readObject<Acl>(RESPONSE_FIELDS[4]) { reader ->
                        Acl.invoke(reader)
                    },
                    reader.readString(RESPONSE_FIELDS[5])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Role> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Both lists are required, but their entries are typed nullable, so code reading members or
     * roles must handle null elements.
     */
    data class GetRolesAndMembers(
        /**
         * Members of the node with their roles and status
         */
        val members: List<Member?>,
        /**
         * Role definitions for the node
         */
        val roles: List<Role?>,
        val __typename: String = "NodeRolesAndMembers"
    ) {
        /**
         * A null element is written as a null object through it?.marshaller(), so list positions
         * stay the same as on read.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@GetRolesAndMembers.members) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[1], this@GetRolesAndMembers.roles) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeString(RESPONSE_FIELDS[2], this@GetRolesAndMembers.__typename)
        }

        companion object {
            /**
             * Both list fields are non-optional, matching the !! applied to them in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("members", "members", null, false, null),
                ResponseField.forList("roles", "roles", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Each list item is read as an object and handed to Member.invoke or Role.invoke. Each
             * list itself is forced with !!, so a null members or roles array throws, while a null
             * item inside an array is kept as null.
             */
            operator fun invoke(reader: ResponseReader): GetRolesAndMembers {
                return GetRolesAndMembers(
                    reader.readList<Member>(RESPONSE_FIELDS[0]) { reader ->
                        reader.readObject<Member> { reader ->
                            Member.invoke(reader)
                        }
                    }!!,
                    reader.readList<Role>(RESPONSE_FIELDS[1]) { reader ->
                        reader.readObject<Role> { reader ->
                            Role.invoke(reader)
                        }
                    }!!,
                    reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<GetRolesAndMembers> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Root of the response data; its only field is the non-null getRolesAndMembers object.
     */
    data class Data(
        val getRolesAndMembers: GetRolesAndMembers
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.getRolesAndMembers.marshaller())
        }

        companion object {
            /**
             * The argument map marks getNodeMembersInput as a reference to the operation variable
             * of that name rather than a literal value. Apollo resolves it against variables()
             * when it needs the field's argument values, for example to build a cache key for this
             * field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "getRolesAndMembers",
                    "getRolesAndMembers",
                    mapOf<String, Any>(
        "getNodeMembersInput" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "getNodeMembersInput"
        )
      ),
                    false,
                    null
                )
            )

            /**
             * A null getRolesAndMembers object throws NullPointerException here, so a response
             * with data but without that object fails to parse rather than producing Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<GetRolesAndMembers>(RESPONSE_FIELDS[0]) { reader ->
                        GetRolesAndMembers.invoke(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId().
         */
        const val OPERATION_ID: String =
            "941c66414af02a96634d5857c8b69f26c27e2ab7eece8d4d49204c1dd0d52561"

        /**
         * Kotlin's ${'$'} inserts a literal dollar sign, so the variable is not read as a string
         * template. trimMargin strips the leading pipes and indentation, and minify collapses the
         * whitespace. Every field selected here needs a matching RESPONSE_FIELDS entry, and each
         * entry needs a matching selection.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query GetRolesAndMembersQuery(${'$'}getNodeMembersInput: GetNodeMembersInput!) {
            |  getRolesAndMembers(getNodeMembersInput: ${'$'}getNodeMembersInput) {
            |    members {
            |      id
            |      subjectId
            |      subjectType
            |      status
            |      assignment
            |      computedAssignment
            |      parentAssignment
            |      bindedBy
            |      __typename
            |    }
            |    roles {
            |      id
            |      name
            |      isSystem
            |      description
            |      acl {
            |        operations
            |        dataAccess {
            |          editAllow {
            |            createdByMe
            |            __typename
            |          }
            |          partialRead
            |          columnAllow
            |          __typename
            |        }
            |        __typename
            |      }
            |      __typename
            |    }
            |    __typename
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Name returned by name(); it matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetRolesAndMembersQuery"
        }
    }
}
