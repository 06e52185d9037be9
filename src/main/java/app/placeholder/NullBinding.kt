/*
 * Implements Binding with an empty body, adding no members.
 */
package app.placeholder

class NullBinding : Binding {

}
