package app.taskflow

internal class TaskflowMapType : z5.a_2<Map<String, @JvmWildcard Any?>>()
