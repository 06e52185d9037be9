package app.util

import java.util.regex.Pattern

/**
 * Which server deployment the app talks to. The addresses come from EnvironmentConfig; debug mode
 * is a setting (system property norlavik.debug), off unless set.
 */
object HostConfig {

    /** Hosts that belong to the app's own web deployment (the web app's host and its sub-domains). */
    @JvmStatic
    val domainPattern: Pattern
        get() = Pattern.compile("(.+\\.)?" + Pattern.quote(EnvironmentConfig.gatewayHost.substringBefore(':')))

    /** Base address of the web app, where tables and views open by workspace and node id. */
    @JvmStatic
    fun getBaseUrl(): String = EnvironmentConfig.getWebBaseUrl()

    @JvmStatic
    fun isDebugMode(): Boolean = System.getProperty("norlavik.debug", "false").toBoolean()
}
