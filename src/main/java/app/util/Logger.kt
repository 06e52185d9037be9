package app.util

/** The app's log under the package name that half of the code imports it by. */
typealias Logger = util.Logger
