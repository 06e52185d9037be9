package app.util

/**
 * The server addresses the app talks to. Each comes from a setting (a JVM system property, as a
 * build config field would in an Android build), so local runs and tests point the app at the
 * server replacement on this machine.
 */
object EnvironmentConfig {

    /** Host (and port) of the GraphQL gateway: requests go to https://<gatewayHost>/graphql/. */
    @JvmStatic
    val gatewayHost: String
        get() = System.getProperty("norlavik.gateway.host", "api-gateway.example")

    /** Host (and port) of the realtime socket: wss://<realtimeSocketUrl>/workspace. */
    @JvmStatic
    val realtimeSocketUrl: String
        get() = System.getProperty("norlavik.realtime.host", gatewayHost)

    /** Base address of the web app, where tables and dashboards open by workspace and node id. */
    @get:JvmName("webBaseUrlValue")
    val webBaseUrl: String
        get() = System.getProperty("norlavik.web.url", "https://$gatewayHost")

    @JvmStatic
    fun getWebBaseUrl(): String = webBaseUrl

    /**
     * Base address of uploaded files (the file host in front of the upload bucket); under a local
     * gateway the replacement server serves them.
     */
    @JvmStatic
    val fileBaseUrl: String
        get() = System.getProperty("norlavik.files.url")
            ?: if (System.getProperty("norlavik.gateway.host") != null) "https://$gatewayHost" else "https://files-upload.example"

    /** Suffix of the auth cookie's name for a custom deployment; empty for the default one. */
    @JvmStatic
    fun getCustomHost(): String = System.getProperty("norlavik.custom.host", "")
}
