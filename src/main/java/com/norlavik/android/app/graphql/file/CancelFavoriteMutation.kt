/*
 * Describes one GraphQL mutation that sends a single input object to the cancelFavorite field and
 * reads back its __typename and code strings. The caller builds the mutation with a
 * CancelFavoriteInput, and variables() exposes that input both as a map and as a marshaller.
 * Requests are built by OperationRequestBodyComposer, which receives this whole object. All parse
 * overloads end in SimpleOperationResponseParser, which builds Data through responseFieldMapper,
 * and Data in turn builds CancelFavorite. Each nested type reads and writes its fields through its
 * own RESPONSE_FIELDS array, by index.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.CancelFavoriteInput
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

data class CancelFavoriteMutation(
  val cancelFavoriteInput: CancelFavoriteInput
) : Mutation<CancelFavoriteMutation.Data, CancelFavoriteMutation.Data, Operation.Variables>
{
  companion object
  {
    // Returned unchanged by operationId().
    const val OPERATION_ID:String = "9c84701aabd164fb5de00f9e6f44b47a1a7f1fb30f3b00cf1eb68cf7e4d9394d"

    // Minified once, when the companion is first used; the ${'$'} escapes give a literal dollar
    // sign, so $cancelFavoriteInput stays a GraphQL variable instead of a Kotlin string template.
    val QUERY_DOCUMENT:String = QueryDocumentMinifier.minify("""
      mutation CancelFavoriteMutation(${'$'}cancelFavoriteInput: CancelFavoriteInput!) {
        cancelFavorite(cancelFavoriteInput: ${'$'}cancelFavoriteInput) {
          __typename
          code
        }
      }
    """.trimIndent())

    val OPERATION_NAME:OperationName = object : OperationName
    {
      override fun name() : String
      {
        return "CancelFavoriteMutation"
      }
    }
  }

  /**
   * The raw and wrapped data types are both Data, so the parsed value passes through as it is.
   */
  override fun wrapData(data: Data?) : Data?
  {
    return data
  }


  @Transient
  private val variables : Operation.Variables = object : Operation.Variables()
  {
    override fun valueMap() : Map<String, Any>
    {
      val result = LinkedHashMap<String, Any>()
      // The key must match the $cancelFavoriteInput name declared in QUERY_DOCUMENT, or the server
      // gets an unbound variable.
      result["cancelFavoriteInput"] = cancelFavoriteInput
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes the input as a nested object with its own marshaller, under the same key as
      // valueMap().
      return InputFieldMarshaller.invoke { writer ->
        writer.writeObject("cancelFavoriteInput", cancelFavoriteInput.marshaller())
      }
    }
  }

  override fun variables() : Operation.Variables
  {
    return variables
  }

  override fun composeRequestBody() : ByteString
  {
    // Both default overloads pass autoPersist false and withQueryDocument true, so the full
    // document text goes with the request.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) : ByteString
  {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) : ByteString
  {
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
  }

  override fun operationId() : String
  {
    return OPERATION_ID
  }

  override fun queryDocument() : String
  {
    return QUERY_DOCUMENT
  }

  override fun name() : OperationName
  {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke {
          // Delegates to Data.invoke, which reads the cancelFavorite object from the response
          // reader.
          Data(it)
    }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource) : Response<Data>
  {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data>
  {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString) : Response<Data>
  {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data>
  {
    // Copies the bytes into a new okio Buffer, so every parse overload reaches the single parser
    // call above.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  data class Data(
    val cancelFavorite: CancelFavorite
  ) : Operation.Data
  {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], cancelFavorite.marshaller())
      }
    }

    companion object
    {
      // The field takes a cancelFavoriteInput argument bound to the variable of that name; false
      // marks the field as not optional.
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forObject("cancelFavorite", "cancelFavorite", mapOf("cancelFavoriteInput" to mapOf("kind" to "Variable","variableName" to "cancelFavoriteInput")), false, null))

      operator fun invoke(reader : ResponseReader) : Data
      {
        val cancelFavorite = RESPONSE_FIELDS[0]
        // The !! throws NullPointerException if the response has null for cancelFavorite.
        return Data(reader.readObject(cancelFavorite) { CancelFavorite(it) }!!)
      }

      fun Mapper() : ResponseFieldMapper<Data>
      {
        return ResponseFieldMapper.invoke {
            // Here this is the companion object, so this(it) calls invoke(reader).
            it -> this(it)
        }
      }
    }
  }
  data class CancelFavorite(
    val __typename: String = "Response",
    val code: String
  )
  {
    fun marshaller() : ResponseFieldMarshaller
    {
      // Fields are written in RESPONSE_FIELDS order, matching the order invoke reads them.
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], code)
      }
    }

    companion object
    {
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forString("__typename","__typename", null,false, null), ResponseField.forString("code","code", null,false, null))

      operator fun invoke(reader : ResponseReader) : CancelFavorite
      {
        // Either string being absent or null throws NullPointerException at its !!.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val code = reader.readString(RESPONSE_FIELDS[1])!!
        return CancelFavorite(__typename, code)
      }

      fun Mapper() : ResponseFieldMapper<CancelFavorite>
      {
        return ResponseFieldMapper.invoke {
          it -> this(it)
        }
      }
    }
  }
}
