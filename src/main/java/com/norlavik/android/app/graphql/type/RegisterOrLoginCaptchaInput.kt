/*
 * Holds the arguments for a login or registration request and writes them out through an Apollo
 * input marshaller. loginType and source are required and are always written. Every other field is
 * wrapped in Input and is written only when defined, so absent fields are left out of the
 * variables.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegisterOrLoginCaptchaInput(
  val loginType: LoginType,
  val email: Input<String> = Input.absent(),
  val phoneNumber: Input<String> = Input.absent(),
  val source: Source,
  val deviceId: Input<String> = Input.absent(),
  val deviceType: Input<DeviceType?> = Input.absent(),
  val inviteId: Input<String> = Input.absent(),
  val inviter: Input<String> = Input.absent(),
  val channel: Input<String> = Input.absent(),
  val registerId: Input<String> = Input.absent(),
  val language: Input<Language?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller() {
    writer-> 
     writer.writeString("loginType",loginType.rawValue) 
     
    if(email.defined){ 
        writer.writeString("email",email.value)
        
        
    }
    if(phoneNumber.defined){ 
        writer.writeString("phoneNumber",phoneNumber.value)
        
        
    }
     writer.writeString("source",source.rawValue) 
     
    if(deviceId.defined){ 
        writer.writeString("deviceId",deviceId.value)
        
        
    }
    // A defined Input holding null passes null to the writer, since the safe call on rawValue
    // yields null; language behaves the same way.
    if(deviceType.defined){ 
        writer.writeString("deviceType",deviceType.value?.rawValue)
        
        
    }
    if(inviteId.defined){ 
        writer.writeString("inviteId",inviteId.value)
        
        
    }
    if(inviter.defined){ 
        writer.writeString("inviter",inviter.value)
        
        
    }
    if(channel.defined){ 
        writer.writeString("channel",channel.value)
        
        
    }
    if(registerId.defined){ 
        writer.writeString("registerId",registerId.value)
        
        
    }
    if(language.defined){ 
        writer.writeString("language",language.value?.rawValue)
        
        
    }
  }

}
