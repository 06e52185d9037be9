package app.util

/**
 * A text that an adapter shares with its view holders, so changing [text] in place changes what
 * every row filters by.
 */
class TextHolder(var text: String) {

    companion object TextHolderFactory {

        val factory: TextHolderFactory
            get() = this

        fun create(text: String): TextHolder {
            return TextHolder(text)
        }
    }
}
