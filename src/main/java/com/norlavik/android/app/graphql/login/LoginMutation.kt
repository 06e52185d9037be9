package com.norlavik.android.app.graphql.login

import com.norlavik.android.app.graphql.type.BindStatus
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.LoginInput
import i2.n_2
import i2.o_2
import i2.p_2
import i2.r_2
import i2.s_2
import i2.u_2
import k2.f_2
import k2.h_2
import k2.k_2
import k2.m_2
import k2.q_2
import nf.i_2

data class LoginMutation(
  val loginInput: LoginInput
) : n_2<LoginMutation.Data, LoginMutation.Data, o_2.c_2> {
  /**
   * Kept out of serialization and not part of the data class equality; it is always rebuilt from
   * loginInput.
   */
  @Transient
  private val variables: o_2.c_2 = object :
      o_2.c_2 {
    // The key must match the variable name in QUERY_DOCUMENT and the "variableName" entry in
    // Data's RESPONSE_FIELDS, or the argument will not bind.
    override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>("loginInput" to loginInput)

    override fun marshaller(): f_2 = f_2 {
      writer ->
      writer.e("loginInput", loginInput.marshaller())
    }
  }

  override fun name(): p_2 = OPERATION_NAME

  /**
   * Must stay equal to OPERATION_ID in the companion; the two literals are not linked.
   */
  override fun operationId(): String =
      "27dc435ec15b1efe55aa4f5032eab15554fb2322b87883f6cf46501f602315cb"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(`data`: Data?): Data? = `data`

  override fun variables(): o_2.c_2 = variables

  override fun responseFieldMapper(): m_2<Data> = m_2 { reader ->
      Data.invoke(reader)
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: u_2): i_2 = h_2.a(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
      h_2.a(this, false, true, scalarTypeAdapters)

  /**
   * Same as the other overloads with autoPersistQueries false and withQueryDocument true, so the
   * full QUERY_DOCUMENT text is sent.
   */
  fun composeRequestBody(): i_2 =
      h_2.a(this, false, true, u_2.d_4)

  fun parse(source: nf.h_2,
      scalarTypeAdapters: u_2): r_2<Data> = q_2.b(
      source,
      this,
      scalarTypeAdapters
  )

  fun parse(source: nf.h_2): r_2<Data> = parse(source, u_2.d_4)

  fun parse(byteString: i_2,
      scalarTypeAdapters: u_2): r_2<Data> = parse(nf.f_2().t0(byteString),
      scalarTypeAdapters)

  fun parse(byteString: i_2): r_2<Data> = parse(byteString,
      u_2.d_4)

  data class Data(
    val login: Login
  ) : o_2.b_2 {
    override fun marshaller(): k2.n_2 = k2.n_2 {
        writer ->
        writer.c(RESPONSE_FIELDS[0], login.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
          s_2.g.h("login", "login", mapOf("loginInput" to mapOf("kind" to "Variable",
              "variableName" to "loginInput")), false, null)
      )

      fun Mapper(): m_2<Data> = m_2 { reader ->
          Data.invoke(reader)
      }

      /**
       * A null "login" throws NullPointerException here instead of producing a Data.
       */
      operator fun invoke(reader: k2.o_2): Data {
        val login =
            reader.h<Login>(RESPONSE_FIELDS[0]) { reader ->
          Login.invoke(reader)
        }!!
        return Data(
          login = login
        )
      }
    }
  }

  data class Login(
    val code: String,
    val httpStatus: Int,
    val message: String,
    val details: Any?,
    val body: Body,
    val __typename: String = "LoginResponse"
  ) {
    fun marshaller(): k2.n_2 = k2.n_2 {
        writer ->
        writer.h(RESPONSE_FIELDS[0], code)
        writer.d(RESPONSE_FIELDS[1], httpStatus)
        writer.h(RESPONSE_FIELDS[2], message)
        // The custom scalar field needs the cast; it is the only nullable field in Login.
        writer.i(RESPONSE_FIELDS[3] as s_2.d_2, details)
        writer.c(RESPONSE_FIELDS[4], body.marshaller())
        writer.h(RESPONSE_FIELDS[5], __typename)
    }

    companion object {
      /**
       * Index order is fixed: marshaller and invoke read these by position, so reordering or
       * inserting an entry has to be mirrored in both.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
          s_2.g.i("code", "code", null, false, null),
          s_2.g.f("httpStatus", "httpStatus", null, false, null),
          s_2.g.i("message", "message", null, false, null),
          s_2.g.b("details", "details", null, true, CustomType.RESPONSEDETAILSSCALAR,
              null),
          s_2.g.h("body", "body", null, false, null),
          s_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Login> = m_2 { reader ->
          Login.invoke(reader)
      }

      operator fun invoke(reader: k2.o_2): Login {
        // Each !! throws NullPointerException when the response omits a field declared
        // non-nullable here.
        val code = reader.c(RESPONSE_FIELDS[0])!!
        val httpStatus = reader.k(RESPONSE_FIELDS[1])!!
        val message = reader.c(RESPONSE_FIELDS[2])!!
        val details = reader.i<Any>(RESPONSE_FIELDS[3] as s_2.d_2)
        val body =
            reader.h<Body>(RESPONSE_FIELDS[4]) { reader ->
          Body.invoke(reader)
        }!!
        val __typename = reader.c(RESPONSE_FIELDS[5])!!
        return Login(
          code = code,
          httpStatus = httpStatus,
          message = message,
          details = details,
          body = body,
          __typename = __typename
        )
      }
    }
  }

  data class Body(
    val token: String?,
    val userId: String,
    val sn: String?,
    val bindStatus: BindStatus?,
    val isCompleteUserGuide: Boolean?,
    val unionId: String?,
    val identifier: String,
    val __typename: String = "LoginBody"
  ) {
    fun marshaller(): k2.n_2 = k2.n_2 {
        writer ->
        writer.h(RESPONSE_FIELDS[0], token)
        writer.h(RESPONSE_FIELDS[1], userId)
        writer.h(RESPONSE_FIELDS[2], sn)
        // Writes the raw string back, mirroring how invoke reads it.
        writer.h(RESPONSE_FIELDS[3], bindStatus?.rawValue)
        writer.b(RESPONSE_FIELDS[4], isCompleteUserGuide)
        writer.h(RESPONSE_FIELDS[5], unionId)
        writer.h(RESPONSE_FIELDS[6], identifier)
        writer.h(RESPONSE_FIELDS[7], __typename)
    }

    companion object {
      /**
       * Only userId, identifier and __typename are non-nullable; the rest may be absent without
       * failing the parse.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
          s_2.g.i("token", "token", null, true, null),
          s_2.g.i("userId", "userId", null, false, null),
          s_2.g.i("sn", "sn", null, true, null),
          s_2.g.d("bindStatus", "bindStatus", null, true, null),
          s_2.g.a("isCompleteUserGuide", "isCompleteUserGuide", null, true, null),
          s_2.g.i("unionId", "unionId", null, true, null),
          s_2.g.i("identifier", "identifier", null, false, null),
          s_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Body> = m_2 { reader ->
          Body.invoke(reader)
      }

      operator fun invoke(reader: k2.o_2): Body {
        val token = reader.c(RESPONSE_FIELDS[0])
        val userId = reader.c(RESPONSE_FIELDS[1])!!
        val sn = reader.c(RESPONSE_FIELDS[2])
        // The server sends a string; a null stays null without calling safeValueOf.
        val bindStatus = reader.c(RESPONSE_FIELDS[3])?.let { BindStatus.safeValueOf(it) }
        val isCompleteUserGuide = reader.f(RESPONSE_FIELDS[4])
        val unionId = reader.c(RESPONSE_FIELDS[5])
        val identifier = reader.c(RESPONSE_FIELDS[6])!!
        val __typename = reader.c(RESPONSE_FIELDS[7])!!
        return Body(
          token = token,
          userId = userId,
          sn = sn,
          bindStatus = bindStatus,
          isCompleteUserGuide = isCompleteUserGuide,
          unionId = unionId,
          identifier = identifier,
          __typename = __typename
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "27dc435ec15b1efe55aa4f5032eab15554fb2322b87883f6cf46501f602315cb"

    /**
     * ${'$'} emits a literal $ so Kotlin does not interpolate the variable; trimMargin strips the
     * leading | margins. Selected fields must match the RESPONSE_FIELDS names.
     */
    val QUERY_DOCUMENT: String = k_2.a(
      """
      |mutation LoginMutation(${'$'}loginInput: LoginInput!) {
      |  login(loginInput: ${'$'}loginInput) {
      |    code
      |    httpStatus
      |    message
      |    details
      |    body {
      |      token
      |      userId
      |      sn
      |      bindStatus
      |      isCompleteUserGuide
      |      unionId
      |      identifier
      |      __typename
      |    }
      |    __typename
      |  }
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: p_2 = object : p_2 {
      // Must match the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "LoginMutation"
    }
  }
}
