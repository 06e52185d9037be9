/*
 * Holds one mutable boolean flag, true at first, built through create().
 */
package app.util

class BooleanFlag {
    var enabled = true
    companion object{
        fun create():BooleanFlag{
            return BooleanFlag()
        }
    }
}
