/*
 * One method, a, maps a c_2 and a nullable o_2 to a b_2.
 */
package t2

import i2.o_2
import k2.c_2

interface d_2 {

    fun a(context: c_2, operation: o_2<*, *, *>?): b_2
}
