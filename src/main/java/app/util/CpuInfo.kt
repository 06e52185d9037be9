package app.util

import android.os.Build

/** The device's processor. */
object CpuInfo {
    /** The ABI the app runs as, e.g. "arm64-v8a"; "" when the device names none. */
    val primaryAbi: String
        get() = Build.SUPPORTED_ABIS.firstOrNull() ?: ""
}
