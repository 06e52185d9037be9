/*
 * Defines one GraphQL mutation for the Apollo client: it sends a single ImportTemplatesInput and
 * turns the importTemplates reply into nested data classes. The outer class supplies the query
 * text, operation id, name and variables. OperationRequestBodyComposer builds the request body
 * from these, and SimpleOperationResponseParser parses the reply through responseFieldMapper. Data
 * reads ImportTemplates, which reads each Body, and each level reads its fields by index from its
 * own RESPONSE_FIELDS array. Each marshaller() writes the same fields back in the same index
 * order.
 */
package com.norlavik.android.app.graphql.workspace

import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

data class ImportTemplatesMutation(
  val importTemplatesInput: ImportTemplatesInput,
) : Mutation<ImportTemplatesMutation.Data, ImportTemplatesMutation.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization of the operation. Both valueMap and marshaller read
   * importTemplatesInput when called, under the key "importTemplatesInput", which must match the
   * $importTemplatesInput variable declared in QUERY_DOCUMENT.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["importTemplatesInput"] = importTemplatesInput
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer->
      writer.writeObject("importTemplatesInput", importTemplatesInput.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The raw and wrapped data types are both Data, so the parsed value is passed through unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  /**
   * Used by the response parser to build Data from the reader for the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      reader-> ImportTemplatesMutation.Data(reader)

  }

  override fun variables(): Operation.Variables = variables

  /**
   * This overload and the two below differ only in their defaults. The two short forms always send
   * the full query text with auto-persisted queries off, and the no-argument form also uses
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
      source = source, operation = this,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can do the parsing. The
   * two overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  data class Data(
    val importTemplates: ImportTemplates,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], importTemplates.marshaller())
    }
    companion object {
      /**
       * A single required object field. Its argument map marks importTemplatesInput as a
       * "Variable", so the value comes from variables() and is not a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("importTemplates", "importTemplates",
          mapOf(
        "importTemplatesInput" to mapOf(
            "kind" to "Variable",
            "variableName" to "importTemplatesInput"
        )
          ),
          false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-nullable, so a null result makes the !! throw a
        // NullPointerException instead of producing a Data.
        return Data(importTemplates = reader.readObject<ImportTemplates>(RESPONSE_FIELDS[0]) {
            reader->ImportTemplates(
                reader)

        }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          reader-> Data.invoke(
          reader)

      }
    }
  }

  data class ImportTemplates(
    val code: String?,
    val httpStatus: Double?,
    val message: String?,
    val details: String?,
    val body: List<Body>,
    val __typename: String = "ImportTemplatesResponse",
  ) {
    /**
     * Fields are written in RESPONSE_FIELDS index order, and each Body item writes itself through
     * its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], code)
      it.writeDouble(RESPONSE_FIELDS[1], httpStatus)
      it.writeString(RESPONSE_FIELDS[2], message)
      it.writeString(RESPONSE_FIELDS[3], details)
      it.writeList(RESPONSE_FIELDS[4], body) { list, listItemWriter ->
        if (list != null) {
          for (listItem in list) {
            listItemWriter.writeObject(listItem.marshaller())
          }
        }
      }
      it.writeString(RESPONSE_FIELDS[5], __typename)
    }
    companion object {
      /**
       * invoke and marshaller both address these entries by position, so reordering them means
       * updating both. code, httpStatus, message and details may be null, while body and
       * __typename are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("code", "code", null, true, null),
          ResponseField.forDouble("httpStatus", "httpStatus", null, true, null),
          ResponseField.forString("message", "message", null, true, null),
          ResponseField.forString("details", "details", null, true, null),
          ResponseField.forList("body", "body", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * httpStatus is read as a Double, so a status of 200 arrives as 200.0. The !! on the body
       * list and the map { it!! } mean a missing list or a null element throws a
       * NullPointerException rather than being skipped.
       */
      operator fun invoke(reader: ResponseReader): ImportTemplates {
        return ImportTemplates(code = reader.readString(RESPONSE_FIELDS[0]),
        httpStatus = reader.readDouble(RESPONSE_FIELDS[1]), message = reader.readString(RESPONSE_FIELDS[2]),
        details = reader.readString(RESPONSE_FIELDS[3]), body = reader.readList<Body>(RESPONSE_FIELDS[4]) {
            reader->
          reader.readObject<Body> {
                reader->Body(
                    reader)

            }
          }!!.map { it!! }, __typename = reader.readString(RESPONSE_FIELDS[5])!!)
      }

      fun Mapper(): ResponseFieldMapper<ImportTemplates> = ResponseFieldMapper {
          reader->
        ImportTemplates.invoke(reader)
      }
    }
  }

  data class Body(
    val createdId: String,
    val __typename: String = "CreatedTemplates",
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], createdId)
      it.writeString(RESPONSE_FIELDS[1], __typename)
    }
    companion object {
      /**
       * Both fields are non-nullable, matching the non-null properties of Body.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("createdId", "createdId", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A reply without createdId or __typename makes the !! throw a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Body {
        return Body(createdId = reader.readString(RESPONSE_FIELDS[0])!!,
        __typename = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<Body> = ResponseFieldMapper {
          reader-> Body.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "dcd6f968541b289c76669fe60e382ce05265e885dadd6c9741b42e5b6c12471e"

    /**
     * Minified once, when the companion is initialized. ${'$'} produces a literal dollar sign so
     * Kotlin does not treat it as string interpolation. Each selection set here must list the same
     * fields as the matching RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
    |mutation ImportTemplatesMutation(${'$'}importTemplatesInput: ImportTemplatesInput!) {
    |  importTemplates(importTemplatesInput: ${'$'}importTemplatesInput) {
    |    code
    |    httpStatus
    |    message
    |    details
    |    body {
    |      createdId
    |      __typename
    |    }
    |    __typename
    |  }
    |}
    """.trimMargin())

    /**
     * Returned by name(). It matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ImportTemplatesMutation"

    }
  }
}
