package app.util

/** Collection checks shared by the table and record APIs. */
object CollectionUtils {

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
