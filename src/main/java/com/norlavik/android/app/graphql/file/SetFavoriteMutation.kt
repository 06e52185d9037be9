/*
 * Defines a GraphQL mutation for the Apollo client that sends one SetFavoriteInput variable and
 * reads back a setFavorite object holding a typename and a code. The outer class gives the Apollo
 * runtime its variables, minified query document, operation id and name, and request bodies are
 * built by OperationRequestBodyComposer from this operation. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data builds
 * SetFavorite from a nested reader. The marshallers work the other way, writing the same fields in
 * the order of each RESPONSE_FIELDS array.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.SetFavoriteInput
import java.io.IOException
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SetFavoriteMutation(
  val setFavoriteInput: SetFavoriteInput
) : Mutation<SetFavoriteMutation.Data, SetFavoriteMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun marshaller(): InputFieldMarshaller {
          // Writes the input as a nested object under the same name the query document declares
          // for $setFavoriteInput.
          return InputFieldMarshaller { writer ->
              writer.writeObject("setFavoriteInput", setFavoriteInput.marshaller())
            }
          }

      // Holds the raw input object, not its marshalled form. A new map is built on every call.
      override fun valueMap(): Map<String, Any?> {
          val results = mutableMapOf<String, Any?>()
          results["setFavoriteInput"] = setFavoriteInput
          return results
        }
    }

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
      // Passes all three caller choices through unchanged. The two shorter overloads below fix
      // them to defaults.
      return OperationRequestBodyComposer.compose(operation = this,
          autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters)
    }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
      // Defaults to sending the full query text with no auto-persisting. The overload below also
      // uses the default scalar adapters.
      return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false,
          withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)
    }

  override fun composeRequestBody(): ByteString {
      return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false,
          withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
    }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the wire type and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
      return parse(byteString = byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
    }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
      // Copies the bytes into an okio Buffer so the stream parser can read them.
      return this.parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)
    }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
      return parse(source = source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
    }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
      return SimpleOperationResponseParser.parse(source = source, operation = this, scalarTypeAdapters = scalarTypeAdapters)
    }

  data class SetFavorite(
    val __typename: String = "Response",
    val code: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            // The indices must match RESPONSE_FIELDS, where 0 is __typename and 1 is code.
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], code)
          }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("code", "code", null, false, null))

        operator fun invoke(reader: ResponseReader): SetFavorite {
            return reader.run {
                // The `!!` turns a missing value into a NullPointerException instead of a null
                // field.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val code = readString(RESPONSE_FIELDS[1])!!
                SetFavorite(__typename, code)
              }
        }

        fun Mapper(): ResponseFieldMapper<SetFavorite> {
            return ResponseFieldMapper { invoke(it) }
        }
      }
  }

  data class Data(
    val setFavorite: SetFavorite
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], setFavorite.marshaller())
          }
    }

    companion object {
        /**
         * The argument map binds the field's setFavoriteInput argument to the operation variable
         * of the same name. Its kind "Variable" means the value comes from variables() and not
         * from a literal.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("setFavorite", "setFavorite", mapOf(
                "setFavoriteInput" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "setFavoriteInput")
              ), false, null))

        operator fun invoke(reader: ResponseReader): Data {
            return reader.run {
                // readObject gives the lambda a reader scoped to the nested object. A null result
                // there fails at the `!!`.
                val setFavorite = readObject<SetFavorite>(RESPONSE_FIELDS[0]) { reader ->
                    SetFavorite.invoke(reader)
                  }!!
                Data(setFavorite)
              }
        }

        fun Mapper(): ResponseFieldMapper<Data> {
            return ResponseFieldMapper { invoke(it) }
        }
      }
  }

  companion object {
      /**
       * Returned by operationId(). It is a fixed string and is not computed from QUERY_DOCUMENT at
       * runtime.
       */
      const val OPERATION_ID: String =
        "014b1396aa77e03a5f4e4497735a3d40dca1271debc7e6b44ef3b78de77869f3"

      /**
       * Writing ${'$'} puts a literal dollar sign in the text, because a bare $ would start a
       * Kotlin string template. The minifier then compacts the multi-line text.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier
        .minify("mutation SetFavoriteMutation(${'$'}setFavoriteInput: SetFavoriteInput!) {\n"
            + "  setFavorite(setFavoriteInput: ${'$'}setFavoriteInput) {\n"
            + "    __typename\n"
            + "    code\n"
            + "  }\n"
            + "}")

      /**
       * Matches the operation name in the query document. Apollo uses it through name().
       */
      val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "SetFavoriteMutation"
        }
    }
}
