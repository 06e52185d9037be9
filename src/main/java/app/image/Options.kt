package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build

import coil.request.CachePolicy
import coil.request.Parameters
import coil.size.Scale

import okhttp3.Headers

/**
 * Equality covers all twelve fields. When a field is added, equals, hashCode and toString must be
 * updated together.
 */
class Options(
        /** A [Context]. */
    val context: Context,

        /**
         * The requested bitmap configuration for this data.
         */
    val config: Bitmap.Config,

        /** The [ColorSpace] to apply to the bitmap. Only compared on API 26 and above. */
    val colorSpace: ColorSpace?,

        /**
         * The scale to use when loading and transforming this data.
         *
         * See: [Scale]
         */
    val scale: Scale,

        /**
         * If false, Coil must load an exact size.
         *
         * If true, Coil is permitted to load an image that's close to the requested size.
         */
    val allowInexactSize: Boolean,

        /**
         * If true, Coil may load this data as [Bitmap.Config.RGB_565].
         */
    val allowRgb565: Boolean,

        /**
         * Whether the color channels of the decoded image are premultiplied by its alpha channel.
         */
    val premultipliedAlpha: Boolean,

        /** The headers to send with any network requests for this data. */
    val headers: Headers,

        /** a [Parameters] instance containing additional typed values. */
    val parameters: Parameters,

        /**
         * Policy for reading/writing to memory cache.
         */
    val memoryCachePolicy: CachePolicy,

        /**
         * Policy for reading/writing to disk cache.
         */
    val diskCachePolicy: CachePolicy,

        /**
         * The policy for reading data from a network.
         */
    val networkCachePolicy: CachePolicy,
) {


    /**
     * After the identity check, colorSpace is skipped below API 26, matching its doc.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            other is Options &&
            context == other.context &&
            config == other.config &&
            (Build.VERSION.SDK_INT < 26 || colorSpace == other.colorSpace) &&
            scale == other.scale &&
            allowInexactSize == other.allowInexactSize &&
            allowRgb565 == other.allowRgb565 &&
            premultipliedAlpha == other.premultipliedAlpha &&
            headers == other.headers &&
            parameters == other.parameters &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy


    /**
     * A 31-based fold where Int overflow wraps without error. Booleans hash to 1231 or 1237, so
     * toggling premultipliedAlpha alone shifts the result by 6 * 31^5 = 171774906.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        // A null colorSpace contributes 0.
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + scale.hashCode()
        result = 31 * result + allowInexactSize.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }

    /**
     * Prints every field in declaration order, including headers and parameters.
     */
    override fun toString(): String {
        return "Options(context=$context, config=$config, colorSpace=$colorSpace, scale=$scale, " +
                "allowInexactSize=$allowInexactSize, allowRgb565=$allowRgb565, " +
                "premultipliedAlpha=$premultipliedAlpha, headers=$headers, parameters=$parameters, " +
                "memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy, " +
                "networkCachePolicy=$networkCachePolicy)"
    }
}
