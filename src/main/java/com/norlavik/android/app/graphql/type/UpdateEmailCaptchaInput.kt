/*
 * Holds an email address and password for an email captcha update and writes both as string fields
 * when Apollo serializes the request.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpdateEmailCaptchaInput(
  val email: String,
  val password: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("email", email)
      writer.writeString("password", password)
    }
  }
}
