/*
 * Function object that builds the ViewColumnField fragment from a response reader by calling its
 * constructor, exposed through one shared instance with no state.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.fragment.ViewColumnField
import com.apollographql.apollo.api.internal.ResponseReader

public class ViewColumnFieldReader : (ResponseReader) -> ViewColumnField {
  override fun invoke(reader: ResponseReader): ViewColumnField = ViewColumnField(reader)

  public companion object {
    public val instance: ViewColumnFieldReader = ViewColumnFieldReader()
  }
}
