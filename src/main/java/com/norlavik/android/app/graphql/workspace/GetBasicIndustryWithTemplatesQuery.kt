/*
 * Defines an Apollo GraphQL query that takes no variables and fetches an industry's `isBasic` flag
 * together with its optional list of templates. It also maps the JSON response to and from Kotlin
 * objects. When a response is parsed, `SimpleOperationResponseParser` calls `responseFieldMapper`,
 * which calls `Data(reader)`; that calls `GetBasicIndustryWithTemplates(reader)`, which calls
 * `Template(reader)` for each list item. Each `marshaller` writes the same fields back out in the
 * same order. In each type, the `invoke` reader and the `marshaller` index into one shared
 * `RESPONSE_FIELDS` array, so the positions in that array must stay in step with the selections in
 * `QUERY_DOCUMENT`.
 */
package com.norlavik.android.app.graphql.workspace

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetBasicIndustryWithTemplatesQuery : Query<GetBasicIndustryWithTemplatesQuery.Data, GetBasicIndustryWithTemplatesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): OperationName = OPERATION_NAME
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
  /**
   * The parser uses this mapper to turn the root reader into `Data`.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  /**
   * The query's data type and the caller-facing type are both `Data`, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The arguments correspond to `autoPersistQueries` = false and `sendQueryDocument` = true,
   * matching the parameter order of the overload below. The default request body therefore carries
   * the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString  = composeRequestBody(ScalarTypeAdapters.DEFAULT)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(autoPersistQueries: Boolean, sendQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, sendQueryDocument, scalarTypeAdapters)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio `Buffer` so that they can be read as the `BufferedSource` the
   * main `parse` overload expects.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  data class Data(
    val getBasicIndustryWithTemplates: GetBasicIndustryWithTemplates
  ) : Operation.Data {
    // Writes the root object under the same `ResponseField` that `invoke` reads, delegating the
    // nested fields to the child's marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(Data.RESPONSE_FIELDS[0], this@Data.getBasicIndustryWithTemplates.marshaller())
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("getBasicIndustryWithTemplates", "getBasicIndustryWithTemplates", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is declared non-optional, so a missing or null object throws a
        // NullPointerException here instead of producing a partial `Data`.
        val getBasicIndustryWithTemplates = readObject<GetBasicIndustryWithTemplates>(Data.RESPONSE_FIELDS[0]) { reader ->
          GetBasicIndustryWithTemplates(reader)
        }!!
        Data(
          getBasicIndustryWithTemplates = getBasicIndustryWithTemplates
        )
      }
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "b899200fa340a946f3796610eeeeb609328042ef56a229acb6075fe754d7c8a7"

    /**
     * `trimMargin` strips the indentation up to each `|`, then the minifier compacts the text. The
     * `__typename` selections are needed because every type below reads that field as non-null.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query GetBasicIndustryWithTemplates {
      |  getBasicIndustryWithTemplates {
      |    isBasic
      |    templates {
      |      id
      |      title
      |      titleEn
      |      __typename
      |    }
      |    __typename
      |  }
      |}""".trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetBasicIndustryWithTemplates"
    }
  }

  /**
   * The `__typename` default applies only to objects built by hand; parsing always passes the
   * value taken from the response.
   */
  data class GetBasicIndustryWithTemplates(
    val isBasic: Boolean,
    val templates: List<Template>?,
    val __typename: String = "Industry"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(GetBasicIndustryWithTemplates.RESPONSE_FIELDS[0], isBasic)
      // `templates` may be null, and the item writer then writes no entries. Each template is
      // written through its own marshaller.
      writer.writeList(GetBasicIndustryWithTemplates.RESPONSE_FIELDS[1], templates) { value, listItemWriter ->
        if (value != null) {
          value.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
      writer.writeString(GetBasicIndustryWithTemplates.RESPONSE_FIELDS[2], __typename)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("isBasic", "isBasic", null, false, null),
        ResponseField.forList("templates", "templates", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): GetBasicIndustryWithTemplates = reader.run {
        // Every field from the response is unwrapped with `!!`, so an absent `isBasic` or
        // `__typename` fails the parse.
        val isBasic = readBoolean(GetBasicIndustryWithTemplates.RESPONSE_FIELDS[0])!!
        // A null list stays null. However, any null entry inside a present list throws at `it!!`.
        // For example, `[{...}, null]` fails instead of yielding one template.
        val templates = readList<Template>(GetBasicIndustryWithTemplates.RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Template> { reader -> Template(reader) }
        }?.map { it!! }
        val __typename = readString(GetBasicIndustryWithTemplates.RESPONSE_FIELDS[2])!!
        GetBasicIndustryWithTemplates(
          isBasic = isBasic,
          templates = templates,
          __typename = __typename
        )
      }
      fun Mapper(): ResponseFieldMapper<GetBasicIndustryWithTemplates> = ResponseFieldMapper { GetBasicIndustryWithTemplates(it) }
    }
  }

  /**
   * All four string fields are required. The `__typename` default is used only when a `Template`
   * is constructed directly.
   */
  data class Template(
    val id: String,
    val title: String,
    val titleEn: String,
    val __typename: String = "Template"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(Template.RESPONSE_FIELDS[0], id)
      writer.writeString(Template.RESPONSE_FIELDS[1], title)
      writer.writeString(Template.RESPONSE_FIELDS[2], titleEn)
      writer.writeString(Template.RESPONSE_FIELDS[3], __typename)
    }
    companion object {
      /**
       * The order here (`id`, `title`, `titleEn`, `__typename`) is the index order that both
       * `marshaller` and `invoke` rely on.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("titleEn", "titleEn", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Template = reader.run {
        // Each required string is force-unwrapped, so a template without `title` or `titleEn`
        // aborts parsing of the whole response.
        val id = readString(Template.RESPONSE_FIELDS[0])!!
        val title = readString(Template.RESPONSE_FIELDS[1])!!
        val titleEn = readString(Template.RESPONSE_FIELDS[2])!!
        val __typename = readString(Template.RESPONSE_FIELDS[3])!!
        Template(
          id = id,
          title = title,
          titleEn = titleEn,
          __typename = __typename
        )
      }
      fun Mapper(): ResponseFieldMapper<Template> = ResponseFieldMapper { Template(it) }
    }
  }
}
