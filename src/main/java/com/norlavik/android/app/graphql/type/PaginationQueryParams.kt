/*
 * Holds optional pagination arguments for a GraphQL request and writes them out through an Apollo
 * input marshaller. Each field is written only when its Input is defined, so an absent field is
 * left out entirely rather than sent as null.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PaginationQueryParams(
  val ids: Input<List<String>> = Input.absent(),
  val count: Input<Double> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller() {
    writer-> 
    if(ids.defined){ 
        writer.writeList("ids",ids.value?.let{ itemList ->
            
             
                InputFieldWriter.ListWriter {
              // Writes each id as a string element, keeping the list's order.
              for(item1 in  itemList){

                  it.writeString(item1)

                }
             
            }
        })
        
        
    }
    if(count.defined){ 
        writer.writeDouble("count",count.value)
        
        
    }
  }

}
