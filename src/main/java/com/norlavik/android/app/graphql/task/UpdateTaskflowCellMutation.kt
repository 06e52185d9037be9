/*
 * Defines a GraphQL mutation that sends one UpdateTaskflowCellInput to the server's
 * updateTaskflowCell field and parses the reply into typed Kotlin objects. On the way out, the
 * variables object exposes the input under the name "input", and the request composer combines it
 * with the minified query document or the operation id. On the way in, parse hands the JSON to a
 * response parser that calls the root mapper. The mapper reads the nullable updateTaskflowCell
 * object and then picks the error branch or the success branch by __typename. Each read and
 * marshal step indexes a RESPONSE_FIELDS array, so its entries and the read order must stay
 * aligned with the query document.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.UpdateTaskflowCellInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "PropertyName", "RemoveExplicitTypeArguments", "FunctionName",
    "MemberVisibilityCanBePrivate", "UNUSED_VARIABLE", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantExplicitType",
    "REDUNDANT_PROJECTION", "REWRITE_OF_OBJECT_CLASS_MEMBER", "ConflictingExtensionProperty",
    "unused", "USELESS_CAST", "RedundantExplicitNullabilityInType", "RemoveRedundantQualifierName", "RedundantQualifierName")
/**
 * Equality and hashing come only from input, so two mutations with equal inputs compare equal; the
 * variables object is not a constructor property and takes no part in them.
 */
data class UpdateTaskflowCellMutation(val input: UpdateTaskflowCellInput) : Mutation<UpdateTaskflowCellMutation.Data, UpdateTaskflowCellMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and returned unchanged by variables(); both its map and its marshaller
   * read the same input property.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      val input_1 = this@UpdateTaskflowCellMutation.input
      // The key must match the $input variable declared in QUERY_DOCUMENT and the variableName in
      // the Data field arguments.
      result["input"] = input_1
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object: InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
          // Delegates serialization of the nested fields to the input type's own marshaller, which
          // writes them as a JSON object under "input".
          writer.writeObject("input", input.marshaller()  )
        }
      }
    }
  }

  /**
   * The data class that will be generated from the response of this query. 
   */
  public data class Data(
    public val updateTaskflowCell: UpdateTaskflowCell?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object: ResponseFieldMarshaller {
        override fun marshal(
          writer: ResponseWriter
        ) {
          // A null updateTaskflowCell writes a null object, matching the optional field declared
          // in RESPONSE_FIELDS.
          writer.writeObject(RESPONSE_FIELDS[0], updateTaskflowCell?.marshaller())
        }
      }
    }


    public companion object {
      public fun Mapper(): ResponseFieldMapper<Data> {
        return object: ResponseFieldMapper<Data> {
          override fun map(reader: ResponseReader): Data = Data.invoke(reader)
        }
      }


      /**
       * Reads the single root field; readObject calls the nested lambda only when the JSON holds
       * an object there, so a null field yields Data(null).
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val updateTaskflowCell = reader.readObject<UpdateTaskflowCell>(RESPONSE_FIELDS[0]) { reader
            ->
          UpdateTaskflowCell.invoke(reader)
        }

        return Data(updateTaskflowCell
        )
      }



      /**
       * Single entry whose response key and field name are both updateTaskflowCell. Its argument
       * updateCellInput is bound to the variable "input", and the true flag marks it optional,
       * matching the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forObject("updateTaskflowCell", "updateTaskflowCell", mapOf<String, Any?>(
          "updateCellInput" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "input"
          )
        ), true, null)
      )
    }
  }

  /**
   * Holds __typename plus the branch objects. Each as-property is filled only when the reader's
   * type condition matches the concrete type, so an error reply sets asUpdateTaskflowCellError and
   * leaves asUpdateTaskflowCellResponse null, and a success reply does the reverse.
   */
  public data class UpdateTaskflowCell(
    public val __typename: String = "UpdateTaskflowCellOutput",
    public val asUpdateTaskflowCellError: AsUpdateTaskflowCellError?,
    public val asUpdateTaskflowCellResponse: AsUpdateTaskflowCellResponse?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asUpdateTaskflowCellError?.marshaller())
        writer.writeFragment(asUpdateTaskflowCellResponse?.marshaller())
      }
    }


    public companion object {
      public fun Mapper(): ResponseFieldMapper<UpdateTaskflowCell> {
        return object: ResponseFieldMapper<UpdateTaskflowCell> {
          override fun map(reader: ResponseReader): UpdateTaskflowCell = UpdateTaskflowCell.invoke(reader)
        }
      }


      public operator fun invoke(reader: ResponseReader): UpdateTaskflowCell {
        // The non-null assertion throws if the server omits __typename, so the query document must
        // keep requesting it at this level.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed into the fragment lambda; fields [1] and [2] differ only in
        // their type condition.
        val asUpdateTaskflowCellError = reader.readFragment<AsUpdateTaskflowCellError>(
            RESPONSE_FIELDS[1]
        ) {
            reader ->
          AsUpdateTaskflowCellError.invoke(reader)
        }

        val asUpdateTaskflowCellResponse =
            reader.readFragment<AsUpdateTaskflowCellResponse>(RESPONSE_FIELDS[2]) { reader
            ->
          AsUpdateTaskflowCellResponse.invoke(reader)
        }

        return UpdateTaskflowCell(__typename,
            asUpdateTaskflowCellError,
            asUpdateTaskflowCellResponse)
      }



      /**
       * Order matters: index 0 is the plain __typename string, 1 carries the error condition and 2
       * the success condition, matching the reads in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf<String>("UpdateTaskflowCellError")))),
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf<String>("UpdateTaskflowCellResponse"))))
      )
    }
  }

  /**
   * An error within the Taskflow cell update
   */
  public data class AsUpdateTaskflowCellError(
    public val __typename: String = "UpdateTaskflowCellError",
    public val message: String
  ) : UpdateTaskflowCellUpdateTaskflowCellOutput {
    /**
     * Writes __typename and message in that order, the same two fields that invoke reads back.
     */
    public override fun marshaller(): ResponseFieldMarshaller = object:
        ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], message)
      }
    }


    public companion object {
      public fun Mapper(): ResponseFieldMapper<AsUpdateTaskflowCellError> {
        return object: ResponseFieldMapper<AsUpdateTaskflowCellError> {
          public override fun map(reader: ResponseReader): AsUpdateTaskflowCellError =
              AsUpdateTaskflowCellError.invoke(reader)
        }
      }


      public operator fun invoke(reader: ResponseReader): AsUpdateTaskflowCellError {
        // Both fields are mapped as non-null, so a missing message throws here instead of
        // producing a partial error object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val message = reader.readString(RESPONSE_FIELDS[1])!!

        return AsUpdateTaskflowCellError(__typename, message)
      }



      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("message", "message", null, false, null)
      )
    }
  }

  /**
   * A response within the Taskflow cell update
   */
  public data class AsUpdateTaskflowCellResponse(
    public val __typename: String = "UpdateTaskflowCellResponse",
    public val id: String
  ) : UpdateTaskflowCellUpdateTaskflowCellOutput {
    public override fun marshaller(): ResponseFieldMarshaller = object:
        ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
      }
    }


    public companion object {
      public fun Mapper(): ResponseFieldMapper<AsUpdateTaskflowCellResponse> {
        return object: ResponseFieldMapper<AsUpdateTaskflowCellResponse> {
          public override fun map(reader: ResponseReader): AsUpdateTaskflowCellResponse =
              AsUpdateTaskflowCellResponse.invoke(reader)
        }
      }


      /**
       * Success branch: reads the typename and the id field, and fails fast in the same way if
       * either is null.
       */
      public operator fun invoke(reader: ResponseReader): AsUpdateTaskflowCellResponse {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!

        return AsUpdateTaskflowCellResponse(__typename, id)
      }



      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null)
      )
    }
  }

  /**
   * Common supertype of both branches. It only requires a marshaller, so callers still check which
   * as-property is non-null to reach message or id.
   */
  public interface UpdateTaskflowCellUpdateTaskflowCellOutput {
    public fun marshaller(): ResponseFieldMarshaller
  }

  public companion object {
    /**
     * Opaque identifier returned by operationId(); the request composer can send it in place of
     * the full document when automatic persisted queries are requested.
     */
    public const val OPERATION_ID: String = "aee7bc768a377534368cd262adefdc1b68f0b00c5829b1fd260b52d65aa51f4f"

    /**
     * Minified once when the companion loads. The fragments request __typename inside each branch
     * as well as at the cell level, and the reads above depend on both.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation updateTaskflowCellMutation(${'$'}input: UpdateTaskflowCellInput!) {\n" +
          "  updateTaskflowCell(updateCellInput: ${'$'}input) {\n" +
          "    ... on UpdateTaskflowCellError {\n" +
          "      message\n" +
          "      __typename\n" +
          "    }\n" +
          "    ... on UpdateTaskflowCellResponse {\n" +
          "      id\n" +
          "      __typename\n" +
          "    }\n" +
          "    __typename\n" +
          "  }\n" +
          "}"
        )

    /**
     * Name reported by name(); it equals the operation name written in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "updateTaskflowCellMutation"
    }

  }

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is already the public result type, so no wrapping takes place.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun variables(): Operation.Variables = variables

  /**
   * Creates a new mapper on each call and delegates straight to Data.invoke, the same path
   * Data.Mapper() uses.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = object:
      ResponseFieldMapper<Data> {
    public override fun map(reader: ResponseReader): Data = Data.invoke(reader)
  }


  public override fun operationId(): String = OPERATION_ID

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Main parse path: SimpleOperationResponseParser uses this operation's responseFieldMapper and
   * the given scalar adapters to build the Response, including any GraphQL errors it carries.
   */
  @Throws(IOException::class)
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the ByteString overloads reuse the stream path.
   */
  @Throws(IOException::class)
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  public override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Default request body: autoPersistQueries is false and withQueryDocument is true, so the full
   * query text is sent with the variables.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persisted-query mode and whether to include the document; for example,
   * passing true and false asks for a body without the query text.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)
}
