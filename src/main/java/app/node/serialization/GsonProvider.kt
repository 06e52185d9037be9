package app.node.serialization

/** The app's one Gson under the name the socket code reads it by: the same [GsonHelper]. */
object GsonProvider {
    @JvmField
    val INSTANCE: GsonHelper = GsonHelper.getInstance()
}
