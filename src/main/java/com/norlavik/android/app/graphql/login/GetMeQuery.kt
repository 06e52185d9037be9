/*
 * Describes a GraphQL query with no variables that fetches the current user's profile and maps the
 * JSON response into typed Kotlin objects. Outgoing requests are built by
 * OperationRequestBodyComposer from this operation's id, document text and empty variables.
 * Incoming bytes go through SimpleOperationResponseParser, which calls responseFieldMapper and
 * then Data.invoke, Me.invoke and WechatWorkUserInfo.invoke down the tree. Each nested class keeps
 * a private RESPONSE_FIELDS array, and its invoke reader and its marshaller writer both index into
 * that array in the same order.
 */
package com.norlavik.android.app.graphql.login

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
 * The raw and wrapped data types are both Data, so wrapData just returns its argument unchanged.
 */
class GetMeQuery : Query<GetMeQuery.Data, GetMeQuery.Data, Operation.Variables> {
  /**
   * Returns the same literal as OPERATION_ID, so the two strings must be changed together.
   */
  override fun operationId(): String = "4e76a3af556a8900f7bdbd4eeb346847f3afe082cc4913be9adf04b25373f2c2"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the full minified
   * QUERY_DOCUMENT goes into the request body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Leaves both flags to the caller, so a persisted-query setup can omit the document text and
   * rely on the operation id.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The query takes no arguments, so it always reports the shared empty variables.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Serves as the parser's entry point, turning the root of the response into Data through
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that all parsing runs through the BufferedSource
   * overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Every field here is read with readString or readObject, so the default adapters are enough and
   * no custom scalar mapping is needed.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Only id, nickName and __typename are required, and every other property may be null when the
   * server omits it.
   */
  data class Me(
    val id: String,
    val nickName: String,
    val email: String?,
    val image: String?,
    val smallImage: String?,
    val phoneNumber: String?,
    val createDate: String?,
    val color: String?,
    val wechatWorkUserInfo: WechatWorkUserInfo?,
    val __typename: String = "UserMetaOutput"
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS index order, and a null wechatWorkUserInfo is written as a
     * null object rather than skipped.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], nickName)
      writer.writeString(RESPONSE_FIELDS[2], email)
      writer.writeString(RESPONSE_FIELDS[3], image)
      writer.writeString(RESPONSE_FIELDS[4], smallImage)
      writer.writeString(RESPONSE_FIELDS[5], phoneNumber)
      writer.writeString(RESPONSE_FIELDS[6], createDate)
      writer.writeString(RESPONSE_FIELDS[7], color)
      writer.writeObject(RESPONSE_FIELDS[8], wechatWorkUserInfo?.marshaller())
      writer.writeString(RESPONSE_FIELDS[9], __typename)
    }

    companion object {
      /**
       * Reads fields in the same index order used by marshaller, and the `!!` on the required
       * fields throws NullPointerException if any of them is absent or null.
       */
      operator fun invoke(responseReader: ResponseReader): Me {
        val id = responseReader.readString(RESPONSE_FIELDS[0])!!
        val nickName = responseReader.readString(RESPONSE_FIELDS[1])!!
        val email = responseReader.readString(RESPONSE_FIELDS[2])
        val image = responseReader.readString(RESPONSE_FIELDS[3])
        val smallImage = responseReader.readString(RESPONSE_FIELDS[4])
        val phoneNumber = responseReader.readString(RESPONSE_FIELDS[5])
        val createDate = responseReader.readString(RESPONSE_FIELDS[6])
        val color = responseReader.readString(RESPONSE_FIELDS[7])
        // The lambda runs only when the nested object is present, so a null value in the JSON
        // leaves wechatWorkUserInfo null.
        val wechatWorkUserInfo = responseReader.readObject<WechatWorkUserInfo>(RESPONSE_FIELDS[8])
            { responseReader -> 
            WechatWorkUserInfo.invoke(responseReader)
          }

        val __typename = responseReader.readString(RESPONSE_FIELDS[9])!!
        return Me(
          id = id,
          nickName = nickName,
          email = email,
          image = image,
          smallImage = smallImage,
          phoneNumber = phoneNumber,
          createDate = createDate,
          color = color,
          wechatWorkUserInfo = wechatWorkUserInfo,
          __typename = __typename
        )
      }

      /**
       * The fourth argument is the optional flag, set false only for id, nickName and __typename,
       * and the array positions must line up with both marshaller and invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("id", "id", null, false,
          null), ResponseField.forString("nickName", "nickName", null, false, null),
          ResponseField.forString("email", "email", null, true, null),
          ResponseField.forString("image", "image", null, true, null),
          ResponseField.forString("smallImage", "smallImage", null, true, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
          ResponseField.forString("createDate", "createDate", null, true, null),
          ResponseField.forString("color", "color", null, true, null),
          ResponseField.forObject("wechatWorkUserInfo", "wechatWorkUserInfo", null, true,
          null), ResponseField.forString("__typename", "__typename", null, false, null))
    }
  }

  data class WechatWorkUserInfo(
    val id: String,
    val __typename: String = "WechatWorkUserInfo"
  ) {
    /**
     * Writes id and then __typename, matching indices 0 and 1 of this class's RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      /**
       * Both fields are required, so a response missing either one fails with
       * NullPointerException.
       */
      operator fun invoke(responseReader: ResponseReader): WechatWorkUserInfo {
        val id = responseReader.readString(RESPONSE_FIELDS[0])!!
        val __typename = responseReader.readString(RESPONSE_FIELDS[1])!!
        return WechatWorkUserInfo(
          id = id,
          __typename = __typename
        )
      }

      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("id", "id", null, false,
          null), ResponseField.forString("__typename", "__typename", null, false,
          null))
    }
  }

  /**
   * Root of the parsed result, holding the single required me object.
   */
  data class Data(
    val me: Me
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], me.marshaller())
    }

    companion object {
      operator fun invoke(responseReader: ResponseReader): Data {
        // The trailing `!!` means a null me throws NullPointerException instead of yielding a Data
        // with no user.
        val me = responseReader.readObject<Me>(RESPONSE_FIELDS[0]) { responseReader -> 
            Me.invoke(responseReader)
        }!!

        return Data(
          me = me
        )
      }

      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("me", "me", null, false,
          null))
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4e76a3af556a8900f7bdbd4eeb346847f3afe082cc4913be9adf04b25373f2c2"

    /**
     * Minified once when the companion object is initialised, and its selection set must list the
     * same fields, in the same nesting, as the RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetMe {
      |  me {
      |    id
      |    nickName
      |    email
      |    image
      |    smallImage
      |    phoneNumber
      |    createDate
      |    color
      |    wechatWorkUserInfo {
      |      id
      |      __typename
      |    }
      |    __typename
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Returns "GetMe", the same name the query document declares after the query keyword.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetMe"
    }
  }
}
