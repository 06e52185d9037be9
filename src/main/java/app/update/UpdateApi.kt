/*
 * Asks the GraphQL backend for the newest mobile app release for this install and wraps the
 * outcome in a Resource. The query carries the installed version code (sent as a string) and
 * version name, the channel, ANDROID as the device type, and a CPU type built from the primary
 * ABI.
 */
package app.update

import app.await.awaitResult
import app.navigation.Resource
import app.util.CpuInfo
import app.util.DeviceInfo
import app.util.Logger
import com.norlavik.android.app.graphql.file.GetMobileAppLatestVersionQuery
import com.norlavik.android.app.graphql.type.CpuType
import com.norlavik.android.app.graphql.type.DeviceType
import com.norlavik.android.app.graphql.type.GetMobileAppLatestInput
import table.ApolloClientHolder

object UpdateApi {

    suspend fun fetchLatestVersion(): Resource<GetMobileAppLatestVersionQuery.GetMobileAppLatest> {
        try {
            val (versionCode, versionName) = DeviceInfo.versionInfo
            // awaitResult suspends the caller until the query completes.
            val response = ApolloClientHolder.clientLazy.query(
                GetMobileAppLatestVersionQuery(
                    getMobileAppLatestInput = GetMobileAppLatestInput(
                        currentVersionCode = versionCode.toString(),
                        currentVersionName = versionName,
                        channel = DeviceInfo.channel,
                        deviceType = DeviceType.ANDROID,
                        cpuType = CpuType.safeValueOf(CpuInfo.primaryAbi)
                    )
                )
            ).awaitResult()
            // A response lacking data or the getMobileAppLatest field yields failure(), so callers
            // can tell an empty answer apart from an exception.
            val latestVersion = response.data?.getMobileAppLatest
                ?: return Resource.failure()

            return Resource.success(latestVersion)
        } catch (e: Exception) {
            Logger.e("UpdateApi", e)
            return Resource.error(e)
        }
    }
}
