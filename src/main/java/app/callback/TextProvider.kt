package app.callback

/**
 * Implementers return their header's title by implementing getHeaderTitle.
 */
interface TextProvider {

    fun getHeaderTitle(): String
}
