/*
 * Function object that reads a GetWorkSpaceInfoQuery.WechatWorkDeptInfo from an Apollo response
 * reader, delegating the parsing to WechatWorkDeptInfo.invoke.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WechatWorkDeptInfoReader : (ResponseReader) -> GetWorkSpaceInfoQuery.WechatWorkDeptInfo {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.WechatWorkDeptInfo = GetWorkSpaceInfoQuery.WechatWorkDeptInfo.invoke(reader)
}
