package app.io

import ioutil.IoUtils
import java.io.InputStream
import java.io.OutputStream

/** Closes the stream if there is one, ignoring a failure to close. */
fun InputStream?.closeInput() = IoUtils.closeInputStream(this)

/** Closes the stream if there is one, ignoring a failure to close. */
fun OutputStream?.closeOutput() = IoUtils.closeOutputStream(this)
