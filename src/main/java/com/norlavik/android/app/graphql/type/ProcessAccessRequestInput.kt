/*
 * Holds the arguments for deciding an access request and writes all five as required GraphQL input
 * fields, in declaration order.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ProcessAccessRequestInput(
  val accessId: String,
  val workspaceId: String,
  val nodeId: String,
  val allowance: Boolean,
  val roleId: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller() {
    writer-> 
     writer.writeString("accessId",accessId) 
     
     writer.writeString("workspaceId",workspaceId) 
     
     writer.writeString("nodeId",nodeId) 
     
     // allowance is the only field not written as a string.
     writer.writeBoolean("allowance",allowance) 
     
     writer.writeString("roleId",roleId) 
     
  }

}
