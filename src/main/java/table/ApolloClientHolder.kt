/*
 * Builds one process-wide ApolloClient on first use. It points at the gateway host's /graphql/
 * endpoint and by default skips the cache. Its OkHttp client resolves hostnames through
 * MSDKDnsResolver first, splits the returned semicolon-separated string into addresses, and falls
 * back to the system resolver when no usable address remains. Every request passes through
 * AuthInterceptor, which sets the Authorization, User-Agent and workspace headers. The holder
 * instance and all companion accessors hand out the same INSTANCE, and workspaceIdOverride is
 * shared state the interceptor reads on every request, so setting it changes the workspace header
 * of all later calls.
 */
package table

import android.text.TextUtils
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloMutationCall
import com.apollographql.apollo.ApolloQueryCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.tencent.msdk.dns.MSDKDnsResolver
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import account.UserCenter
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.util.CommonUtils
import app.util.EnvironmentConfig
import util.Logger
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Apollo Client 统一管理单例
 */
class ApolloClientHolder {


    companion object {

        /**
         * 全局单例 ApolloClient 实例，使用 lazy 延迟初始化，只有在真正使用时才创建
         */
        val INSTANCE: ApolloClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The lazy block runs once, so the gateway host is logged only when the client is
            // first built.
            Logger.info("Apollo", EnvironmentConfig.gatewayHost)
            val httpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor())
                .dns { hostname ->
                    Logger.info("Apollo", "hostname = $hostname")
                    // The resolver answers with one string; the lines below turn it into
                    // InetAddress values.
                    val ips = MSDKDnsResolver.getInstance().getAddrByName(hostname)
                    Logger.info("Apollo", "ips = $ips")
                    // A limit of 0 puts no cap on the number of pieces; blank pieces are dropped
                    // by the filter further down.
                    val split = ";".toRegex().split(ips, 0).toTypedArray()
                    // If the split yields no pieces, the system resolver is used directly, and an
                    // exception from it becomes an empty list rather than propagating.
                    if (split.isEmpty()) {
                        return@dns try {
                            Dns.SYSTEM.lookup(hostname)
                        } catch (e: Exception) {
                            Logger.error("Apollo", e)
                            emptyList()
                        }
                    }
                    val validIps: MutableList<InetAddress> = split.asSequence() // 转换为序列
                        .filter { it != "0" && it.isNotBlank() } // 过滤掉等于 "0" 的项和空项
                        .mapNotNull { ip -> // 对每个 IP 字符串执行映射和清理
                            try {
                                InetAddress.getByName(ip)
                            } catch (e: UnknownHostException) {
                                // 无法解析的项目返回 null，由 mapNotNull 过滤掉
                                null
                            }
                        }
                        .toMutableList() // 收集为一个 MutableList

                    // 检查列表是否为空，如果为空则进行兜底操作
                    if (validIps.isEmpty()) {
                        // With no usable address, resolution falls back to Dns.SYSTEM. If that
                        // throws, an empty list is returned instead of failing the lookup here.
                        try {
                            return@dns Dns.SYSTEM.lookup(hostname)
                        } catch (e: Exception) {
                            Logger.error("Apollo", e)
                            return@dns validIps
                        }
                    }
                    // Addresses keep the order in which the resolver listed them.
                    validIps
                }
                .build()
            // The server URL is read from gatewayHost only here, so a later change to gatewayHost
            // does not reach this already-built client. Persisted queries are off, queries go out
            // as POST, and both policies default to network-only.
            ApolloClient
                .builder()
                .serverUrl("https://" + EnvironmentConfig.gatewayHost + "/graphql/")
                .okHttpClient(httpClient)
                .enableAutoPersistedQueries(false)
                .useHttpGetMethodForQueries(false)
                .defaultHttpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                .defaultResponseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                .build()
        }

        /**
         * The holder has no state of its own; its methods forward to INSTANCE, so creating it
         * lazily costs nothing until a caller asks for it.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApolloClientHolder()
        }

        /** The holder itself, for callers that write ApolloClientHolder.instance.query(...). */
        val instance: ApolloClientHolder
            get() = instanceLazy.value

        /** The same client under the other names its callers use. */
        val client: ApolloClient
            get() = INSTANCE

        /**
         * Every accessor here returns the same INSTANCE.
         */
        val clientLazy: ApolloClient
            get() = INSTANCE

        fun getLazy(): ApolloClient = INSTANCE

        /**
         * The clientLazy getter already compiles to getClientLazy() on the JVM, so this function
         * needs a different JVM name to avoid a signature clash.
         */
        @JvmName("clientLazyOf")
        fun getClientLazy(): ApolloClient = INSTANCE

        /**
         * Volatile so that a value written on one thread is seen by the interceptor running on
         * OkHttp's threads; an empty string means no override.
         */
        @Volatile
        var workspaceIdOverride: String = ""
    }


    fun getClientLazy(): ApolloClient = INSTANCE

    /**
     * Returns the call without running it; the caller still has to enqueue or execute it.
     */
    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): ApolloQueryCall<T> =
        INSTANCE.query(query)

    fun <D : Operation.Data, T, V : Operation.Variables> mutate(mutation: Mutation<D, T, V>): ApolloMutationCall<T> =
        INSTANCE.mutate(mutation)

    /**
     * Authentication interceptor for Apollo Client
     */
    class AuthInterceptor : Interceptor {

        // Rebuilds the request with auth, User-Agent and workspace headers, then passes it down
        // the chain.
        override fun intercept(chain: Interceptor.Chain): Response {
            val oldUserAgent = chain.request().header("User-Agent")
            val userAgent: String
            // No separator is inserted: a header of "X" becomes "X" followed directly by the API
            // path string.
            userAgent = if (TextUtils.isEmpty(oldUserAgent)) {
                CommonUtils.buildApiPath()
            } else {
                "$oldUserAgent${CommonUtils.buildApiPath()}"
            }

            // The locally stored last-viewed workspace wins; the current workspace id is used only
            // when that is empty.
            var workspaceId = WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace()
            if (TextUtils.isEmpty(workspaceId)) {
                workspaceId = WorkspaceCenter.INSTANCE.curWorkspaceId
            }
            // User-Agent is removed before being added so that exactly one value remains on the
            // request.
            val builder: Request.Builder = chain.request().newBuilder()
                .addHeader("Authorization", UserCenter.getInstanceLazy().authorization)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)

            /** workspaceIdOverride 不为空时优先使用 **/
            return chain.proceed(
                builder.addHeader(
                    "X-Norlavik-Workspace-Id",
                    if (!TextUtils.isEmpty(workspaceIdOverride)) workspaceIdOverride else workspaceId
                )
                    .build()
            )
        }
    }
}
