/*
 * The load states a PreviewItem takes; new items start in Loading.
 */
package app.media

enum class LoadState {
    Loading, Forbidden, Ready, Error
}
