/*
 * Declares the GetWorkSpacesList GraphQL query for Apollo, which takes no variables and asks for
 * every workspace with its role, billing plan and plan limits. Request bodies are built by
 * OperationRequestBodyComposer from this object and QUERY_DOCUMENT, and responses go through
 * SimpleOperationResponseParser, which reads them into Data via responseFieldMapper. Data holds a
 * list of Workspace, each Workspace one BillingPlan, and each BillingPlan one LimitBase. At every
 * level a companion invoke reads fields from a ResponseReader and marshaller writes them back,
 * both addressing RESPONSE_FIELDS by position, so the indices must stay aligned with that array.
 */
package com.norlavik.android.app.graphql.workspace

import com.norlavik.android.app.graphql.type.BillingPlanType
import com.norlavik.android.app.graphql.type.WorkspaceRole
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

/**
 * Data serves as both the raw and the wrapped result type, and variables are always empty because
 * the query document declares none.
 */
class GetWorkSpacesListQuery : Query<GetWorkSpacesListQuery.Data, GetWorkSpacesListQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    /**
     * Returns data unchanged, since the first two type parameters are the same Data type.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
    /**
     * Data(it) resolves to Data.Companion.invoke, so mapping starts at the top-level workspaces
     * field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.Companion.invoke { Data(it) }

    /**
     * Passes autoPersistQueries false and withQueryDocument true, as the three-flag overload names
     * them, so the request carries the query document and does not ask for auto-persisting.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        this, false, true,
        ScalarTypeAdapters.DEFAULT
    )

    /**
     * Same fixed flags as the no-argument overload, but with the caller's scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        this, false, true,
        scalarTypeAdapters
    )

    /**
     * The one overload where the caller picks both flags; the other two fix them at false and
     * true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters
    )

    /**
     * Uses the default scalar adapters; an IOException from reading the source reaches the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
        source,
        this, scalarTypeAdapters
    )

    /**
     * Call chain: this goes to parse(byteString, DEFAULT), which wraps the bytes in a Buffer and
     * calls parse(source, DEFAULT), which hands the source and this query to
     * SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * A fresh Buffer is filled with the bytes so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
        Buffer().write(byteString), scalarTypeAdapters
    )

    /**
     * Root of the response: the single workspaces field of the query.
     */
    data class Data(
        val workspaces: List<Workspace>,
    ) : Operation.Data {
        // Each workspace is written as a list item through its own marshaller; the ?. calls pass
        // over a null list or null item even though the declared type allows neither.
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeList(RESPONSE_FIELDS.get(0), workspaces) { items, listItemWriter ->
                    items?.forEach { workspace ->
                        listItemWriter.writeObject(workspace?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * One entry, the workspaces list; its fourth argument, false, marks it as not
             * optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("workspaces", "workspaces", null, false, null))

            fun Mapper(): ResponseFieldMapper<Data>{
                return ResponseFieldMapper.Companion.invoke { invoke(it) }
            }
            operator fun invoke(reader: ResponseReader): Data{
                // The !! throws if the list is null and map { it!! } throws on any null entry, so
                // one null workspace fails the whole read rather than being dropped.
                val workspaces = reader.readList<Workspace>(RESPONSE_FIELDS.get(0)) { listItemReader ->
                    listItemReader.readObject<Workspace> { workspaceReader -> Workspace(workspaceReader) }
                }!!.map { it!! }
                return Data(workspaces)
            }

        }
    }

    /**
     * The __typename default applies only when a Workspace is built by hand; invoke always passes
     * the value read from the response.
     */
    data class Workspace(
        val __typename: String = "WorkspacesOutput",
        val id: String,
        val name: String,
        val image: String?,
        val smallImage: String?,
        val isLastViewed: Boolean,
        val role: WorkspaceRole,
        val billingPlan: BillingPlan,
    ) {
        /**
         * Writes the eight fields in RESPONSE_FIELDS order; role goes out as its rawValue string
         * and billingPlan as a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS.get(0), __typename)
                writer.writeString(RESPONSE_FIELDS.get(1), id)
                writer.writeString(RESPONSE_FIELDS.get(2), name)
                writer.writeString(RESPONSE_FIELDS.get(3), image)
                writer.writeString(RESPONSE_FIELDS.get(4), smallImage)
                writer.writeBoolean(RESPONSE_FIELDS.get(5), isLastViewed)
                writer.writeString(RESPONSE_FIELDS.get(6), role.rawValue)
                writer.writeObject(RESPONSE_FIELDS.get(7), billingPlan.marshaller())
            }
        }

        companion object {
            /**
             * image and smallImage are the only entries marked optional (fourth argument true),
             * matching the two nullable properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("image", "image", null, true, null),
                ResponseField.forString("smallImage", "smallImage", null, true, null),
                ResponseField.forBoolean("isLastViewed", "isLastViewed", null, false, null),
                ResponseField.forEnum("role", "role", null, false, null),
                ResponseField.forObject("billingPlan", "billingPlan", null, false, null))

            fun Mapper(): ResponseFieldMapper<Workspace>{
                return ResponseFieldMapper.Companion.invoke { invoke(it) }
            }
            operator fun invoke(reader: ResponseReader): Workspace{
                // Required fields are read with !!, so a null or absent value throws
                // NullPointerException; image and smallImage below skip !! and may stay null.
                val __typename = reader.readString(RESPONSE_FIELDS.get(0))!!
                val id = reader.readString(RESPONSE_FIELDS.get(1))!!
                val name = reader.readString(RESPONSE_FIELDS.get(2))!!
                val image = reader.readString(RESPONSE_FIELDS.get(3))
                val smallImage = reader.readString(RESPONSE_FIELDS.get(4))
                val isLastViewed = reader.readBoolean(RESPONSE_FIELDS.get(5))!!
                // The role string must be non-null before safeValueOf turns it into a
                // WorkspaceRole.
                val role = WorkspaceRole.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS.get(6))!!)
                // The nested object is read with its own reader and built by BillingPlan.invoke; a
                // null billingPlan throws at the !!.
                val billingPlan = reader.readObject<BillingPlan>(RESPONSE_FIELDS.get(7)) { billingPlanReader ->
                    BillingPlan(billingPlanReader)
                }!!
                return Workspace(__typename, id, name, image, smallImage, isLastViewed, role,
                    billingPlan
                )
            }

        }
    }

    /**
     * Plan attached to one workspace: its type and a LimitBase holding the limits.
     */
    data class BillingPlan(
        val __typename: String = "BillingPlan",
        val type: BillingPlanType,
        val limitBase: LimitBase,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS.get(0), __typename)
                // The enum is written as its rawValue string, the same form invoke reads back.
                writer.writeString(RESPONSE_FIELDS.get(1), type.rawValue)
                writer.writeObject(RESPONSE_FIELDS.get(2), limitBase.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forObject("limitBase", "limitBase", null, false, null))

            fun Mapper(): ResponseFieldMapper<BillingPlan>{
                return ResponseFieldMapper.Companion.invoke { invoke(it) }
            }
            /**
             * Reads __typename, type and limitBase in that order; any of them null throws, since
             * all three are required.
             */
            operator fun invoke(reader: ResponseReader): BillingPlan{
                val __typename = reader.readString(RESPONSE_FIELDS.get(0))!!
                val type = BillingPlanType.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS.get(1))!!)
                val limitBase = reader.readObject<LimitBase>(RESPONSE_FIELDS.get(2)) { limitBaseReader ->
                    LimitBase(limitBaseReader)
                }!!
                return BillingPlan(__typename, type, limitBase)
            }
            
        }
    }

    /**
     * Unlike the other classes, __typename is last here, matching its place in the query document
     * and in RESPONSE_FIELDS.
     */
    data class LimitBase(
        val rowTableCount: Int,
        val memberInternalCount: Int,
        val memberExternalCount: Int,
        val attachmentSingleSize: Int,
        val archiveMaxDay: Int?,
        val __typename: String = "LimitBase",
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeInt(RESPONSE_FIELDS.get(0), rowTableCount)
                writer.writeInt(RESPONSE_FIELDS.get(1), memberInternalCount)
                writer.writeInt(RESPONSE_FIELDS.get(2), memberExternalCount)
                writer.writeInt(RESPONSE_FIELDS.get(3), attachmentSingleSize)
                // archiveMaxDay is the only nullable field here and is written as is, null
                // included.
                writer.writeInt(RESPONSE_FIELDS.get(4), archiveMaxDay)
                writer.writeString(RESPONSE_FIELDS.get(5), __typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forInt("rowTableCount", "rowTableCount", null, false, null),
                ResponseField.forInt("memberInternalCount", "memberInternalCount", null, false, null),
                ResponseField.forInt("memberExternalCount", "memberExternalCount", null, false, null),
                ResponseField.forInt("attachmentSingleSize", "attachmentSingleSize", null, false, null),
                ResponseField.forInt("archiveMaxDay", "archiveMaxDay", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<LimitBase>{
                return ResponseFieldMapper.Companion.invoke { invoke(it) }
            }
            operator fun invoke(reader: ResponseReader): LimitBase{
                // Each count is required: for example a response with rowTableCount null throws
                // here before the later fields are read.
                val rowTableCount = reader.readInt(RESPONSE_FIELDS.get(0))!!
                val memberInternalCount = reader.readInt(RESPONSE_FIELDS.get(1))!!
                val memberExternalCount = reader.readInt(RESPONSE_FIELDS.get(2))!!
                val attachmentSingleSize = reader.readInt(RESPONSE_FIELDS.get(3))!!
                // No !!, so a null archiveMaxDay is kept as null in LimitBase.
                val archiveMaxDay = reader.readInt(RESPONSE_FIELDS.get(4))
                val __typename = reader.readString(RESPONSE_FIELDS.get(5))!!
                return LimitBase(rowTableCount, memberInternalCount, memberExternalCount, attachmentSingleSize,
                    archiveMaxDay, __typename
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and passed along with this query to the request composer.
         */
        const val OPERATION_ID: String = "665492d6d8d7fac084a1dfb252ade98601c8edc7c7576e41511e50fab0ab539e"
        /**
         * Built once when the companion is initialised; the selections keep the same order as the
         * RESPONSE_FIELDS arrays of Workspace, BillingPlan and LimitBase.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetWorkSpacesList {\n  workspaces {\n    __typename\n    id\n    name\n    image\n    smallImage\n    isLastViewed\n    role\n    billingPlan {\n      __typename\n      type\n      limitBase {\n        rowTableCount\n        memberInternalCount\n        memberExternalCount\n        attachmentSingleSize\n        archiveMaxDay\n        __typename\n      }\n    }\n  }\n}"
        )
        /**
         * name() returns the same operation name written after the query keyword in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetWorkSpacesList"
        }
    }
}
