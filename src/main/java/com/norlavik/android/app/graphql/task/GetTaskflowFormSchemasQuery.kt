/*
 * Defines a GraphQL query that fetches taskflow form schemas for one input object and turns the
 * JSON reply into a tree of immutable Kotlin data classes. Outbound, the variables object writes
 * the input into a request body built by OperationRequestBodyComposer. Inbound,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data, then
 * GetTaskflowFormSchemas, then either the error branch or the success branch (Schema with its
 * Sections, Styles, LayoutRows, Items, Field_ and Tabs). Each nested type pairs a private
 * RESPONSE_FIELDS array with an invoke reader and a marshaller that writes the same indices, so
 * these must stay in step with each other and with QUERY_DOCUMENT. Required values are forced with
 * !!, so a missing one throws during parsing.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.fragment.TaskflowFormField
import com.norlavik.android.app.graphql.type.GetTaskflowFormSchemasInput
import com.norlavik.android.app.graphql.type.TaskflowRowItemType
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
 * The query holds only its input object, so as a data class two queries with equal inputs compare
 * equal. The type arguments make the parsed data and the wrapped data both Data, which is why
 * wrapData below returns its argument unchanged.
 */
data class GetTaskflowFormSchemasQuery(
    val getTaskflowFormSchemasInput: GetTaskflowFormSchemasInput
) : Query<GetTaskflowFormSchemasQuery.Data, GetTaskflowFormSchemasQuery.Data, Operation.Variables> {
    /**
     * Root of the parsed reply: one non-null getTaskflowFormSchemas object. This is the value the
     * parser places in Response.
     */
    data class Data(
        val getTaskflowFormSchemas: GetTaskflowFormSchemas
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the single root field through descriptor 0 and hands the nested body to the
            // child's own marshaller, the reverse of invoke below.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(Data.RESPONSE_FIELDS[0], this.getTaskflowFormSchemas.marshaller())
            }
        }

        companion object {
            /**
             * The argument map refers to the operation variable by name ("kind" to "Variable")
             * instead of inlining a value, so this descriptor is the same for every input. The
             * false marks the field as non-null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "getTaskflowFormSchemas",
                    "getTaskflowFormSchemas",
                    mapOf<String, Any?>(
                        "getTaskflowFormSchemasInput" to
                            mapOf<String, Any?>(
                                "kind" to "Variable",
                                "variableName" to "getTaskflowFormSchemasInput"
                            )
                    ),
                    false,
                    null
                )
            )

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that need that interface; both
             * paths parse the same way.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { reader ->
                    Data.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): Data {
                // The root field is required, so a null object in the reply throws a
                // NullPointerException here rather than yielding a Data with no payload.
                val result = reader.readObject(Data.RESPONSE_FIELDS[0]) { reader ->
                    GetTaskflowFormSchemas.invoke(reader)
                }!!
                return Data(getTaskflowFormSchemas = result)
            }
        }
    }

    /**
     * Holds the output, which can be one of two types. After __typename is read, each branch is
     * filled only if its type condition matches, so a reply with __typename
     * "GetTaskflowFormSchemasError" gives asGetTaskflowFormSchemasError set and
     * asGetTaskflowFormSchemasResponse null. The default typename applies only when an instance is
     * built by hand, because invoke always passes the value it read.
     */
    data class GetTaskflowFormSchemas(
        val __typename: String = "GetTaskflowFormSchemasOutput",
        val asGetTaskflowFormSchemasResponse: AsGetTaskflowFormSchemasResponse?,
        val asGetTaskflowFormSchemasError: AsGetTaskflowFormSchemasError?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(GetTaskflowFormSchemas.Companion.RESPONSE_FIELDS[0], this.__typename)
                // The safe call gives a null marshaller when this branch is absent, so only the
                // branch that was parsed contributes its fields.
                writer.writeFragment(this.asGetTaskflowFormSchemasResponse?.marshaller())
                writer.writeFragment(this.asGetTaskflowFormSchemasError?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>

            /**
             * Entries 1 and 2 share the response name __typename and differ only in their type
             * condition, so the branch is picked from the typename value rather than from a
             * separate JSON key.
             */
            init {
                RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("GetTaskflowFormSchemasResponse")))
                    ),
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("GetTaskflowFormSchemasError")))
                    )
                )
            }

            fun Mapper(): ResponseFieldMapper<GetTaskflowFormSchemas> {
                return ResponseFieldMapper.invoke { reader ->
                    GetTaskflowFormSchemas.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): GetTaskflowFormSchemas {
                // The typename is required; a reply without it throws here.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The branch fields sit in the same JSON object as __typename, so the lambda reads
                // them from this reader, not from a nested object. The result is null when the
                // typename is not "GetTaskflowFormSchemasResponse".
                val asGetTaskflowFormSchemasResponse =
                    reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                        AsGetTaskflowFormSchemasResponse.invoke(reader)
                    }

                // Same pattern as the success branch, matched against
                // "GetTaskflowFormSchemasError".
                val asGetTaskflowFormSchemasError =
                    reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
                        AsGetTaskflowFormSchemasError.invoke(
                            reader
                        )
                    }

                return GetTaskflowFormSchemas(
                    __typename = __typename,
                    asGetTaskflowFormSchemasResponse = asGetTaskflowFormSchemasResponse,
                    asGetTaskflowFormSchemasError = asGetTaskflowFormSchemasError
                )
            }
        }
    }

    /**
     * Success branch. It implements the shared output interface, so callers can hold either branch
     * as that type and marshal it again.
     */
    data class AsGetTaskflowFormSchemasResponse(
        val __typename: String = "GetTaskflowFormSchemasResponse",
        val schemas: List<Schema>
    ) :
        GetTaskflowFormSchemaGetTaskflowFormSchemasOutput {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    AsGetTaskflowFormSchemasResponse.Companion.RESPONSE_FIELDS[0],
                    this.__typename
                )
                // The lambda receives the list itself. The safe call would skip a null list, and
                // each Schema is written as a nested object in list order through its own
                // marshaller.
                writer.writeList(
                    AsGetTaskflowFormSchemasResponse.Companion.RESPONSE_FIELDS[1],
                    this.schemas
                ) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("schemas", "schemas", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsGetTaskflowFormSchemasResponse> {
                return ResponseFieldMapper.invoke { reader ->
                    AsGetTaskflowFormSchemasResponse.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): AsGetTaskflowFormSchemasResponse {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readList yields a list of nullable Schema. The !! after it rejects a null list,
                // and map { it!! } rejects any null element, which produces List<Schema>. For
                // example [{…}, null] throws on the second element.
                val schemas = reader.readList(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Schema> { reader ->
                        Schema.invoke(
                            reader
                        )
                    }
                }!!.map { it!! }
                return AsGetTaskflowFormSchemasResponse(
                    __typename = __typename,
                    schemas = schemas
                )
            }
        }
    }

    /**
     * One form design: a required id, optional title and description, a required list of sections,
     * and optional tabs that group sections by id.
     */
    data class Schema(
        val id: String,
        val title: String?,
        val desc: String?,
        val sections: List<Section>,
        val tabs: List<Tab>?,
        val __typename: String = "TaskflowFormDesign"
    ) {
        /**
         * Writes fields in the index order 0 to 5 of RESPONSE_FIELDS. The optional title, desc and
         * tabs are written as null when absent.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(Schema.RESPONSE_FIELDS[0], this.id)
                writer.writeString(Schema.RESPONSE_FIELDS[1], this.title)
                writer.writeString(Schema.RESPONSE_FIELDS[2], this.desc)
                writer.writeList(Schema.RESPONSE_FIELDS[3], this.sections) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
                writer.writeList(Schema.RESPONSE_FIELDS[4], this.tabs) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
                writer.writeString(Schema.RESPONSE_FIELDS[5], this.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("desc", "desc", null, true, null),
                ResponseField.forList("sections", "sections", null, false, null),
                ResponseField.forList("tabs", "tabs", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Schema> {
                return ResponseFieldMapper.invoke { reader ->
                    Schema.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): Schema {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val title = reader.readString(RESPONSE_FIELDS[1])
                val desc = reader.readString(RESPONSE_FIELDS[2])
                // Both the list and its elements are required, so a null list or a null entry
                // throws.
                val sections = reader.readList(RESPONSE_FIELDS[3]) { reader ->
                    reader.readObject<Section> { reader ->
                        Section.invoke(
                            reader
                        )
                    }
                }!!.map { it!! }
                // An optional list: ?.map keeps a missing list as null, but a present list with a
                // null element still throws. tabs: null gives null, and tabs: [] gives an empty
                // list.
                val tabs = reader.readList(RESPONSE_FIELDS[4]) { reader ->
                    reader.readObject<Tab> { reader ->
                        Tab.invoke(
                            reader
                        )
                    }
                }?.map { it!! }
                // __typename is the last field this object selects, and it is required.
                val __typename = reader.readString(RESPONSE_FIELDS[5])!!
                return Schema(
                    id = id,
                    title = title,
                    desc = desc,
                    sections = sections,
                    tabs = tabs,
                    __typename = __typename
                )
            }
        }
    }

    /**
     * One form section. collapsible and title are required, while desc, icon, style and layoutRows
     * may be absent.
     */
    data class Section(
        val id: String,
        val desc: String?,
        val collapsible: Boolean,
        val title: String,
        val icon: String?,
        val style: Style?,
        val layoutRows: List<LayoutRow>?,
        val __typename: String = "TaskflowFormSection"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(Section.RESPONSE_FIELDS[0], this.id)
                writer.writeString(Section.RESPONSE_FIELDS[1], this.desc)
                writer.writeBoolean(Section.RESPONSE_FIELDS[2], this.collapsible)
                writer.writeString(Section.RESPONSE_FIELDS[3], this.title)
                writer.writeString(Section.RESPONSE_FIELDS[4], this.icon)
                // A null style gives writeObject a null marshaller, so the field is written as
                // null.
                writer.writeObject(Section.RESPONSE_FIELDS[5], this.style?.marshaller())
                writer.writeList(Section.RESPONSE_FIELDS[6], this.layoutRows) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
                writer.writeString(Section.RESPONSE_FIELDS[7], this.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("desc", "desc", null, true, null),
                ResponseField.forBoolean("collapsible", "collapsible", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forObject("style", "style", null, true, null),
                ResponseField.forList("layoutRows", "layoutRows", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Section> {
                return ResponseFieldMapper.invoke { reader ->
                    Section.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): Section {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val desc = reader.readString(RESPONSE_FIELDS[1])
                // The reader returns a nullable Boolean, and !! turns it into the non-null
                // property, throwing if the value is missing.
                val collapsible = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val title = reader.readString(RESPONSE_FIELDS[3])!!
                val icon = reader.readString(RESPONSE_FIELDS[4])
                // The lambda only builds the nested Style. A null style in the reply leaves this
                // value null.
                val style = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Style.invoke(
                        reader
                    )
                }
                // Same optional-list rule as tabs: the list may be missing, but its entries may
                // not be null.
                val layoutRows = reader.readList(RESPONSE_FIELDS[6]) { reader ->
                    reader.readObject<LayoutRow> { reader ->
                        LayoutRow.invoke(reader)
                    }
                }?.map { it!! }
                val __typename = reader.readString(RESPONSE_FIELDS[7])!!
                return Section(
                    id = id,
                    desc = desc,
                    collapsible = collapsible,
                    title = title,
                    icon = icon,
                    style = style,
                    layoutRows = layoutRows,
                    __typename = __typename
                )
            }
        }
    }

    /**
     * Section style. The background colour is kept as the raw string from the reply and is not
     * parsed here.
     */
    data class Style(
        val backgroundColor: String,
        val __typename: String = "TaskflowFormSectionStyle"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(Style.RESPONSE_FIELDS[0], this.backgroundColor)
                writer.writeString(Style.RESPONSE_FIELDS[1], this.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("backgroundColor", "backgroundColor", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Style> {
                return ResponseFieldMapper.invoke { reader ->
                    Style.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): Style {
                val backgroundColor = reader.readString(RESPONSE_FIELDS[0])!!
                val __typename = reader.readString(RESPONSE_FIELDS[1])!!
                return Style(
                    backgroundColor = backgroundColor,
                    __typename = __typename
                )
            }
        }
    }

    /**
     * One row of a section layout. items is a required list whose entries must also be non-null.
     */
    data class LayoutRow(
        val items: List<Item>,
        val __typename: String = "TaskflowLayoutRow"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeList(LayoutRow.RESPONSE_FIELDS[0], this.items) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
                writer.writeString(LayoutRow.RESPONSE_FIELDS[1], this.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("items", "items", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<LayoutRow> {
                return ResponseFieldMapper.invoke { reader ->
                    LayoutRow.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): LayoutRow {
                // A null items list or a null item throws, so every LayoutRow has a concrete item
                // list, possibly empty.
                val items = reader.readList(RESPONSE_FIELDS[0]) { reader ->
                    reader.readObject<Item> { reader ->
                        Item.invoke(reader)
                    }
                }!!.map { it!! }
                val __typename = reader.readString(RESPONSE_FIELDS[1])!!
                return LayoutRow(
                    items = items,
                    __typename = __typename
                )
            }
        }
    }

    /**
     * One cell in a layout row: an id, an enum kind, and an optional form field.
     */
    data class Item(
        val id: String,
        val type: TaskflowRowItemType,
        val field_: Field_?,
        val __typename: String = "TaskflowRowItem"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(Item.RESPONSE_FIELDS[0], this.id)
                // The enum is written as its rawValue string, which matches invoke reading a
                // string and passing it to TaskflowRowItemType.safeValueOf.
                writer.writeString(Item.RESPONSE_FIELDS[1], this.type.rawValue)
                writer.writeObject(Item.RESPONSE_FIELDS[2], this.field_?.marshaller())
                writer.writeString(Item.RESPONSE_FIELDS[3], this.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forObject("field", "field", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Item> {
                return ResponseFieldMapper.invoke { reader ->
                    Item.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): Item {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                // The enum arrives as a required string. Conversion is left to
                // TaskflowRowItemType.safeValueOf, so the handling of unrecognised values is
                // decided by that type.
                val type = TaskflowRowItemType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
                // field is optional, so an item can carry no form field.
                val field_ = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Field_.invoke(
                        reader
                    )
                }
                val __typename = reader.readString(RESPONSE_FIELDS[3])!!
                return Item(
                    id = id,
                    type = type,
                    field_ = field_,
                    __typename = __typename
                )
            }
        }
    }

    /**
     * Wraps the form-field data chosen through the TaskflowFormField fragment. Only __typename is
     * read directly, and everything else lives in Fragments.
     */
    data class Field_(
        val __typename: String = "TaskflowFormField",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(Field_.RESPONSE_FIELDS[0], this.__typename)
                // The fragment's fields sit beside __typename in the same JSON object, so its
                // marshaller writes into this writer instead of a nested object.
                this.fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the parsed TaskflowFormField fragment, which is read from the same object as its
         * parent Field_.
         */
        data class Fragments(
            val taskflowFormField: TaskflowFormField
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(this.taskflowFormField.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment descriptor passes null conditions, so no type condition restricts
                 * it.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke { reader ->
                        Fragments.invoke(
                            reader
                        )
                    }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment result is required; a null fragment throws here.
                    val taskflowFormField = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        TaskflowFormField.invoke(
                            reader
                        )
                    }!!
                    return Fragments(
                        taskflowFormField = taskflowFormField
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Field_> {
                return ResponseFieldMapper.invoke { reader ->
                    Field_.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): Field_ {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader, not a nested object, which mirrors the
                // shared writer used in marshaller.
                val fragments = Fragments.invoke(
                    reader
                )
                return Field_(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * A tab groups sections by their ids. The ids are plain strings, and nothing here checks them
     * against any Section.id.
     */
    data class Tab(
        val title: String,
        val icon: String?,
        val sectionIds: List<String>,
        val __typename: String = "TaskflowFormTab"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(Tab.RESPONSE_FIELDS[0], this.title)
                writer.writeString(Tab.RESPONSE_FIELDS[1], this.icon)
                // Each section id is written as a scalar string item, in list order.
                writer.writeList(
                    Tab.RESPONSE_FIELDS[2],
                    this.sectionIds
                ) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeString(it) }
                }
                writer.writeString(Tab.RESPONSE_FIELDS[3], this.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forList("sectionIds", "sectionIds", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Tab> {
                return ResponseFieldMapper.invoke { reader ->
                    Tab.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): Tab {
                val title = reader.readString(RESPONSE_FIELDS[0])!!
                val icon = reader.readString(RESPONSE_FIELDS[1])
                // The element lambda reads a scalar string and forces it non-null, and the outer
                // !! and map reject a null list. Either null makes parsing throw.
                val sectionIds = reader.readList(RESPONSE_FIELDS[2]) { reader ->
                    reader.readString()!!
                }!!.map { it!! }
                val __typename = reader.readString(RESPONSE_FIELDS[3])!!
                return Tab(
                    title = title,
                    icon = icon,
                    sectionIds = sectionIds,
                    __typename = __typename
                )
            }
        }
    }

    /**
     * Error branch of the output. message is required, so an error without a message throws during
     * parsing.
     */
    data class AsGetTaskflowFormSchemasError(
        val __typename: String = "GetTaskflowFormSchemasError",
        val message: String
    ) :
        GetTaskflowFormSchemaGetTaskflowFormSchemasOutput {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    AsGetTaskflowFormSchemasError.Companion.RESPONSE_FIELDS[0],
                    this.__typename
                )
                writer.writeString(
                    AsGetTaskflowFormSchemasError.Companion.RESPONSE_FIELDS[1],
                    this.message
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsGetTaskflowFormSchemasError> {
                return ResponseFieldMapper.invoke { reader ->
                    AsGetTaskflowFormSchemasError.invoke(
                        reader
                    )
                }
            }

            operator fun invoke(reader: ResponseReader): AsGetTaskflowFormSchemasError {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val message = reader.readString(RESPONSE_FIELDS[1])!!
                return AsGetTaskflowFormSchemasError(
                    __typename = __typename,
                    message = message
                )
            }
        }
    }

    /**
     * The common type for both output branches. It exposes only marshaller, so callers must check
     * the concrete type to reach schemas or message.
     */
    interface GetTaskflowFormSchemaGetTaskflowFormSchemasOutput {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Uses sendQueryDocument false and autoPersistQueries true with the given adapters, so the
     * body names the operation by OPERATION_ID instead of carrying QUERY_DOCUMENT.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Parsing runs through responseFieldMapper. IOException from reading the source reaches
        // the caller, and a missing required field surfaces as the NullPointerException from the
        // readers.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so the source-based overload does the work.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Lets the caller choose whether the query text is sent and whether persisted-query data is
     * added.
     */
    override fun composeRequestBody(
        sendQueryDocument: Boolean,
        autoPersistQueries: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            sendQueryDocument,
            autoPersistQueries,
            scalarTypeAdapters
        )
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // Builds a new map on each call, so callers that change it do not affect the query.
            val result = mutableMapOf<String, Any?>()
            // The key matches the $getTaskflowFormSchemasInput variable in QUERY_DOCUMENT and the
            // variable name in the root field's argument map.
            result["getTaskflowFormSchemasInput"] = getTaskflowFormSchemasInput
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeObject("getTaskflowFormSchemasInput", getTaskflowFormSchemasInput.marshaller())
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the parsed and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Does the same as Data.Mapper(), and the parser uses it to build the root Data.
        return ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(): ByteString {
        // Uses the default scalar adapters with the same flags as the adapter-taking overload:
        // query text left out and persisted-query data on.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // Default adapters are enough because this query selects no custom scalars directly.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    companion object {
        /**
         * The id that stands for the query document in persisted-query requests, so it has to be
         * kept in step with QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "3deaa596e2885842cc293fefdcfcee82feaa424a4c91b52951790197f27cd7e1"

        /**
         * Minified once when the class loads, collapsing the indentation and newlines. The
         * fragment definition is appended because field spreads ...TaskflowFormField. Each
         * selection set must match the RESPONSE_FIELDS of the class that reads it, or the indexed
         * reads fail.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetTaskflowFormSchemas(\$getTaskflowFormSchemasInput: GetTaskflowFormSchemasInput!) {\n" +
                    "  getTaskflowFormSchemas(getTaskflowFormSchemasInput: \$getTaskflowFormSchemasInput) {\n" +
                    "    ... on GetTaskflowFormSchemasResponse {\n" +
                    "      schemas {\n" +
                    "        id\n" +
                    "        title\n" +
                    "        desc\n" +
                    "        sections {\n" +
                    "          id\n" +
                    "          desc\n" +
                    "          collapsible\n" +
                    "          title\n" +
                    "          icon\n" +
                    "          style {\n" +
                    "            backgroundColor\n" +
                    "            __typename\n" +
                    "          }\n" +
                    "          layoutRows {\n" +
                    "            items {\n" +
                    "              id\n" +
                    "              type\n" +
                    "              field {\n" +
                    "                ...TaskflowFormField\n" +
                    "                __typename\n" +
                    "              }\n" +
                    "              __typename\n" +
                    "            }\n" +
                    "            __typename\n" +
                    "          }\n" +
                    "          __typename\n" +
                    "        }\n" +
                    "        tabs {\n" +
                    "          title\n" +
                    "          icon\n" +
                    "          sectionIds\n" +
                    "          __typename\n" +
                    "        }\n" +
                    "        __typename\n" +
                    "      }\n" +
                    "      __typename\n" +
                    "    }\n" +
                    "    ... on GetTaskflowFormSchemasError {\n" +
                    "      message\n" +
                    "      __typename\n" +
                    "    }\n" +
                    "    __typename\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment TaskflowFormField on TaskflowFormField {\n" +
                    "  colId\n" +
                    "  access\n" +
                    "  required\n" +
                    "  tableId\n" +
                    "  subFields {\n" +
                    "    access\n" +
                    "    colId\n" +
                    "    required\n" +
                    "    __typename\n" +
                    "  }\n" +
                    "  __typename\n" +
                    "}"
        )

        /**
         * Matches the operation name declared at the start of QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetTaskflowFormSchemas"
            }
        }
    }
}
