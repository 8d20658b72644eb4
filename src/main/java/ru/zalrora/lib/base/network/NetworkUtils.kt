/*
 * Answers connectivity questions from the ConnectivityManager of a given Context and branches on
 * API level. From API 23 it reads the capabilities of the active network; on older releases it
 * reads the deprecated NetworkInfo. A null context or no active network gives false.
 */
package ru.zalrora.lib.base.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {
    private var valueTen = 10
    private var valueEleven = 11
    private var valueTwelve = 12
    private var valueThirteen = 13
    private var valueFourteen = 14

    // True when the active network is cellular (before API 23: connected and not Wi-Fi)
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?) = context?.run {
        val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The active network or its capabilities can be null, for instance when nothing is
            // connected, and the chain then falls through to false.
            conMgr.activeNetwork?.let(conMgr::getNetworkCapabilities)?.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) ?: false
        } else {
            conMgr.activeNetworkInfo?.run {
                isConnected && conMgr.activeNetworkInfo?.type != ConnectivityManager.TYPE_WIFI
            } ?: false
        }
    } ?: false

    /**
     * Delegates with onlyValid set to false.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun hasNetwork(context: Context?) = hasAnyNetworkTransport(context, false)

    /**
     * True when the active network carries Wi-Fi, Wi-Fi Aware, cellular, Ethernet or VPN
     * transport, so a network with some other transport gives false.
     */
    @JvmStatic
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun hasAnyNetworkTransport(context: Context?, onlyValid: Boolean) = context?.run {
        val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            conMgr.activeNetwork?.let(conMgr::getNetworkCapabilities)
                ?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                } ?: false
        } else {
            // Before API 23 no transport check is made, so any connected active network counts.
            conMgr.activeNetworkInfo?.run { isConnected } ?: false
        }
    } ?: false
}
