/*
 * Listens for broadcasts, asks the connectivity service which network is up, and reduces the
 * answer to one of three integer codes. Each broadcast overwrites status and then hands the same
 * code to the single registered listener, so a listener set after a broadcast only hears later
 * ones.
 */
package com.norlavik.android.app.provider.eventcenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetStatusReceiver : BroadcastReceiver() {

    /**
     * Codes stored in status and passed to onStatusChanged.
     */
    companion object {
        const val NONE = 0
        const val WIFI_STATUS = 1
        const val MOBILE_STATUS = 2
    }

    interface NetworkStatusListener {
        fun onStatusChanged(status: Int)
    }

    var status: Int = NONE
        private set

    /**
     * Only one listener is held; each call to setNetStatusListener replaces the previous one.
     */
    private var listener: NetworkStatusListener? = null

    fun setNetStatusListener(listener: NetworkStatusListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The context is asserted non-null, so a null context throws here.
        val manager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val mobileNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val activeNetInfo = manager.activeNetworkInfo

        // With no active network, mobile is checked before wifi, so a mobile link that is
        // connected or connecting wins over any wifi state.
        status = if (activeNetInfo == null) {
            when {
                mobileNetInfo?.isConnected == true || mobileNetInfo?.isConnectedOrConnecting == true -> {
                    MOBILE_STATUS
                }
                wifiNetInfo != null && wifiNetInfo.isConnected -> {
                    WIFI_STATUS
                }
                wifiNetInfo?.isConnectedOrConnecting == true -> {
                    WIFI_STATUS
                }
                else -> NONE
            }
        } else {
            when {
                !activeNetInfo.isConnected && !activeNetInfo.isConnectedOrConnecting -> NONE
                // An active network that is connected or connecting and is of any type other than
                // mobile is reported as WIFI_STATUS.
                activeNetInfo.type == ConnectivityManager.TYPE_MOBILE -> {
                    MOBILE_STATUS
                }
                else -> WIFI_STATUS
            }
        }

        // Called on every broadcast, even when the code is the same as last time.
        listener?.onStatusChanged(status)
    }
}
