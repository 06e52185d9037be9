/*
 * Sealed type with a None case whose empty companion lets Option.None serve as a value.
 */
package common

sealed class Option {
    class None : Option() {
        companion object
    }
}
