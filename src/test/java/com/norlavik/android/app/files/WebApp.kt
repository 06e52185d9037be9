package com.norlavik.android.app.files

import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** The web app, signed in with the user's token: some changes (folders, columns) are made only there. */
object WebApp {
    /** Runs one mutation on the server replacement and gives the string it answers. */
    fun mutate(token: String, mutation: String): String {
        val http = URL("https://" + System.getProperty("norlavik.gateway.host") + "/graphql/").openConnection() as HttpsURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.setRequestProperty("Authorization", token)
        http.outputStream.use { it.write("{\"query\":\"mutation { ${mutation.replace("\"", "\\\"")} }\"}".toByteArray()) }
        return http.inputStream.use { String(it.readBytes()) }.substringAfter(":\"").substringBefore('"')
    }
}
