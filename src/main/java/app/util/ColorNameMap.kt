/*
 * Maps colour names to Android colour resource ids for a light and a dark palette, each lookup
 * being a plain map read with a fixed fallback. Keys pair one of fifteen colour names with a
 * Darkest or Lightest suffix. The dark table sends every Darkest name to R.color.grey6 and each
 * Lightest name to a _dark1 or grey shade. Results are R.color ids, so callers must resolve them
 * to actual colours through a Context or its resources.
 */
package app.util

import com.norlavik.android.app.base.R

object ColorNameMap {

    /**
     * Name-to-id table read by getColorId. Darkest keys map to base shades and Lightest keys to
     * _light2 ones, except grey and black, which map to grey_light4 and grey_light2.
     */
    private val colorIds = mapOf(
        "blueDarkest" to R.color.blue,
        "skyDarkest" to R.color.sky,
        "peacockDarkest" to R.color.peacock,
        "tiffanyDarkest" to R.color.tiffany,
        "greenDarkest" to R.color.green,
        "grassDarkest" to R.color.grass,
        "yellowDarkest" to R.color.yellow,
        "orangeDarkest" to R.color.orange,
        "redDarkest" to R.color.red,
        "pinkDarkest" to R.color.pink,
        "carmineDarkest" to R.color.carmine,
        "purpleDarkest" to R.color.purple,
        "bluishVioletDarkest" to R.color.bluishViolet,
        "greyDarkest" to R.color.grey,
        "blackDarkest" to R.color.grey_dark1,
        "blueLightest" to R.color.blue_light2,
        "skyLightest" to R.color.sky_light2,
        "peacockLightest" to R.color.peacock_light2,
        "tiffanyLightest" to R.color.tiffany_light2,
        "greenLightest" to R.color.green_light2,
        "grassLightest" to R.color.grass_light2,
        "yellowLightest" to R.color.yellow_light2,
        "orangeLightest" to R.color.orange_light2,
        "redLightest" to R.color.red_light2,
        "pinkLightest" to R.color.pink_light2,
        "carmineLightest" to R.color.carmine_light2,
        "purpleLightest" to R.color.purple_light2,
        "bluishVioletLightest" to R.color.bluishViolet_light2,
        "greyLightest" to R.color.grey_light4,
        "blackLightest" to R.color.grey_light2
    )

    /**
     * Holds the same thirty pairs as colorIds. getColorValue reads this table and differs from
     * getColorId only in its fallback.
     */
    private val colorValues = mapOf(
        "blueDarkest" to R.color.blue,
        "skyDarkest" to R.color.sky,
        "peacockDarkest" to R.color.peacock,
        "tiffanyDarkest" to R.color.tiffany,
        "greenDarkest" to R.color.green,
        "grassDarkest" to R.color.grass,
        "yellowDarkest" to R.color.yellow,
        "orangeDarkest" to R.color.orange,
        "redDarkest" to R.color.red,
        "pinkDarkest" to R.color.pink,
        "carmineDarkest" to R.color.carmine,
        "purpleDarkest" to R.color.purple,
        "bluishVioletDarkest" to R.color.bluishViolet,
        "greyDarkest" to R.color.grey,
        "blackDarkest" to R.color.grey_dark1,
        "blueLightest" to R.color.blue_light2,
        "skyLightest" to R.color.sky_light2,
        "peacockLightest" to R.color.peacock_light2,
        "tiffanyLightest" to R.color.tiffany_light2,
        "greenLightest" to R.color.green_light2,
        "grassLightest" to R.color.grass_light2,
        "yellowLightest" to R.color.yellow_light2,
        "orangeLightest" to R.color.orange_light2,
        "redLightest" to R.color.red_light2,
        "pinkLightest" to R.color.pink_light2,
        "carmineLightest" to R.color.carmine_light2,
        "purpleLightest" to R.color.purple_light2,
        "bluishVioletLightest" to R.color.bluishViolet_light2,
        "greyLightest" to R.color.grey_light4,
        "blackLightest" to R.color.grey_light2
    )

    /**
     * Dark-theme table: "redLightest" gives R.color.red_dark1 here but R.color.red_light2 in
     * colorValues, while every Darkest key collapses to R.color.grey6.
     */
    private val darkColorValues = mapOf(
        "blueDarkest" to R.color.grey6,
        "skyDarkest" to R.color.grey6,
        "peacockDarkest" to R.color.grey6,
        "tiffanyDarkest" to R.color.grey6,
        "greenDarkest" to R.color.grey6,
        "grassDarkest" to R.color.grey6,
        "yellowDarkest" to R.color.grey6,
        "orangeDarkest" to R.color.grey6,
        "redDarkest" to R.color.grey6,
        "pinkDarkest" to R.color.grey6,
        "carmineDarkest" to R.color.grey6,
        "purpleDarkest" to R.color.grey6,
        "bluishVioletDarkest" to R.color.grey6,
        "greyDarkest" to R.color.grey6,
        "blackDarkest" to R.color.grey6,
        "blueLightest" to R.color.blue_dark1,
        "skyLightest" to R.color.sky_dark1,
        "peacockLightest" to R.color.peacock_dark1,
        "tiffanyLightest" to R.color.tiffany_dark1,
        "greenLightest" to R.color.green_dark1,
        "grassLightest" to R.color.grass_dark1,
        "yellowLightest" to R.color.yellow_dark1,
        "orangeLightest" to R.color.orange_dark1,
        "redLightest" to R.color.red_dark1,
        "pinkLightest" to R.color.pink_dark1,
        "carmineLightest" to R.color.carmine_dark1,
        "purpleLightest" to R.color.purple_dark1,
        "bluishVioletLightest" to R.color.bluishViolet_dark1,
        "greyLightest" to R.color.grey,
        "blackLightest" to R.color.grey_dark1
    )

    /**
     * A null or unknown name returns R.color.blue, so callers always receive a usable id.
     */
    fun getColorId(value: String?): Int {
        return colorIds[value ?: ""] ?: R.color.blue
    }

    /**
     * Null or unknown names fall back to R.color.black, unlike getColorId's blue.
     */
    fun getColorValue(value: String?): Int {
        return colorValues[value ?: ""] ?: R.color.black
    }

    /**
     * Unknown or null names give R.color.common_white; a known name such as "blackDarkest" gives
     * R.color.grey6.
     */
    fun getDarkColorValue(value: String?): Int {
        return darkColorValues[value ?: ""] ?: R.color.common_white
    }
}
