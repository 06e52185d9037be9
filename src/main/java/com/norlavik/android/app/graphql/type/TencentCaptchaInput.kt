/*
 * Serializes captcha verification input: ticket and source are always written, source as its raw
 * string, while randstr is written only when its Input is defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
data class TencentCaptchaInput(
  val ticket: kotlin.String,
  val randstr: Input<kotlin.String> = Input.absent(),
  val source: Source
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeString("ticket", ticket)
    // An absent randstr is omitted; a defined null is sent as null.
    if(randstr.defined) {
      writer.writeString("randstr", randstr.value)
    }
    writer.writeString("source", source.rawValue)
  }
}
