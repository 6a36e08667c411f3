/*
 * Declares an annotation, kept at runtime, for functions and property accessors; it holds an array
 * of NetworkState values.
 */
package com.garnetro.network.monitor.interfaces

import com.garnetro.network.monitor.enums.NetworkState
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 网络变化监听 Annotation
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
/**
 * monitorFilter defaults to CELLULAR, WIFI and NONE, so omitting it lists all three.
 */
annotation class NetworkMonitor(val monitorFilter: Array<NetworkState> = arrayOf(
    NetworkState.CELLULAR, NetworkState.WIFI, NetworkState.NONE
))
