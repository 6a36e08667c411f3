/*
 * The connectivity result that NetworkMonitorManager hands to annotated methods.
 */
package com.garnetro.network.monitor.enums

/**
 * 网络状态
 */
enum class NetworkState {
    NONE,
    WIFI,
    CELLULAR
}
