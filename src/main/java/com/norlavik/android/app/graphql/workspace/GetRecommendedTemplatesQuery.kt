/*
 * Defines a GraphQL query with no arguments for the Apollo client, along with the typed model that
 * its response is parsed into. The query text, the fixed operation id and the operation name
 * identify the request, and the composeRequestBody overloads serialize it. The parse overloads
 * read a response through SimpleOperationResponseParser, which goes through responseFieldMapper
 * into Data.invoke, then RecommendedTemplates.invoke, and from there into the four element types.
 * Template also reads a nested Industry1 list. Each model keeps a private RESPONSE_FIELDS array,
 * and both its invoke and its marshaller index that array by position, so the array order, the
 * read indices and the write indices must change together.
 */
package com.norlavik.android.app.graphql.workspace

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
 * Recommended templates query
 */
class GetRecommendedTemplatesQuery : Query<GetRecommendedTemplatesQuery.Data, GetRecommendedTemplatesQuery.Data, Operation.Variables> {
    /**
     * Returns the argument unchanged, because the query declares Data both as the data type it
     * parses and as the type it hands back to callers.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The literal repeats OPERATION_ID instead of referencing it, so an edit to one must be
     * repeated in the other to keep the two equal.
     */
    override fun operationId(): String = "a86e8c0072d83a58c9c31d261b640e9d0fe48684140112f364b6fb2746f1288b"

    /**
     * Returns the document that the companion minifies once, so repeated requests do not minify
     * the text again.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query declares no arguments, so the request carries the shared empty variables object.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Parsing enters the model here: the root reader is turned into Data through Data.invoke,
     * which does the same work as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * This is the only overload that lets the caller choose automatic persisting and whether the
     * document text is included. The two shorter overloads below call the composer directly with
     * fixed values.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Uses fixed values: no automatic persisting, and the full document text is sent, so the
        // server needs no earlier knowledge of the operation.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        // Has the same fixed flags as the overload above, but uses ScalarTypeAdapters.DEFAULT
        // instead of caller-supplied adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The other parse overloads all end here. The shared parser reads the JSON and builds Data
     * through responseFieldMapper. An IOException from the source reaches the caller, and so does
     * a NullPointerException raised by a !! in the models.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Writes the bytes into a new okio Buffer so the BufferedSource overload can read them as
        // a stream.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses the default scalar adapters, then continues through the two-argument source
        // overload.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // Chain: ByteString goes to Buffer, which goes to the BufferedSource overload with the
        // default adapters.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Returns a single shared instance whose name is the same as the operation name written in
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    companion object {
        /**
         * Must stay equal to the value returned by operationId().
         */
        const val OPERATION_ID: String = "a86e8c0072d83a58c9c31d261b640e9d0fe48684140112f364b6fb2746f1288b"

        /**
         * The readable text is minified once, when the companion initializes. Every selection set
         * here must match the RESPONSE_FIELDS of its model field by field. A selected field with
         * no descriptor is never read. A descriptor for a field that is not selected finds no
         * value, which ends in a null reaching a !! for required fields. Each level also selects
         * __typename, because every model reads it as a required field.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetRecommendedTemplates {\n" +
            "  recommendedTemplates {\n" +
            "    industries {\n" +
            "      id\n" +
            "      name\n" +
            "      title\n" +
            "      titleEn\n" +
            "      isOthers\n" +
            "      order\n" +
            "      icon\n" +
            "      templateIds\n" +
            "      __typename\n" +
            "    }\n" +
            "    scenarios {\n" +
            "      id\n" +
            "      name\n" +
            "      title\n" +
            "      titleEn\n" +
            "      isOthers\n" +
            "      order\n" +
            "      icon\n" +
            "      iconOnBoarding\n" +
            "      borderColorOnHover\n" +
            "      backgroundColorOnHover\n" +
            "      templateIds\n" +
            "      isIndividual\n" +
            "      __typename\n" +
            "    }\n" +
            "    templates {\n" +
            "      id\n" +
            "      description\n" +
            "      status\n" +
            "      summary\n" +
            "      title\n" +
            "      titleEn\n" +
            "      type\n" +
            "      url\n" +
            "      order\n" +
            "      scenarioIds\n" +
            "      workspaceId\n" +
            "      useTemplate\n" +
            "      folderId\n" +
            "      tableId\n" +
            "      industries {\n" +
            "        id\n" +
            "        name\n" +
            "        title\n" +
            "        isOthers\n" +
            "        __typename\n" +
            "      }\n" +
            "      industryIds\n" +
            "      __typename\n" +
            "    }\n" +
            "    recommendedTemplates {\n" +
            "      industryId\n" +
            "      scenarioId\n" +
            "      templateIds\n" +
            "      __typename\n" +
            "    }\n" +
            "    __typename\n" +
            "  }\n" +
            "}")

        /**
         * An anonymous object supplies the name, because OperationName is an interface and not a
         * value class.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetRecommendedTemplates"
        }
    }

    /**
     * The root of the response. Its single field is required, so a Data instance always holds a
     * RecommendedTemplates object.
     */
    data class Data(
        val recommendedTemplates: GetRecommendedTemplatesQuery.RecommendedTemplates
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the one object field by handing the nested object's own marshaller to the
            // writer, so serialization recurses down the same tree that parsing builds.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], recommendedTemplates.marshaller())
            }
        }

        companion object {
            /**
             * The response name and the field name are the same, so no alias is used. The
             * arguments are null, the fourth argument false marks the field required, and the
             * conditions are null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "recommendedTemplates",
                    "recommendedTemplates",
                    null,
                    false,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): Data {
                // readObject passes a nested reader to the lambda. The !! means a null top-level
                // object from the server throws instead of producing a Data instance.
                val recommendedTemplates = reader.readObject<RecommendedTemplates>(
                    RESPONSE_FIELDS[0],
                    { RecommendedTemplates(it) },
                )!!

                return Data(
                    recommendedTemplates = recommendedTemplates,
                )
            }

            /**
             * Gives the same mapping as responseFieldMapper(), so it can be used where only the
             * model class is at hand.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { Data(it) }
            }
        }
    }

    /**
     * Holds the four lists from the top-level object: industries, scenarios, templates, and the
     * links between them. The __typename default applies only when an instance is built in code.
     * Parsing always passes the value read from the response.
     */
    data class RecommendedTemplates(
        val industries: List<GetRecommendedTemplatesQuery.Industry>,
        val scenarios: List<GetRecommendedTemplatesQuery.Scenario>,
        val templates: List<GetRecommendedTemplatesQuery.Template>,
        val recommendedTemplates: List<GetRecommendedTemplatesQuery.RecommendedTemplate>,
        val __typename: String = "RecommendedTemplatesResponse"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Each list is written element by element, with each element's own marshaller. The ?.
            // in the lambda means a null list writes no elements instead of failing.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeList(
                    RESPONSE_FIELDS[0],
                    industries,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    },
                )
                writer.writeList(
                    RESPONSE_FIELDS[1],
                    scenarios,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    },
                )
                writer.writeList(
                    RESPONSE_FIELDS[2],
                    templates,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    },
                )
                // This inner recommendedTemplates is the list of RecommendedTemplate links. It is
                // a different thing from the outer field of the same name in Data, which holds
                // this whole object.
                writer.writeList(
                    RESPONSE_FIELDS[3],
                    recommendedTemplates,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    },
                )
                // Index 4 is __typename, the last descriptor, so it is written after the four
                // lists.
                writer.writeString(RESPONSE_FIELDS[4], __typename)
            }
        }

        companion object {
            /**
             * All four lists are marked required (false), which matches the non-null List types
             * and the !! used in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "industries",
                    "industries",
                    null,
                    false,
                    null,
                ),
                ResponseField.forList(
                    "scenarios",
                    "scenarios",
                    null,
                    false,
                    null,
                ),
                ResponseField.forList(
                    "templates",
                    "templates",
                    null,
                    false,
                    null,
                ),
                ResponseField.forList(
                    "recommendedTemplates",
                    "recommendedTemplates",
                    null,
                    false,
                    null,
                ),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads the four lists in array order. Every list and every element must be non-null,
             * so one bad entry anywhere makes the whole response fail to parse.
             */
            operator fun invoke(reader: ResponseReader): RecommendedTemplates {
                // readList calls the lambda once for each element, and readObject builds an
                // Industry from each. The !! rejects a null list, and map { it!! } rejects null
                // elements while producing a list of non-null type. For example, [] gives an empty
                // list, and [A, null] throws on the second element.
                val industries = reader.readList<GetRecommendedTemplatesQuery.Industry>(
                    RESPONSE_FIELDS[0],
                    { listItemReader ->
                        listItemReader.readObject<GetRecommendedTemplatesQuery.Industry> { Industry(it) }
                    },
                )!!.map { it!! }

                // Uses the same rules as industries, with Scenario as the element type.
                val scenarios = reader.readList<GetRecommendedTemplatesQuery.Scenario>(
                    RESPONSE_FIELDS[1],
                    { listItemReader ->
                        listItemReader.readObject<GetRecommendedTemplatesQuery.Scenario> { Scenario(it) }
                    },
                )!!.map { it!! }

                // Uses the same rules again. Each Template element also reads its own nested,
                // optional Industry1 list.
                val templates = reader.readList<GetRecommendedTemplatesQuery.Template>(
                    RESPONSE_FIELDS[2],
                    { listItemReader ->
                        listItemReader.readObject<GetRecommendedTemplatesQuery.Template> { Template(it) }
                    },
                )!!.map { it!! }

                // Each element reads an industryId, a scenarioId and a required list of template
                // ids.
                val recommendedTemplates = reader.readList<GetRecommendedTemplatesQuery.RecommendedTemplate>(
                    RESPONSE_FIELDS[3],
                    { listItemReader ->
                        listItemReader.readObject<GetRecommendedTemplatesQuery.RecommendedTemplate> { RecommendedTemplate(it) }
                    },
                )!!.map { it!! }

                // Always read from the response, so the constructor default never applies after
                // parsing.
                val __typename = reader.readString(RESPONSE_FIELDS[4])!!

                return RecommendedTemplates(
                    industries = industries,
                    scenarios = scenarios,
                    templates = templates,
                    recommendedTemplates = recommendedTemplates,
                    __typename = __typename,
                )
            }

            /**
             * Builds the same object that invoke builds, wrapped as a mapper.
             */
            fun Mapper(): ResponseFieldMapper<RecommendedTemplates> {
                return ResponseFieldMapper.invoke { RecommendedTemplates(it) }
            }
        }
    }

    /**
     * One industry entry from the top-level industries list. Only icon and templateIds may be
     * null. These two are the descriptors marked optional (true) below, and the Kotlin types must
     * match those flags.
     */
    data class Industry(
        val id: String,
        val name: String,
        val title: String,
        val titleEn: String,
        val isOthers: Boolean,
        val order: Double,
        val icon: String?,
        val templateIds: List<String>?,
        val __typename: String = "Industry"
    ) {
        /**
         * Writes the fields in descriptor order, 0 to 8. The index given with each value must
         * point at the descriptor of the same name.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], id)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], titleEn)
                writer.writeBoolean(RESPONSE_FIELDS[4], isOthers)
                writer.writeDouble(RESPONSE_FIELDS[5], order)
                // icon may be null, and its descriptor is optional, so a null is written as it is.
                writer.writeString(RESPONSE_FIELDS[6], icon)
                // templateIds may be null. The ?. makes a null list write no strings, while a
                // present list writes each id in order.
                writer.writeList(
                    RESPONSE_FIELDS[7],
                    templateIds,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeString(it) }
                    },
                )
                writer.writeString(RESPONSE_FIELDS[8], __typename)
            }
        }

        companion object {
            /**
             * Positions here are the contract with invoke and marshaller. Inserting a descriptor
             * shifts every later index, and both methods must be updated to match.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("titleEn", "titleEn", null, false, null),
                ResponseField.forBoolean("isOthers", "isOthers", null, false, null),
                ResponseField.forDouble("order", "order", null, false, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forList("templateIds", "templateIds", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads each field by its descriptor. Every !! marks a field whose descriptor is
             * non-optional, and it throws a NullPointerException if the server sends null anyway.
             */
            operator fun invoke(reader: ResponseReader): Industry {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                val titleEn = reader.readString(RESPONSE_FIELDS[3])!!
                val isOthers = reader.readBoolean(RESPONSE_FIELDS[4])!!
                // order is a Kotlin Double, so an integer value such as 3 in the response is held
                // as 3.0.
                val order = reader.readDouble(RESPONSE_FIELDS[5])!!
                val icon = reader.readString(RESPONSE_FIELDS[6])
                // Here ?.map keeps a missing list as null, but still rejects null elements. For
                // example, null gives null, ["a","b"] gives ["a","b"], and ["a", null] throws.
                val templateIds = reader.readList<String>(
                    RESPONSE_FIELDS[7],
                    { listItemReader -> listItemReader.readString() },
                )?.map { it!! }
                val __typename = reader.readString(RESPONSE_FIELDS[8])!!

                return Industry(
                    id = id,
                    name = name,
                    title = title,
                    titleEn = titleEn,
                    isOthers = isOthers,
                    order = order,
                    icon = icon,
                    templateIds = templateIds,
                    __typename = __typename,
                )
            }

            /**
             * Gives the same mapping as calling Industry(reader) directly.
             */
            fun Mapper(): ResponseFieldMapper<Industry> {
                return ResponseFieldMapper.invoke { Industry(it) }
            }
        }
    }

    /**
     * A smaller form of an industry, used inside Template.industries. The query selects only id,
     * name, title and isOthers there, so the fields titleEn, order, icon and templateIds are
     * absent. Its __typename default is "Industry", the same as for the full Industry model.
     */
    data class Industry1(
        val id: String,
        val name: String,
        val title: String,
        val isOthers: Boolean,
        val __typename: String = "Industry"
    ) {
        /**
         * Writes the five selected fields in descriptor order, 0 to 4.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], id)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeBoolean(RESPONSE_FIELDS[3], isOthers)
                writer.writeString(RESPONSE_FIELDS[4], __typename)
            }
        }

        companion object {
            /**
             * Every field here is required, which matches the non-null property types.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forBoolean("isOthers", "isOthers", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Every read is forced with !!, so an Industry1 exists only when all five fields are
             * present and non-null.
             */
            operator fun invoke(reader: ResponseReader): Industry1 {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                val isOthers = reader.readBoolean(RESPONSE_FIELDS[3])!!
                val __typename = reader.readString(RESPONSE_FIELDS[4])!!

                return Industry1(
                    id = id,
                    name = name,
                    title = title,
                    isOthers = isOthers,
                    __typename = __typename,
                )
            }

            fun Mapper(): ResponseFieldMapper<Industry1> {
                return ResponseFieldMapper.invoke { Industry1(it) }
            }
        }
    }

    /**
     * One template from the top-level templates list. Only id, title, titleEn, useTemplate and
     * __typename are required. Every other field may be null, matching the descriptors marked true
     * below.
     */
    data class Template(
        val id: String,
        val description: String?,
        val status: String?,
        val summary: String?,
        val title: String,
        val titleEn: String,
        val type: String?,
        val url: String?,
        val order: Double?,
        val scenarioIds: List<String>?,
        val workspaceId: String?,
        val useTemplate: Boolean,
        val folderId: String?,
        val tableId: String?,
        val industries: List<GetRecommendedTemplatesQuery.Industry1>?,
        val industryIds: List<String>?,
        val __typename: String = "Template"
    ) {
        /**
         * Writes the seventeen fields in descriptor order, 0 to 16. Nullable values are written as
         * they are, and their descriptors allow null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], id)
                writer.writeString(RESPONSE_FIELDS[1], description)
                writer.writeString(RESPONSE_FIELDS[2], status)
                writer.writeString(RESPONSE_FIELDS[3], summary)
                writer.writeString(RESPONSE_FIELDS[4], title)
                writer.writeString(RESPONSE_FIELDS[5], titleEn)
                writer.writeString(RESPONSE_FIELDS[6], type)
                writer.writeString(RESPONSE_FIELDS[7], url)
                // Unlike Industry and Scenario, order here may be null, so writeDouble can receive
                // a null.
                writer.writeDouble(RESPONSE_FIELDS[8], order)
                writer.writeList(
                    RESPONSE_FIELDS[9],
                    scenarioIds,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeString(it) }
                    },
                )
                writer.writeString(RESPONSE_FIELDS[10], workspaceId)
                writer.writeBoolean(RESPONSE_FIELDS[11], useTemplate)
                writer.writeString(RESPONSE_FIELDS[12], folderId)
                writer.writeString(RESPONSE_FIELDS[13], tableId)
                // The nested industries are written with Industry1's marshaller, not Industry's,
                // because the field selects the smaller shape.
                writer.writeList(
                    RESPONSE_FIELDS[14],
                    industries,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    },
                )
                writer.writeList(
                    RESPONSE_FIELDS[15],
                    industryIds,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeString(it) }
                    },
                )
                writer.writeString(RESPONSE_FIELDS[16], __typename)
            }
        }

        companion object {
            /**
             * Seventeen descriptors, in the same order as the constructor parameters. Index 14 is
             * the nested industries list, and index 16 is __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forString("status", "status", null, true, null),
                ResponseField.forString("summary", "summary", null, true, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("titleEn", "titleEn", null, false, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forDouble("order", "order", null, true, null),
                ResponseField.forList("scenarioIds", "scenarioIds", null, true, null),
                ResponseField.forString("workspaceId", "workspaceId", null, true, null),
                ResponseField.forBoolean("useTemplate", "useTemplate", null, false, null),
                ResponseField.forString("folderId", "folderId", null, true, null),
                ResponseField.forString("tableId", "tableId", null, true, null),
                ResponseField.forList("industries", "industries", null, true, null),
                ResponseField.forList("industryIds", "industryIds", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads the fields in descriptor order. Only five reads use !!, so a template with
             * only id, title, titleEn, useTemplate and __typename present still parses, with the
             * other fields left null.
             */
            operator fun invoke(reader: ResponseReader): Template {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val description = reader.readString(RESPONSE_FIELDS[1])
                val status = reader.readString(RESPONSE_FIELDS[2])
                val summary = reader.readString(RESPONSE_FIELDS[3])
                val title = reader.readString(RESPONSE_FIELDS[4])!!
                val titleEn = reader.readString(RESPONSE_FIELDS[5])!!
                val type = reader.readString(RESPONSE_FIELDS[6])
                val url = reader.readString(RESPONSE_FIELDS[7])
                // No !! here, so a missing order is kept as null instead of throwing.
                val order = reader.readDouble(RESPONSE_FIELDS[8])
                // A null scenarioIds list stays null, but a list with a null element throws, as
                // with the other id lists.
                val scenarioIds = reader.readList<String>(
                    RESPONSE_FIELDS[9],
                    { listItemReader -> listItemReader.readString() },
                )?.map { it!! }
                val workspaceId = reader.readString(RESPONSE_FIELDS[10])
                // useTemplate is the only required Boolean in Template, so a null value throws
                // here.
                val useTemplate = reader.readBoolean(RESPONSE_FIELDS[11])!!
                val folderId = reader.readString(RESPONSE_FIELDS[12])
                val tableId = reader.readString(RESPONSE_FIELDS[13])
                // Each nested element is read as an Industry1. As elsewhere, a null list stays
                // null and a null element throws.
                val industries = reader.readList<Industry1>(
                    RESPONSE_FIELDS[14],
                    { listItemReader ->
                        listItemReader.readObject<GetRecommendedTemplatesQuery.Industry1> { Industry1(it) }
                    },
                )?.map { it!! }
                // industryIds is read separately from the nested industries objects, and nothing
                // here checks that the two lists agree.
                val industryIds = reader.readList<String>(
                    RESPONSE_FIELDS[15],
                    { listItemReader -> listItemReader.readString() },
                )?.map { it!! }
                val __typename = reader.readString(RESPONSE_FIELDS[16])!!

                return Template(
                    id = id,
                    description = description,
                    status = status,
                    summary = summary,
                    title = title,
                    titleEn = titleEn,
                    type = type,
                    url = url,
                    order = order,
                    scenarioIds = scenarioIds,
                    workspaceId = workspaceId,
                    useTemplate = useTemplate,
                    folderId = folderId,
                    tableId = tableId,
                    industries = industries,
                    industryIds = industryIds,
                    __typename = __typename,
                )
            }

            /**
             * Gives the same mapping as calling Template(reader) directly.
             */
            fun Mapper(): ResponseFieldMapper<Template> {
                return ResponseFieldMapper.invoke { Template(it) }
            }
        }
    }

    /**
     * Links one industry id and one scenario id to a list of template ids. The code here does not
     * check that these ids appear in the other lists of RecommendedTemplates.
     */
    data class RecommendedTemplate(
        val industryId: String,
        val scenarioId: String,
        val templateIds: List<String>,
        val __typename: String = "RecommendedTemplate"
    ) {
        /**
         * Writes the four fields in descriptor order, with templateIds written one string at a
         * time.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], industryId)
                writer.writeString(RESPONSE_FIELDS[1], scenarioId)
                writer.writeList(
                    RESPONSE_FIELDS[2],
                    templateIds,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeString(it) }
                    },
                )
                writer.writeString(RESPONSE_FIELDS[3], __typename)
            }
        }

        companion object {
            /**
             * Unlike in Industry and Scenario, templateIds is required here (false), so the list
             * itself may not be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("industryId", "industryId", null, false, null),
                ResponseField.forString("scenarioId", "scenarioId", null, false, null),
                ResponseField.forList("templateIds", "templateIds", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * All four reads are forced, so a link always has both ids and a non-null list of
             * non-null ids.
             */
            operator fun invoke(reader: ResponseReader): RecommendedTemplate {
                val industryId = reader.readString(RESPONSE_FIELDS[0])!!
                val scenarioId = reader.readString(RESPONSE_FIELDS[1])!!
                // Here !! rejects a missing list and map { it!! } rejects null entries. For
                // example, [] gives an empty list, and null throws.
                val templateIds = reader.readList<String>(
                    RESPONSE_FIELDS[2],
                    { listItemReader -> listItemReader.readString() },
                )!!.map { it!! }
                val __typename = reader.readString(RESPONSE_FIELDS[3])!!

                return RecommendedTemplate(
                    industryId = industryId,
                    scenarioId = scenarioId,
                    templateIds = templateIds,
                    __typename = __typename,
                )
            }

            /**
             * Gives the same mapping as calling RecommendedTemplate(reader) directly.
             */
            fun Mapper(): ResponseFieldMapper<RecommendedTemplate> {
                return ResponseFieldMapper.invoke { RecommendedTemplate(it) }
            }
        }
    }

    /**
     * One scenario from the top-level scenarios list. It has the same fields as Industry, plus
     * three optional display strings and the required flag isIndividual.
     */
    data class Scenario(
        val id: String,
        val name: String,
        val title: String,
        val titleEn: String,
        val isOthers: Boolean,
        val order: Double,
        val icon: String?,
        val iconOnBoarding: String?,
        val borderColorOnHover: String?,
        val backgroundColorOnHover: String?,
        val templateIds: List<String>?,
        val isIndividual: Boolean,
        val __typename: String = "Scenario"
    ) {
        /**
         * Writes the thirteen fields in descriptor order, 0 to 12. The templateIds list sits at
         * index 10, between the optional strings and isIndividual.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], id)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], titleEn)
                writer.writeBoolean(RESPONSE_FIELDS[4], isOthers)
                writer.writeDouble(RESPONSE_FIELDS[5], order)
                writer.writeString(RESPONSE_FIELDS[6], icon)
                writer.writeString(RESPONSE_FIELDS[7], iconOnBoarding)
                writer.writeString(RESPONSE_FIELDS[8], borderColorOnHover)
                writer.writeString(RESPONSE_FIELDS[9], backgroundColorOnHover)
                writer.writeList(
                    RESPONSE_FIELDS[10],
                    templateIds,
                    { values, listItemWriter ->
                        values?.forEach { listItemWriter.writeString(it) }
                    },
                )
                // isIndividual is at index 11, after the list, so it must follow the list both
                // here and in the descriptor array.
                writer.writeBoolean(RESPONSE_FIELDS[11], isIndividual)
                writer.writeString(RESPONSE_FIELDS[12], __typename)
            }
        }

        companion object {
            /**
             * Thirteen descriptors. The four optional strings and templateIds are marked true, and
             * everything else is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("titleEn", "titleEn", null, false, null),
                ResponseField.forBoolean("isOthers", "isOthers", null, false, null),
                ResponseField.forDouble("order", "order", null, false, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forString("iconOnBoarding", "iconOnBoarding", null, true, null),
                ResponseField.forString("borderColorOnHover", "borderColorOnHover", null, true, null),
                ResponseField.forString("backgroundColorOnHover", "backgroundColorOnHover", null, true, null),
                ResponseField.forList("templateIds", "templateIds", null, true, null),
                ResponseField.forBoolean("isIndividual", "isIndividual", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads the fields in descriptor order. A null value for any required field throws at
             * its !!, while the optional ones are kept as null.
             */
            operator fun invoke(reader: ResponseReader): Scenario {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                val titleEn = reader.readString(RESPONSE_FIELDS[3])!!
                val isOthers = reader.readBoolean(RESPONSE_FIELDS[4])!!
                val order = reader.readDouble(RESPONSE_FIELDS[5])!!
                val icon = reader.readString(RESPONSE_FIELDS[6])
                val iconOnBoarding = reader.readString(RESPONSE_FIELDS[7])
                val borderColorOnHover = reader.readString(RESPONSE_FIELDS[8])
                val backgroundColorOnHover = reader.readString(RESPONSE_FIELDS[9])
                // Same rule as Industry.templateIds: a missing list stays null, and a null element
                // throws.
                val templateIds = reader.readList<String>(
                    RESPONSE_FIELDS[10],
                    { listItemReader -> listItemReader.readString() },
                )?.map { it!! }
                // Required, so a response that leaves isIndividual null cannot produce a Scenario.
                val isIndividual = reader.readBoolean(RESPONSE_FIELDS[11])!!
                val __typename = reader.readString(RESPONSE_FIELDS[12])!!

                return Scenario(
                    id = id,
                    name = name,
                    title = title,
                    titleEn = titleEn,
                    isOthers = isOthers,
                    order = order,
                    icon = icon,
                    iconOnBoarding = iconOnBoarding,
                    borderColorOnHover = borderColorOnHover,
                    backgroundColorOnHover = backgroundColorOnHover,
                    templateIds = templateIds,
                    isIndividual = isIndividual,
                    __typename = __typename,
                )
            }

            /**
             * Gives the same mapping as calling Scenario(reader) directly.
             */
            fun Mapper(): ResponseFieldMapper<Scenario> {
                return ResponseFieldMapper.invoke { Scenario(it) }
            }
        }
    }
}
