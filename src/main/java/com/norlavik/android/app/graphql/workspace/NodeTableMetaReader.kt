/*
 * Function object that parses a GetWorkSpaceInfoQuery.TableMeta from an Apollo response reader by
 * delegating to TableMeta.invoke.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object NodeTableMetaReader : (ResponseReader) -> GetWorkSpaceInfoQuery.TableMeta {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.TableMeta = GetWorkSpaceInfoQuery.TableMeta.invoke(reader)
}
