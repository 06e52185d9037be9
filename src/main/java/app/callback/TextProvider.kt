package app.callback

/**
 * Implementers return the text to show by implementing getText2.
 */
interface TextProvider {

    fun getText2(): String
}
