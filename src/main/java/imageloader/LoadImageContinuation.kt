/*
 * Wraps a RequestLoader call as a suspend block that loads one ImageRequest when invoked.
 */
package imageloader

import kotlinx.coroutines.CoroutineScope
import loader.RequestLoader
import request.ImageRequest
import request.ImageResult

internal fun RequestLoader.loadImage(request: ImageRequest): suspend CoroutineScope.() -> ImageResult = {
    load(request)
}
