/*
 * Lists three height modes; the date dialog uses FIXED.
 */
package app.base

enum class HeightMode { ADJUST, FIXED, MAX }
