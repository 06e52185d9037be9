/*
 * Gson type token for a map of string keys to nullable values.
 */
package app.taskflow

internal class TaskflowMapType : com.google.gson.reflect.TypeToken<Map<String, @JvmWildcard Any?>>()
