/*
 * Builds an image loader whose memory budget is split between a bitmap pool and the engine's
 * cache, and passes everything to RealImageLoader. Any unset builder field falls back to a default
 * inside build, such as an OkHttp call factory backed by a disk cache, the default decode format
 * or a new listener. Factory.create is the entry point that uses only these defaults.
 */
package imageloader

import android.content.Context
import bitmap.BitmapListener
import bitmap.BitmapPool
import bitmap.LruBitmapPool
import bitmap.NoOpListener
import bitmap.TrackingBitmapListener
import bitmap.UnpooledBitmapPool
import cache.Components
import cache.Engine
import cache.NoOpStrategy
import cache.PoolStrategy
import cache.Strategy
import imagecache.CachePolicy
import image.cache.CacheSizes
import imagecache.CallFactories
import imagecache.ImageCacheHelper
import imagecache.Logger
import okhttp3.Call
import okhttp3.OkHttpClient
import request.ImageRequest
import request.ImageTask
import request.RequestOptions

interface ImageLoader {

    fun load(request: ImageRequest): ImageTask

    class Builder(context: Context) {

        /**
         * Keeps only the application context, so neither the builder nor the loader holds on to an
         * Activity.
         */
        private val appContext = context.applicationContext

        private var requestOptions = RequestOptions.DEFAULT

        private var callFactory: Call.Factory? = null
        private var decodeFormat: DecodeFormat.Factory? = null
        private var listener: ImageLoaderListener? = null
        private var cachePolicy = CachePolicy()
        private var logger: Logger? = null
        private var components: Components? = null

        /**
         * Both ratios are read once when the builder is created and later scale the memory cache
         * size in createComponents.
         */
        private var memoryScale: Double = CacheSizes.getMemoryRatio(appContext)
        private var poolScale: Double = CacheSizes.getPoolRatio()
        private var poolingEnabled = true
        private var strategyEnabled = true

        private fun createCallFactory(): Call.Factory {
            // The OkHttpClient is built inside the lambda given to CallFactories.wrap, with its
            // HTTP cache in the directory from ImageCacheHelper.
            return CallFactories.wrap {
                OkHttpClient.Builder()
                    .cache(ImageCacheHelper.cacheDir(appContext))
                    .build()
            }
        }

        fun build(): ImageLoader {
            // Supplied components are reused as they are; otherwise they are created from the
            // ratio settings. The engine is taken from the same components, so the loader and the
            // components share one engine.
            val components = this.components ?: createComponents()
            return RealImageLoader(
                context = appContext,
                requestOptions = requestOptions,
                engine = components.engine,
                components = components,
                callFactory = callFactory ?: createCallFactory(),
                decodeFormat = decodeFormat ?: DecodeFormat.Factory.DEFAULT,
                listener = listener ?: ImageLoaderListener(),
                cachePolicy = cachePolicy,
                logger = logger
            )
        }

        private fun createComponents(): Components {
            val availableSize = CacheSizes.getMemoryCacheSize(appContext, memoryScale)
            // With availableSize 100,000,000 and poolScale 0.25, the pool gets 25,000,000 and the
            // cache gets 75,000,000. With pooling off, the pool gets 0, the cache gets everything,
            // and an unpooled pool is used.
            val poolSize = ((if (poolingEnabled) poolScale else 0.0) * availableSize).toInt()
            val cacheSize = (availableSize - poolSize).toInt()
            // The pool is also unpooled when poolScale is 0 or the product truncates to 0, not
            // only when pooling is disabled.
            val pool: BitmapPool = if (poolSize == 0) {
                UnpooledBitmapPool()
            } else {
                LruBitmapPool(poolSize, logger = logger)
            }
            val strategy: Strategy = if (strategyEnabled) {
                PoolStrategy(logger)
            } else {
                NoOpStrategy
            }
            // The choice depends on poolingEnabled, not on the pool size, so a zero-sized unpooled
            // pool still gets a TrackingBitmapListener when pooling is on.
            val bitmapListener: BitmapListener = if (poolingEnabled) {
                TrackingBitmapListener(strategy, pool, logger)
            } else {
                NoOpListener
            }
            val engine = Engine.create(strategy, bitmapListener, cacheSize, logger)
            return Components(engine, strategy, bitmapListener, pool)
        }
    }

    companion object Factory {
        @JvmStatic
        @JvmName("create")
        fun create(context: Context): ImageLoader {
            // Builds with the builder defaults only.
            return Builder(context).build()
        }
    }
}
