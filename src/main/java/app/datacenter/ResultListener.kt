/*
 * Callback pair that receives either a result of type T or a throwable.
 */
package app.datacenter

interface ResultListener<T> {
    fun onSuccess(data: T)
    fun onError(throwable: Throwable)
}
