/*
 * Answers quick device questions: whether a network is connected, whether it is Wi-Fi, whether the
 * screen is large, and what the local IPv4 and wlan0 MAC addresses are. Each method returns false
 * or "" instead of throwing when a context, service or interface is missing.
 */
package com.pritaren.app.utils

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 网络与设备信息
 */
object NetUitl {

    /**
     * 是否有可用网络
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // activeNetworkInfo is null when no default network exists.
        val info = manager.activeNetworkInfo ?: return false
        return info.isConnected
    }

    /**
     * 当前网络是否为 Wi-Fi
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifi(context: Context?): Boolean {
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo ?: return false
        // Mobile data and Ethernet report false even when connected.
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * 是否为平板：屏幕尺寸为 large 及以上
     */
    @JvmStatic
    fun isTablet(context: Context?): Boolean {
        if (context == null) return false
        // SCREENLAYOUT_SIZE_MASK isolates the size bucket, so large and xlarge pass while small
        // and normal don't.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * 本机 IPv4 地址，取不到时为 ""
     */
    @JvmStatic
    fun getPhoneIPAddress(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (networkInterface in interfaces) {
                for (address in networkInterface.inetAddresses) {
                    // Returns the first non-loopback IPv4 address in the order the interfaces are
                    // enumerated. That address can belong to any active interface, not only Wi-Fi.
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("NetUitl", e.message.toString())
        }
        return ""
    }

    /**
     * 本机 wlan0 的 MAC 地址，取不到时为 ""
     */
    @JvmStatic
    fun getPhoneMacAddress(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (networkInterface in interfaces) {
                if (!networkInterface.name.equals("wlan0", ignoreCase = true)) continue
                val mac = networkInterface.hardwareAddress ?: return ""
                // Each byte is printed as two upper-case hex digits, with negatives read as
                // unsigned, so bytes 10 and -1 give "0A:FF". A wlan0 without a hardware address
                // returns "".
                return mac.joinToString(":") { String.format("%02X", it) }
            }
        } catch (e: Exception) {
            LogUtils.e("NetUitl", e.message.toString())
        }
        return ""
    }
}
