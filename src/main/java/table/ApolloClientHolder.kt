package table

import android.text.TextUtils
import bf.b0_2
import bf.o_2
import bf.t_2
import bf.w_2
import bf.z_2
import account.UserCenter
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.util.CommonUtils
import app.util.EnvironmentConfig
import com.norlavik.android.app.util.Logger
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
        val INSTANCE: h2.b_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Logger.info("Apollo", EnvironmentConfig.gatewayHost)
            val httpClient: w_2 = w_2.b_2()
                .a(AuthInterceptor())
                .f { hostname ->
                    Logger.info("Apollo", "hostname = $hostname")
                    val ips = e7.d_2.c().a(hostname)
                    Logger.info("Apollo", "ips = $ips")
                    // The resolver returns addresses separated by ';'.
                    val split = ";".toRegex().split(ips, 0).toTypedArray()
                    if (split.isEmpty()) {
                        return@f try {
                            o_2.a.a(hostname)
                        } catch (e: Exception) {
                            Logger.error("Apollo", e)
                            emptyList()
                        }
                    }
                    // "0" entries and entries that fail to parse are dropped, so only usable
                    // addresses remain.
                    val validIps: MutableList<InetAddress> = split.asSequence() // 转换为序列
                        .filter { it != "0" } // 过滤掉等于 "0" 的项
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
                        // With no usable address, resolution falls back to o_2.a.a. If that
                        // throws, an empty list is returned instead of failing the lookup here.
                        try {
                            return@f o_2.a.a(hostname)
                        } catch (e: Exception) {
                            Logger.error("Apollo", e)
                            return@f validIps
                        }
                    }
                    validIps
                }
                .c()
            h2.b_2
                .a()
                .j("https://" + EnvironmentConfig.gatewayHost + "/graphql/")
                .i(httpClient)
                .g(false)
                .h(false)
                .e(j2.b_2.a)
                .f(r2.a_2.a)
                .b()
        }

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApolloClientHolder()
        }

        /**
         * It is volatile so that a value set on one thread is seen by interceptors running on
         * other threads.
         */
        @Volatile
        var workspaceIdOverride: String = ""
    }


    /**
     * Authentication interceptor for Apollo Client
     */
    class AuthInterceptor : t_2 {

        override fun a(chain: t_2.a_2): b0_2 {
            val oldUserAgent = chain.f().c("User-Agent")
            val userAgent: String
            // The API path is appended directly to an existing User-Agent, with no separator.
            userAgent = if (TextUtils.isEmpty(oldUserAgent)) {
                CommonUtils.buildApiPath()
            } else {
                "$oldUserAgent${CommonUtils.buildApiPath()}"
            }

            // The locally stored last-viewed workspace is preferred, and the current workspace id
            // is used only when that is empty.
            var workspaceId = WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace()
            if (TextUtils.isEmpty(workspaceId)) {
                workspaceId = WorkspaceCenter.INSTANCE.curWorkspaceId
            }
            // The User-Agent header is removed before being re-added, so the request carries a
            // single value.
            val builder: z_2.a_2 = chain.f().h()
                .a("Authorization", UserCenter.getInstanceLazy().authorization)
                .i("User-Agent")
                .a("User-Agent", userAgent)

            /** workspaceIdOverride 不为空时优先使用 **/
            return chain.e(
                builder.a(
                    "X-Norlavik-Workspace-Id",
                    if (!TextUtils.isEmpty(workspaceIdOverride)) workspaceIdOverride else workspaceId
                )
                    .b()
            )
        }
    }
}
