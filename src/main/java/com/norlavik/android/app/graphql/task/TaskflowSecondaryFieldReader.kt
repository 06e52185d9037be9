/*
 * Builds one SecondaryField from an object reader through SecondaryField's invoke;
 * TaskflowSecondaryFieldListReader calls it once for each list item.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowSecondaryFieldReader : Function1<ResponseReader, GetTaskflowTaskQuery.SecondaryField> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.SecondaryField {
        return GetTaskflowTaskQuery.SecondaryField.invoke(reader)
    }

}
