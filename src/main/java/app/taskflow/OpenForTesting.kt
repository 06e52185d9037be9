package app.taskflow

/**
 * Marks a class that tests may subclass or mock (an all-open compiler plugin would open it).
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
