/*
 * Describes one GraphQL query that sends a single input object and reads back a list of feature
 * flags, each with a name, an enabled flag, an optional variant and a type name. The outer class
 * supplies the variables, the minified document and the operation name, and hands request building
 * and response parsing to Apollo helpers. Parsing goes from Data to GetFeatureFlags to each
 * FeatureFlag through their companion invoke functions, reading fields by RESPONSE_FIELDS index.
 * The marshaller functions write the same tree back out in the same order.
 */
package com.norlavik.android.app.graphql.workspace

import com.norlavik.android.app.graphql.type.GetFeatureFlagsInput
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
 * Data serves as both the raw and the wrapped type, which is why wrapData returns its argument
 * unchanged.
 */
data class GetFeatureFlagQuery(
  val getFeatureFlagsInput: GetFeatureFlagsInput
) : Query<GetFeatureFlagQuery.Data, GetFeatureFlagQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // This key must match the variableName in Data's RESPONSE_FIELDS arguments and the
      // $getFeatureFlagsInput name in QUERY_DOCUMENT, or the argument will not resolve.
      this["getFeatureFlagsInput"] = this@GetFeatureFlagQuery.getFeatureFlagsInput
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("getFeatureFlagsInput",
          this@GetFeatureFlagQuery.getFeatureFlagsInput.marshaller())
    }
  }

  /**
   * Returns the same literal as OPERATION_ID, so the two must be changed together.
   */
  override fun operationId() =
      "64eed2b685149c7450abd3743a56d051a1b42a3c793ea60e121c15dc92ae71ae"

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun wrapData(`data`: Data?): Data? = data

  /**
   * Data(it) resolves to the companion invoke, so parsing starts at the root getFeatureFlags
   * field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  /**
   * The other three parse overloads all end here, after filling in ScalarTypeAdapters.DEFAULT or
   * wrapping the bytes in an okio Buffer.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
   * document text; only the three-argument overload lets callers choose otherwise.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  data class Data(
    val getFeatureFlags: GetFeatureFlags
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.getFeatureFlags.marshaller())
    }

    companion object {
      /**
       * The arguments map marks getFeatureFlagsInput as a Variable, so its value is taken from the
       * operation variables at request time, and optional false makes the field required.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "getFeatureFlags",
          "getFeatureFlags",
          mapOf<String, Any>(
            "getFeatureFlagsInput" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "getFeatureFlagsInput"
            )
          ),
          false,
          null
        )
      )

      /**
       * The !! turns a missing or null getFeatureFlags object into a NullPointerException instead
       * of an incomplete Data.
       */
      operator fun invoke(reader: ResponseReader) =  Data(
        getFeatureFlags = reader.readObject<GetFeatureFlags>(RESPONSE_FIELDS[0]) {
          GetFeatureFlags(it)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default only helps callers who build instances by hand, because invoke always
   * passes the value read from the response.
   */
  data class GetFeatureFlags(
    val featureFlags: List<FeatureFlag>,
    val __typename: String = "GetFeatureFlagsOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@GetFeatureFlags.featureFlags) {
        value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      // This is written after the list so the write order matches RESPONSE_FIELDS indices 0 and 1.
      writer.writeString(RESPONSE_FIELDS[1], this@GetFeatureFlags.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList(
          "featureFlags",
          "featureFlags",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader) =  GetFeatureFlags(
        featureFlags = reader.readList(RESPONSE_FIELDS[0]) {
        listItemReader ->
        listItemReader.readObject<FeatureFlag> {
          FeatureFlag(it)
          }}!!.map { it!! },
        __typename = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<GetFeatureFlags> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * variant is the only nullable property, and its RESPONSE_FIELDS entry is the only one marked
   * optional true.
   */
  data class FeatureFlag(
    val name: String,
    val enabled: Boolean,
    val variant: String?,
    val __typename: String = "FeatureFlag"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FeatureFlag.name)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@FeatureFlag.enabled)
      writer.writeString(RESPONSE_FIELDS[2], this@FeatureFlag.variant)
      writer.writeString(RESPONSE_FIELDS[3], this@FeatureFlag.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          "name",
          "name",
          null,
          false,
          null
        ),
        ResponseField.forBoolean(
          "enabled",
          "enabled",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "variant",
          "variant",
          null,
          true,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * name, enabled and __typename throw when absent, while variant may be null. For example, an
       * entry with name "x", enabled true and variant null yields FeatureFlag("x", true, null,
       * "FeatureFlag") when the server returns that typename.
       */
      operator fun invoke(reader: ResponseReader) =  FeatureFlag(
        name = reader.readString(RESPONSE_FIELDS[0])!!,
        enabled = reader.readBoolean(RESPONSE_FIELDS[1])!!,
        variant = reader.readString(RESPONSE_FIELDS[2]),
        __typename = reader.readString(RESPONSE_FIELDS[3])!!
      )

      fun Mapper(): ResponseFieldMapper<FeatureFlag> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "64eed2b685149c7450abd3743a56d051a1b42a3c793ea60e121c15dc92ae71ae"

    /**
     * The readable text is minified once, at class load, which strips the newlines and indentation
     * before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetFeatureFlagQuery(\$getFeatureFlagsInput: GetFeatureFlagsInput!) {\n" +
          "  getFeatureFlags(getFeatureFlagsInput: \$getFeatureFlagsInput) {\n" +
          "    featureFlags {\n" +
          "      name\n" +
          "      enabled\n" +
          "      variant\n" +
          "      __typename\n" +
          "    }\n" +
          "    __typename\n" +
          "  }\n" +
          "}"
    )

    /**
     * The name returned here matches the operation name declared inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "GetFeatureFlagQuery"
    }
  }
}
