@file:JvmName("DateParseExt")

package app.util

import org.joda.time.DateTime

/** The receiver form of parseDate(value): null for a null or unparsable ISO string. */
fun String?.parseDate(): DateTime? = parseDate(this)
