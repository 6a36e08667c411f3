/*
 * A process-wide singleton that relays connectivity broadcasts to registered objects through
 * reflection. register scans an object's class chain for @NetworkMonitor methods that take one
 * NetworkState and stores them. The first Context passed in also registers the CONNECTIVITY_ACTION
 * receiver on its application context. On each broadcast, getNetworkState reduces the connection
 * to NONE, WIFI or CELLULAR, and post invokes every stored method whose monitorFilter contains
 * that state. unregister drops an object, so it gets no further calls.
 */
package com.garnetro.network.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.garnetro.network.monitor.enums.NetworkState
import com.garnetro.network.monitor.interfaces.NetworkMonitor
import java.lang.reflect.Method

/**
 * 网络变化监听管理：register(obj) 之后，网络变化时调用 obj 中带 @NetworkMonitor 注解、
 * 参数为 NetworkState 的方法（只在状态属于 monitorFilter 时调用），unregister(obj) 后不再调用。
 */
class NetworkMonitorManager private constructor() {

    companion object {
        @Volatile
        private var instance: NetworkMonitorManager? = null

        @JvmStatic
        fun getInstance(): NetworkMonitorManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock keeps two racing threads from each building
            // one.
            return instance ?: synchronized(this) {
                instance ?: NetworkMonitorManager().also { instance = it }
            }
        }
    }

    /**
     * Maps each registered object to its scanned methods; the LinkedHashMap makes post call
     * observers in registration order.
     */
    private val observers = LinkedHashMap<Any, List<Method>>()
    private var appContext: Context? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                post(getNetworkState(context))
            }
        }
    }

    /**
     * 监听网络变化；传入的对象是 Context 时用它的 applicationContext 注册网络广播
     */
    fun register(obj: Any?) {
        if (obj == null) return
        // Only the first Context ever registered sets appContext, so the receiver is registered at
        // most once, however many Contexts follow.
        if (appContext == null && obj is Context) {
            appContext = obj.applicationContext ?: obj
            appContext?.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        // Registering the same object again keeps its earlier scan rather than rescanning.
        if (!observers.containsKey(obj)) {
            observers[obj] = findAnnotatedMethods(obj)
        }
    }

    fun unregister(obj: Any?) {
        if (obj == null) return
        observers.remove(obj)
    }

    private fun findAnnotatedMethods(obj: Any): List<Method> {
        val methods = mutableListOf<Method>()
        var clazz: Class<*>? = obj.javaClass
        // The walk stops at the first class whose name starts with android. or java., so framework
        // superclasses such as Activity are not scanned.
        while (clazz != null && !clazz.name.startsWith("android.") && !clazz.name.startsWith("java.")) {
            for (method in clazz.declaredMethods) {
                if (method.getAnnotation(NetworkMonitor::class.java) == null) continue
                val params = method.parameterTypes
                if (params.size == 1 && params[0] == NetworkState::class.java) {
                    method.isAccessible = true
                    methods.add(method)
                }
            }
            clazz = clazz.superclass
        }
        return methods
    }

    private fun post(state: NetworkState) {
        // Iterates a snapshot, so an observer that unregisters from inside its callback does not
        // change the map mid-loop.
        for ((obj, methods) in observers.entries.toList()) {
            for (method in methods) {
                val filter = method.getAnnotation(NetworkMonitor::class.java)?.monitorFilter ?: continue
                if (filter.contains(state)) {
                    method.invoke(obj, state)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun getNetworkState(context: Context): NetworkState {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkState.NONE
        val info = manager.activeNetworkInfo
        if (info == null || !info.isConnected) return NetworkState.NONE
        // Any connected type other than Wi-Fi, for example TYPE_ETHERNET, is reported as CELLULAR.
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkState.WIFI
            else -> NetworkState.CELLULAR
        }
    }
}
