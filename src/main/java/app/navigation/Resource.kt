package app.navigation

/**
 * 统一请求状态封装
 */
class Resource<T> {

    companion object ResourceFactory {

        /** The factory itself, for callers that write Resource.factory.success(...). */
        val factory: ResourceFactory
            get() = this

        /** SUCCESS without data: the call went through but returned nothing to show. */
        fun <T> empty(): Resource<T> {
            return Resource<T>().apply { status = LoadState.SUCCESS }
        }

        /**
         * Status is LOADING and both data and code keep their defaults.
         */
        fun <T> loading(): Resource<T> {
            return Resource()
        }

        fun <T> success(data: T): Resource<T> {
            return Resource(data)
        }

        fun <T> error(throwable: Throwable): Resource<T> {
            return Resource(throwable)
        }

        /**
         * A null code is also stored as 0. The Int? argument selects the httpCode constructor, not
         * the data one.
         */
        fun <T> errorCode(code: Int? = 0): Resource<T> {
            return Resource(code)
        }

        /**
         * The error's code is a string resource with the text to show.
         */
        fun <T> errorMessage(messageRes: Int): Resource<T> {
            return errorCode(messageRes)
        }

        /** An error with no code and no throwable: the call gave nothing usable. */
        fun <T> failure(): Resource<T> = errorCode()

        fun <T> fail(): Resource<T> = errorCode()

        fun <T> genericError(): Resource<T> = errorCode()

        fun <T> unknownError(): Resource<T> = errorCode()

        /** Same as loading(). */
        fun <T> isLoading(): Resource<T> = loading()
    }

    enum class LoadState {
        LOADING, ERROR, SUCCESS
    }

    var data: T? = null
    var status: LoadState = LoadState.LOADING
    var code: Int = 0

    val isLoading: Boolean
        get() = status == LoadState.LOADING

    val isError: Boolean
        get() = status == LoadState.ERROR

    val isSuccess: Boolean
        get() = status === LoadState.SUCCESS

    constructor()

    constructor(data: T) {
        this.data = data
        this.status = LoadState.SUCCESS
    }

    constructor(httpCode: Int?) {
        this.code = httpCode ?: 0
        this.status = LoadState.ERROR
    }

    /**
     * Only the status is recorded. The throwable itself is not kept.
     */
    constructor(exception: Throwable) {
        this.status = LoadState.ERROR
    }


}
