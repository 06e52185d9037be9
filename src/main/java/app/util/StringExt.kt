@file:JvmName("StringExt")

package app.util

/** The receiver form of capitalize(str): a display name with its first letter upper-cased. */
fun String?.capitalize(): String = capitalize(this)
