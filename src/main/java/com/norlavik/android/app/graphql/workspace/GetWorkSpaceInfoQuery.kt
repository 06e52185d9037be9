/*
 * Defines a single GraphQL read operation that fetches one workspace, with its users, departments,
 * nodes, last viewed location, favorites and type, and turns the JSON reply into immutable Kotlin
 * value objects. The outer query class holds the one input variable, returns the fixed name, id
 * and minified document, and hands request building and reply parsing to the Apollo runtime
 * helpers. Parsing runs top down: the runtime calls Data(reader), which calls Workspace(reader),
 * which in turn calls the readers of each nested type. Every nested type keeps a private
 * RESPONSE_FIELDS array whose order is shared by its reader and its marshaller, so both must
 * change together with the query text.
 */
package com.norlavik.android.app.graphql.workspace

import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.MemberStatus
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.NodeType
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.graphql.type.UserType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.graphql.type.WorkspaceIdInput
import com.norlavik.android.app.graphql.type.WorkspaceRole
import com.norlavik.android.app.graphql.type.WorkspaceType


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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString



/**
 * Equality, hashCode and copy of this data class cover only workspaceIdInput, so two queries for
 * the same input compare equal even though each builds its own variables object. The three type
 * arguments make Data serve as both the parsed payload and the wrapped result handed to callers.
 */
data class GetWorkSpaceInfoQuery(val workspaceIdInput: WorkspaceIdInput) :
    Query<GetWorkSpaceInfoQuery.Data, GetWorkSpaceInfoQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Exposes the only variable under the key "workspaceIdInput", which must match the
        // $workspaceIdInput name in QUERY_DOCUMENT and the "variableName" entry in Data's argument
        // map, or the workspace field argument would not resolve.
        override fun valueMap(): Map<String, Any> = buildMap {
            put("workspaceIdInput", this@GetWorkSpaceInfoQuery.workspaceIdInput)
        }

        // Writes the variable as a nested input object by delegating to the input type's own
        // marshaller, so the wire shape of the input is decided by WorkspaceIdInput rather than
        // here.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("workspaceIdInput", this@GetWorkSpaceInfoQuery.workspaceIdInput.marshaller())
        }
    }

    /**
     * Returns the shared companion instance, so every query of this class reports the same name
     * object, "GetWorkSpaceInfo".
     */
    override fun name(): OperationName = Companion.OPERATION_NAME

    /**
     * Returns the already minified text built when the companion initialized, so no minifying
     * happens per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Creates a fresh mapper on each call, but each one only forwards to Data(reader), the same
     * path as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
    }

    /**
     * Hands out the single instance held in the variables field rather than building a new one per
     * call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Returns the parsed data unchanged, including null, because the data type and the wrapped
     * result type are the same class here.
     */
    override fun wrapData(data: Data?) = data

    /**
     * Returns the fixed OPERATION_ID string from the companion; it does not vary with the
     * variables.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
     * query text and is not set up as an automatic persisted query request. Only the scalar
     * adapters vary between calls.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as above with ScalarTypeAdapters.DEFAULT, the adapters the single-argument parse overloads
     * also use.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The only overload that lets the caller choose both flags; for example (true, false,
     * adapters) asks the composer for a body without the query text, whose exact shape is left to
     * OperationRequestBodyComposer.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    /**
     * Uses ScalarTypeAdapters.DEFAULT as the default adapters, as composeRequestBody() does.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The overload that the other three parse methods all end in; SimpleOperationResponseParser
     * reads the source and uses this operation's responseFieldMapper to build Data, so any failure
     * from the Data readers surfaces here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Forwards to the two-argument ByteString overload with the default adapters. An IOException
     * can come from the parser it reaches through that chain.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString,): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them; the
     * caller's ByteString is not consumed.
     */
    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Root of the parsed reply. The single workspace property is non-null, so a reply whose
     * workspace is null cannot be turned into a Data instance.
     */
    data class Data(val workspace: Workspace) : Operation.Data {
        // Writes the workspace back under the same "workspace" field that the reader uses,
        // delegating the nested fields to Workspace.marshaller().
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], workspace.marshaller())
            }
        }

        companion object {
            /**
             * The only entry is the workspace field. Its argument map marks workspaceIdInput as a
             * Variable reference named "workspaceIdInput", so the value is looked up in the
             * operation variables instead of being stored inline, and the false flag declares the
             * field non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "workspace",
                    "workspace",
                    mapOf("workspaceIdInput" to mapOf("kind" to "Variable", "variableName" to "workspaceIdInput")),
                    false,
                    null
                )
            )

            /**
             * Reads the workspace object and builds Workspace from the nested reader. The !! turns
             * a null workspace into a NullPointerException, so a reply with "workspace": null
             * fails the parse instead of yielding a Data with no workspace.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val workspace = reader.readObject<Workspace>(
                    RESPONSE_FIELDS[0]) { reader ->
                    Workspace(reader)
                    }!!

                return Data(workspace)
            }

            /**
             * Gives the same result as calling Data(reader) directly; it only wraps that call in a
             * ResponseFieldMapper for callers that need the interface form.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                Data(reader)
            }
        }
    }

    /**
     * Users and depts are lists whose items may be null, while nodes and favorites hold only
     * non-null items; all four lists may themselves be null. The __typename default is only used
     * when a caller builds the object directly, since the reader always passes the value read from
     * the reply.
     */
    data class Workspace(
        val __typename: String = "WorkspaceOutput",
        val id: String,
        val name: String,
        val users: List<User?>?,
        val depts: List<Dept?>?,
        val nodes: List<Node>?,
        val lastViewedNode: LastViewedNode?,
        val favorites: List<Favorite>?,
        val type: WorkspaceType?,
    ) {
        /**
         * Writes the fields in the same order and with the same indices as RESPONSE_FIELDS, so
         * moving an entry in that array requires moving the matching write here and the matching
         * read in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(Workspace.RESPONSE_FIELDS[0], this@Workspace.__typename)
            writer.writeString(Workspace.RESPONSE_FIELDS[1], this@Workspace.id)
            writer.writeString(Workspace.RESPONSE_FIELDS[2], this@Workspace.name)
            // Inside the lambda the outer list is shadowed by each item of the same name. A null
            // user item is still written, via writeObject(null), so a list [u1, null] stays two
            // entries long when marshalled.
            writer.writeList(Workspace.RESPONSE_FIELDS[3], this@Workspace.users) { users, listItemWriter ->
                users?.forEach { users ->
                    listItemWriter.writeObject(users?.marshaller())
                }
            }
            writer.writeList(Workspace.RESPONSE_FIELDS[4], this@Workspace.depts) { depts, listItemWriter ->
                depts?.forEach { depts ->
                    listItemWriter.writeObject(depts?.marshaller())
                }
            }
            // Node items are non-null by type, so marshaller() is called without a safe call,
            // unlike the users and depts lists above.
            writer.writeList(Workspace.RESPONSE_FIELDS[5], this@Workspace.nodes) { nodes, listItemWriter ->
                nodes?.forEach { nodes ->
                    listItemWriter.writeObject(nodes.marshaller())
                }
            }
            // When lastViewedNode is null the safe call passes null, and the field is written as
            // null rather than left out.
            writer.writeObject(Workspace.RESPONSE_FIELDS[6], this@Workspace.lastViewedNode?.marshaller())
            writer.writeList(Workspace.RESPONSE_FIELDS[7], this@Workspace.favorites) { favorites, listItemWriter ->
                favorites?.forEach { favorites ->
                    listItemWriter.writeObject(favorites.marshaller())
                }
            }
            // Writes the enum's raw string, not the Kotlin enum name; null type writes null.
            writer.writeString(Workspace.RESPONSE_FIELDS[8], this@Workspace.type?.rawValue)
        }

        companion object {
            /**
             * Nine entries, indices 0 to 8, in the order the marshaller and reader use them. The
             * boolean after the arguments marks whether the field may be null: __typename, id and
             * name are required, everything from users on is optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forList("users", "users", null, true, null),
                ResponseField.forList("depts", "depts", null, true, null),
                ResponseField.forList("nodes", "nodes", null, true, null),
                ResponseField.forObject("lastViewedNode", "lastViewedNode", null, true, null),
                ResponseField.forList("favorites", "favorites", null, true, null),
                ResponseField.forEnum("type", "type", null, true, null)
                )

            /**
             * Reads the fields in array order. The three required strings use !!, so a missing
             * __typename, id or name raises a NullPointerException and aborts the whole parse of
             * Data.
             */
            operator fun invoke(reader: ResponseReader): Workspace {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val id: String = reader.readString(RESPONSE_FIELDS[1])!!
                val name: String = reader.readString(RESPONSE_FIELDS[2])!!
                // Each list item is read as an object; a null item stays null in the result, so
                // users can hold nulls, for example [u1, null] becomes a two element list.
                val users: List<User?>? = reader.readList(RESPONSE_FIELDS[3]) { reader ->
                    reader.readObject { reader ->
                        User(reader)
                    }
                }
                val depts: List<Dept?>? = reader.readList(RESPONSE_FIELDS[4]) { reader ->
                    reader.readObject { reader ->
                        Dept(reader)
                    }
                }
                // Unlike users, each node item is forced non-null with it!!, so a reply list [n1,
                // null] throws on the second entry. A null nodes field itself yields null because
                // the map runs only after the safe call.
                val nodes: List<Node>? = reader.readList(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject { reader ->
                        Node(reader)
                    }
                }?.map { it!! }
                val lastViewedNode: LastViewedNode? = reader.readObject(RESPONSE_FIELDS[6]) { reader ->
                    LastViewedNode(reader)
                }
                // Same rule as nodes: a null favorites field gives null, but a null entry inside
                // the list throws.
                val favorites: List<Favorite>? = reader.readList(RESPONSE_FIELDS[7]) { reader ->
                    reader.readObject { reader ->
                        Favorite(reader)
                    }
                }?.map { it!! }
                // Only a non-null raw string reaches safeValueOf; a missing type stays null
                // without calling it. What an unrecognized raw string maps to is decided by
                // WorkspaceType.safeValueOf.
                val type: WorkspaceType? = reader.readString(RESPONSE_FIELDS[8])?.let {
                    WorkspaceType.safeValueOf(rawValue = it)
                }

                return Workspace(__typename, id, name, users, depts, nodes, lastViewedNode, favorites, type)
            }

            fun Mapper(): ResponseFieldMapper<Workspace> = ResponseFieldMapper { reader ->
                Workspace(reader)
            }
        }
    }

    /**
     * A member of the workspace. Only __typename, id, nickName and the three enums are non-null;
     * every contact and image field may be absent.
     */
    data class User(
        val __typename: String = "WorkspaceUserOutput",
        val id: String,
        val openId: String?,
        val email: String?,
        val nickName: String,
        val image: String?,
        val smallImage: String?,
        val phoneNumber: String?,
        val color: String?,
        val role: WorkspaceRole,
        val status: MemberStatus,
        val userType: UserType,
    ) {
        /**
         * Writes all twelve fields by index; the nullable strings are written as null when absent,
         * while role, status and userType are always present because their properties are
         * non-null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(User.RESPONSE_FIELDS[0], this@User.__typename)
            writer.writeString(User.RESPONSE_FIELDS[1], this@User.id)
            writer.writeString(User.RESPONSE_FIELDS[2], this@User.openId)
            writer.writeString(User.RESPONSE_FIELDS[3], this@User.email)
            writer.writeString(User.RESPONSE_FIELDS[4], this@User.nickName)
            writer.writeString(User.RESPONSE_FIELDS[5], this@User.image)
            writer.writeString(User.RESPONSE_FIELDS[6], this@User.smallImage)
            writer.writeString(User.RESPONSE_FIELDS[7], this@User.phoneNumber)
            writer.writeString(User.RESPONSE_FIELDS[8], this@User.color)
            // Enum values go out as their raw strings, the same form the reader passes to
            // safeValueOf, so a parse then marshal round trip keeps the reply text.
            writer.writeString(User.RESPONSE_FIELDS[9], this@User.role.rawValue)
            writer.writeString(User.RESPONSE_FIELDS[10], this@User.status.rawValue)
            writer.writeString(User.RESPONSE_FIELDS[11], this@User.userType.rawValue)
        }

        companion object {
            /**
             * Twelve entries in the same order as the constructor. The three enum fields are
             * declared non-optional, matching the !! used when reading them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("openId", "openId", null, true, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("nickName", "nickName", null, false, null),
                ResponseField.forString("image", "image", null, true, null),
                ResponseField.forString("smallImage", "smallImage", null, true, null),
                ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
                ResponseField.forString("color", "color", null, true, null),
                ResponseField.forEnum("role", "role", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null),
                ResponseField.forEnum("userType", "userType", null, false, null)
            )

            /**
             * Reads each field by index; the required strings and the three enums throw if the
             * reply holds null for them, while the six optional strings pass null through.
             */
            operator fun invoke(reader: ResponseReader): User {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val id: String = reader.readString(RESPONSE_FIELDS[1])!!
                val openId: String? = reader.readString(RESPONSE_FIELDS[2])
                val email: String? = reader.readString(RESPONSE_FIELDS[3])
                val nickName: String = reader.readString(RESPONSE_FIELDS[4])!!
                val image: String? = reader.readString(RESPONSE_FIELDS[5])
                val smallImage: String? = reader.readString(RESPONSE_FIELDS[6])
                val phoneNumber: String? = reader.readString(RESPONSE_FIELDS[7])
                val color: String? = reader.readString(RESPONSE_FIELDS[8])
                // The raw string is forced non-null before conversion, so a null role fails with a
                // NullPointerException before safeValueOf is reached; status and userType below
                // follow the same rule.
                val role: WorkspaceRole = WorkspaceRole.safeValueOf(rawValue = reader.readString(RESPONSE_FIELDS[9])!!)
                val status: MemberStatus = MemberStatus.safeValueOf(rawValue = reader.readString(RESPONSE_FIELDS[10])!!)
                val userType: UserType = UserType.safeValueOf(rawValue = reader.readString(RESPONSE_FIELDS[11])!!)

                return User(__typename, id, openId, email, nickName, image, smallImage, phoneNumber, color, role, status, userType)
            }

            fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { reader ->
                User(reader)
            }
        }
    }

    /**
     * A department entry. Its __typename comes last in the constructor, the arrays and the query
     * text, unlike most other types here, and the three must stay in that same order. subDepts and
     * userIds are required lists whose items may still be null.
     */
    data class Dept(
        val id: String,
        val name: String,
        val icon: String?,
        val parentId: String?,
        val subDepts: List<String?>,
        val userIds: List<String?>,
        val wechatWorkDeptInfo: WechatWorkDeptInfo?,
        val __typename: String = "DeptOutput"
    ) {
        /**
         * Field order here mirrors RESPONSE_FIELDS, with __typename written last at index 7.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(Dept.RESPONSE_FIELDS[0], this@Dept.id)
            writer.writeString(Dept.RESPONSE_FIELDS[1], this@Dept.name)
            writer.writeString(Dept.RESPONSE_FIELDS[2], this@Dept.icon)
            writer.writeString(Dept.RESPONSE_FIELDS[3], this@Dept.parentId)
            // Each string item is written as is, null items included, so a subDepts list like
            // ["a", null] marshals to two entries.
            writer.writeList(Dept.RESPONSE_FIELDS[4], this@Dept.subDepts) { subDepts, listItemWriter ->
                subDepts?.forEach { subDepts_item ->
                    listItemWriter.writeString(subDepts_item)
                }
            }
            writer.writeList(Dept.RESPONSE_FIELDS[5], this@Dept.userIds) { userIds, listItemWriter ->
                userIds?.forEach { userIds_item ->
                    listItemWriter.writeString(userIds_item)
                }
            }
            writer.writeObject(Dept.RESPONSE_FIELDS[6], this@Dept.wechatWorkDeptInfo?.marshaller())
            writer.writeString(Dept.RESPONSE_FIELDS[7], this@Dept.__typename)
        }

        companion object {
            /**
             * The array type is inferred rather than declared, but it holds the same ResponseField
             * entries as the other types; indices 4 and 5 are non-optional lists, index 6 an
             * optional nested object.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forString("parentId", "parentId", null, true, null),
                ResponseField.forList("subDepts", "subDepts", null, false, null),
                ResponseField.forList("userIds", "userIds", null, false, null),
                ResponseField.forObject("wechatWorkDeptInfo", "wechatWorkDeptInfo", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads in array order, with !! on id, name, both lists and __typename. Items inside
             * subDepts and userIds are not checked, so null entries are kept.
             */
            operator fun invoke(reader: ResponseReader): Dept {
                val id: String = reader.readString(RESPONSE_FIELDS[0])!!
                val name: String = reader.readString(RESPONSE_FIELDS[1])!!
                val icon: String? = reader.readString(RESPONSE_FIELDS[2])
                val parentId: String? = reader.readString(RESPONSE_FIELDS[3])
                // The list itself must be present, since a null list throws at the !!, but each
                // string item is read with readString() and may be null.
                val subDepts: List<String?> = reader.readList(RESPONSE_FIELDS[4]) { reader ->
                    reader.readString()
                }!!
                val userIds: List<String?> = reader.readList(RESPONSE_FIELDS[5]) { reader ->
                    reader.readString()
                }!!
                // Only built when the reply has a non-null object; otherwise the reader yields
                // null and the department keeps no extra info.
                val wechatWorkDeptInfo: WechatWorkDeptInfo? = reader.readObject(RESPONSE_FIELDS[6]) { reader ->
                    WechatWorkDeptInfo(reader)
                }
                val __typename: String = reader.readString(RESPONSE_FIELDS[7])!!

                return Dept(id, name, icon, parentId, subDepts, userIds, wechatWorkDeptInfo, __typename)
            }

            fun Mapper(): ResponseFieldMapper<Dept> = ResponseFieldMapper { reader ->
                Dept(reader)
            }
        }
    }

    /**
     * Nested info attached to a department; both fields are required, so a reply that includes the
     * object must give both id and __typename.
     */
    data class WechatWorkDeptInfo(
        val id: String,
        val __typename: String = "WechatWorkDeptInfo",
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(WechatWorkDeptInfo.RESPONSE_FIELDS[0], this@WechatWorkDeptInfo.id)
            writer.writeString(WechatWorkDeptInfo.RESPONSE_FIELDS[1], this@WechatWorkDeptInfo.__typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Throws a NullPointerException if either id or __typename is null in the reply.
             */
            operator fun invoke(reader: ResponseReader): WechatWorkDeptInfo {
                val id: String = reader.readString(RESPONSE_FIELDS[0])!!
                val __typename: String = reader.readString(RESPONSE_FIELDS[1])!!

                return WechatWorkDeptInfo(id, __typename)
            }

            fun Mapper(): ResponseFieldMapper<WechatWorkDeptInfo> = ResponseFieldMapper { reader ->
                WechatWorkDeptInfo(reader)
            }
        }
    }

    /**
     * A node of the workspace tree. Identity and type are required, layout and metadata are
     * optional, and subNodes must be a list of non-null strings. The three nested objects are each
     * optional and read by their own types.
     */
    data class Node(
        val __typename: String = "NodeOutput",
        val id: String,
        val name: String,
        val icon: String?,
        val type: NodeOutputType,
        val description: String?,
        val cover: String?,
        val hideParent: Boolean?,
        val parentId: String?,
        val color: String?,
        val role: EntityRole?,
        val order: Double?,
        val subNodes: List<String>,
        val shareInfo: ShareInfo?,
        val viewMeta: ViewMeta?,
        val tableMeta: TableMeta?,
    ) {
        /**
         * Writes sixteen fields in array order, using writeBoolean and writeDouble for the two
         * non-string scalars and nested marshallers for the three objects.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(Node.RESPONSE_FIELDS[0], this@Node.__typename)
            writer.writeString(Node.RESPONSE_FIELDS[1], this@Node.id)
            writer.writeString(Node.RESPONSE_FIELDS[2], this@Node.name)
            writer.writeString(Node.RESPONSE_FIELDS[3], this@Node.icon)
            writer.writeString(Node.RESPONSE_FIELDS[4], this@Node.type.rawValue)
            writer.writeString(Node.RESPONSE_FIELDS[5], this@Node.description)
            writer.writeString(Node.RESPONSE_FIELDS[6], this@Node.cover)
            writer.writeBoolean(Node.RESPONSE_FIELDS[7], this@Node.hideParent)
            writer.writeString(Node.RESPONSE_FIELDS[8], this@Node.parentId)
            writer.writeString(Node.RESPONSE_FIELDS[9], this@Node.color)
            // A null role writes null; otherwise its raw string is written, matching what the
            // reader feeds to safeValueOf.
            writer.writeString(Node.RESPONSE_FIELDS[10], this@Node.role?.rawValue)
            writer.writeDouble(Node.RESPONSE_FIELDS[11], this@Node.order)
            // subNodes is non-null by type, so the inner safe call never skips here; each string
            // item is written as given.
            writer.writeList(Node.RESPONSE_FIELDS[12], this@Node.subNodes) { subNodes, listItemWriter ->
                subNodes?.forEach { subNodes_item ->
                    listItemWriter.writeString(subNodes_item)
                }
            }
            writer.writeObject(Node.RESPONSE_FIELDS[13], this@Node.shareInfo?.marshaller())
            writer.writeObject(Node.RESPONSE_FIELDS[14], this@Node.viewMeta?.marshaller())
            writer.writeObject(Node.RESPONSE_FIELDS[15], this@Node.tableMeta?.marshaller())
        }

        companion object {
            /**
             * Sixteen entries, indices 0 to 15. Index 4 (type) and index 12 (subNodes) are the
             * only non-string required fields; the three objects at 13 to 15 are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forString("cover", "cover", null, true, null),
                ResponseField.forBoolean("hideParent", "hideParent", null, true, null),
                ResponseField.forString("parentId", "parentId", null, true, null),
                ResponseField.forString("color", "color", null, true, null),
                ResponseField.forEnum("role", "role", null, true, null),
                ResponseField.forDouble("order", "order", null, true, null),
                ResponseField.forList("subNodes", "subNodes", null, false, null),
                ResponseField.forObject("shareInfo", "shareInfo", null, true, null),
                ResponseField.forObject("viewMeta", "viewMeta", null, true, null),
                ResponseField.forObject("tableMeta", "tableMeta", null, true, null)
            )

            /**
             * Reads in array order; any required field that comes back null throws a
             * NullPointerException and stops the parse of the whole workspace.
             */
            operator fun invoke(reader: ResponseReader): Node {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val id: String = reader.readString(RESPONSE_FIELDS[1])!!
                val name: String = reader.readString(RESPONSE_FIELDS[2])!!
                val icon: String? = reader.readString(RESPONSE_FIELDS[3])
                // The raw type string must be present; its conversion to a NodeOutputType is left
                // to safeValueOf.
                val type: NodeOutputType = NodeOutputType.safeValueOf(rawValue = reader.readString(RESPONSE_FIELDS[4])!!)
                val description: String? = reader.readString(RESPONSE_FIELDS[5])
                val cover: String? = reader.readString(RESPONSE_FIELDS[6])
                val hideParent: Boolean? = reader.readBoolean(RESPONSE_FIELDS[7])
                val parentId: String? = reader.readString(RESPONSE_FIELDS[8])
                val color: String? = reader.readString(RESPONSE_FIELDS[9])
                // Optional enum: conversion only happens when the reply holds a string, otherwise
                // role stays null.
                val role: EntityRole? = reader.readString(RESPONSE_FIELDS[10])?.let {
                    EntityRole.safeValueOf(rawValue = it)
                }
                val order: Double? = reader.readDouble(RESPONSE_FIELDS[11])
                // Two checks apply: the list must be present (first !!) and every item must be
                // non-null (map with !!). For example ["a", null] throws on the second item, while
                // [] gives an empty list.
                val subNodes: List<String> = reader.readList(RESPONSE_FIELDS[12]) { reader ->
                    reader.readString()
                }!!.map { it!! }
                val shareInfo: ShareInfo? = reader.readObject(RESPONSE_FIELDS[13]) { reader ->
                    ShareInfo(reader)
                }
                val viewMeta: ViewMeta? = reader.readObject(RESPONSE_FIELDS[14]) { reader ->
                    ViewMeta(reader)
                }
                val tableMeta: TableMeta? = reader.readObject(RESPONSE_FIELDS[15]) { reader ->
                    TableMeta(reader)
                }

                return Node(
                    __typename,
                    id,
                    name,
                    icon,
                    type,
                    description,
                    cover,
                    hideParent,
                    parentId,
                    color,
                    role,
                    order,
                    subNodes,
                    shareInfo,
                    viewMeta,
                    tableMeta
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader ->
                Node(reader)
            }
        }
    }

    /**
     * Sharing data for a node. Only shareId and __typename are required; shareType and saveable
     * may be null.
     */
    data class ShareInfo(
        val shareId: String,
        val shareType: ShareType?,
        val saveable: Boolean?,
        val __typename: String = "ShareInfo"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(ShareInfo.RESPONSE_FIELDS[0], this@ShareInfo.shareId)
            // Writes null when shareType is absent, otherwise its raw string.
            writer.writeString(ShareInfo.RESPONSE_FIELDS[1], this@ShareInfo.shareType?.rawValue)
            writer.writeBoolean(ShareInfo.RESPONSE_FIELDS[2], this@ShareInfo.saveable)
            writer.writeString(ShareInfo.RESPONSE_FIELDS[3], this@ShareInfo.__typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("shareId", "shareId", null, false, null),
                ResponseField.forEnum("shareType", "shareType", null, true, null),
                ResponseField.forBoolean("saveable", "saveable", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ShareInfo {
                val shareId: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Conversion runs only for a non-null raw string, so a missing shareType stays
                // null.
                val shareType: ShareType? = reader.readString(RESPONSE_FIELDS[1])?.let {
                    ShareType.safeValueOf(rawValue = it)
                }
                val saveable: Boolean? = reader.readBoolean(RESPONSE_FIELDS[2])
                val __typename: String = reader.readString(RESPONSE_FIELDS[3])!!

                return ShareInfo(shareId, shareType, saveable, __typename)
            }

            fun Mapper(): ResponseFieldMapper<ShareInfo> = ResponseFieldMapper { reader ->
                ShareInfo(reader)
            }
        }
    }

    /**
     * View settings for a node. Both viewType and isAutoAddColumn are required, so a present
     * viewMeta object must carry both.
     */
    data class ViewMeta(
        val __typename: String = "ViewMetaOutput",
        val viewType: ViewType,
        val isAutoAddColumn: Boolean,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(ViewMeta.RESPONSE_FIELDS[0], this@ViewMeta.__typename)
            writer.writeString(ViewMeta.RESPONSE_FIELDS[1], this@ViewMeta.viewType.rawValue)
            // isAutoAddColumn is a non-null Boolean, so a value is always written here, never
            // null.
            writer.writeBoolean(ViewMeta.RESPONSE_FIELDS[2], this@ViewMeta.isAutoAddColumn)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("viewType", "viewType", null, false, null),
                ResponseField.forBoolean("isAutoAddColumn", "isAutoAddColumn", null, false, null)
            )

            /**
             * Reads three required fields; any null among them throws and fails the parse of the
             * parent node.
             */
            operator fun invoke(reader: ResponseReader): ViewMeta {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val viewType: ViewType = ViewType.safeValueOf(rawValue = reader.readString(RESPONSE_FIELDS[1])!!)
                // The !! unboxes the reader's nullable Boolean, so a null isAutoAddColumn throws
                // rather than defaulting to false.
                val isAutoAddColumn: Boolean = reader.readBoolean(RESPONSE_FIELDS[2])!!

                return ViewMeta(__typename, viewType, isAutoAddColumn)
            }

            fun Mapper(): ResponseFieldMapper<ViewMeta> = ResponseFieldMapper { reader ->
                ViewMeta(reader)
            }
        }
    }

    /**
     * Table settings for a node; lastViewedView is the one optional field.
     */
    data class TableMeta(
        val __typename: String = "TableMetaOutput",
        val lastViewedView: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(TableMeta.RESPONSE_FIELDS[0], this@TableMeta.__typename)
            writer.writeString(TableMeta.RESPONSE_FIELDS[1], this@TableMeta.lastViewedView)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("lastViewedView", "lastViewedView", null, true, null)
            )

            /**
             * Only __typename is forced non-null; lastViewedView passes through as read.
             */
            operator fun invoke(reader: ResponseReader): TableMeta {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val lastViewedView: String? = reader.readString(RESPONSE_FIELDS[1])

                return TableMeta(__typename, lastViewedView)
            }

            fun Mapper(): ResponseFieldMapper<TableMeta> = ResponseFieldMapper { reader ->
                TableMeta(reader)
            }
        }
    }

    /**
     * Where the user last was in the workspace. workspaceId is required; folderId, tableId and
     * viewId may each be null independently.
     */
    data class LastViewedNode(
        val __typename: String = "LastViewedNode",
        val workspaceId: String,
        val folderId: String?,
        val tableId: String?,
        val viewId: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(LastViewedNode.RESPONSE_FIELDS[0], this@LastViewedNode.__typename)
            writer.writeString(LastViewedNode.RESPONSE_FIELDS[1], this@LastViewedNode.workspaceId)
            writer.writeString(LastViewedNode.RESPONSE_FIELDS[2], this@LastViewedNode.folderId)
            writer.writeString(LastViewedNode.RESPONSE_FIELDS[3], this@LastViewedNode.tableId)
            writer.writeString(LastViewedNode.RESPONSE_FIELDS[4], this@LastViewedNode.viewId)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workspaceId", "workspaceId", null, false, null),
                ResponseField.forString("folderId", "folderId", null, true, null),
                ResponseField.forString("tableId", "tableId", null, true, null),
                ResponseField.forString("viewId", "viewId", null, true, null)
            )

            /**
             * Reads __typename and workspaceId with !!, so either being null throws; the three
             * optional ids pass null through.
             */
            operator fun invoke(reader: ResponseReader): LastViewedNode {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val workspaceId: String = reader.readString(RESPONSE_FIELDS[1])!!
                val folderId: String? = reader.readString(RESPONSE_FIELDS[2])
                val tableId: String? = reader.readString(RESPONSE_FIELDS[3])
                val viewId: String? = reader.readString(RESPONSE_FIELDS[4])

                return LastViewedNode(__typename, workspaceId, folderId, tableId, viewId)
            }

            fun Mapper(): ResponseFieldMapper<LastViewedNode> = ResponseFieldMapper { reader ->
                LastViewedNode(reader)
            }
        }
    }

    /**
     * A favorite entry pointing at a node. All six fields are required, including the numeric
     * order and the createDate string.
     */
    data class Favorite(
        val __typename: String = "Favorite",
        val id: String,
        val nodeId: String,
        val nodeType: NodeType,
        val order: Double,
        val createDate: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(Favorite.RESPONSE_FIELDS[0], this@Favorite.__typename)
            writer.writeString(Favorite.RESPONSE_FIELDS[1], this@Favorite.id)
            writer.writeString(Favorite.RESPONSE_FIELDS[2], this@Favorite.nodeId)
            writer.writeString(Favorite.RESPONSE_FIELDS[3], this@Favorite.nodeType.rawValue)
            // order is a non-null Double, so a number is always written for it.
            writer.writeDouble(Favorite.RESPONSE_FIELDS[4], this@Favorite.order)
            writer.writeString(Favorite.RESPONSE_FIELDS[5], this@Favorite.createDate)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("nodeId", "nodeId", null, false, null),
                ResponseField.forEnum("nodeType", "nodeType", null, false, null),
                ResponseField.forDouble("order", "order", null, false, null),
                ResponseField.forString("createDate", "createDate", null, false, null)
            )

            /**
             * Reads all six fields with !!, so any null in a favorite entry throws; a null
             * favorite item itself already throws in Workspace before this runs.
             */
            operator fun invoke(reader: ResponseReader): Favorite {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val id: String = reader.readString(RESPONSE_FIELDS[1])!!
                val nodeId: String = reader.readString(RESPONSE_FIELDS[2])!!
                val nodeType: NodeType = NodeType.safeValueOf(rawValue = reader.readString(RESPONSE_FIELDS[3])!!)
                // The reader returns a nullable Double; !! both unboxes it and rejects a missing
                // order.
                val order: Double = reader.readDouble(RESPONSE_FIELDS[4])!!
                val createDate: String = reader.readString(RESPONSE_FIELDS[5])!!

                return Favorite(__typename, id, nodeId, nodeType, order, createDate)
            }

            fun Mapper(): ResponseFieldMapper<Favorite> = ResponseFieldMapper { reader ->
                Favorite(reader)
            }
        }
    }

    /**
     * Holds the fixed operation name, id and document shared by every instance of the query.
     */
    companion object {
        /**
         * A single anonymous OperationName whose name() is "GetWorkSpaceInfo", the same name used
         * in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "GetWorkSpaceInfo"
        }

        /**
         * Returned unchanged by operationId(); it is a fixed constant and is not computed from the
         * query document or the variables.
         */
        const val OPERATION_ID = "d561ab1f4d1be3a3dcc660950edb0cc3bc093db6e40cafdeec15efc1c92f2167"

        /**
         * Minified once when the companion initializes. The selection sets here must match every
         * RESPONSE_FIELDS array, field for field and in order, since the readers index those
         * arrays by position; the $workspaceIdInput declaration must match the key used by the
         * variables object.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetWorkSpaceInfo(\$workspaceIdInput: WorkspaceIdInput!) {\n  workspace(workspaceIdInput: \$workspaceIdInput) {\n    __typename\n    id\n    name\n    users {\n      __typename\n      id\n      openId\n      email\n      nickName\n      image\n      smallImage\n      phoneNumber\n      color\n      role\n      status\n      userType\n    }\n    depts {\n      id\n      name\n      icon\n      parentId\n      subDepts\n      userIds\n      wechatWorkDeptInfo {\n        id\n        __typename\n      }\n      __typename\n    }\n    nodes {\n      __typename\n      id\n      name\n      icon\n      type\n      description\n      cover\n      hideParent\n      parentId\n      color\n      role\n      order\n      subNodes\n      shareInfo {\n        shareId\n        shareType\n        saveable\n        __typename\n      }\n      viewMeta {\n        __typename\n        viewType\n        isAutoAddColumn\n      }\n      tableMeta {\n        __typename\n        lastViewedView\n      }\n    }\n    lastViewedNode {\n      __typename\n      workspaceId\n      folderId\n      tableId\n      viewId\n    }\n    favorites {\n      __typename\n      id\n      nodeId\n      nodeType\n      order\n      createDate\n    }\n    type\n  }\n}")
    }
}
