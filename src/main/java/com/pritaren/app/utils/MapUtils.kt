/*
 * Finds which of three fixed map apps are installed on the device. getMaps collects every package
 * name that the PackageManager reports. It then keeps the MapInfo entries from mapsList whose
 * packageName appears in that list. An empty result means none of the three was found.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.MapInfo

object MapUtils {

    //获取手机当前安装包列表
    fun getInstalledPackages(context: Context): MutableList<String>{
        val installedPackages = context.packageManager.getInstalledPackages(0)
        val packages: MutableList<String> = ArrayList()
        for (pi in installedPackages) {
            val name = pi.packageName
            packages.add(name)
        }

        return packages
    }

    //可用的地图列表
    fun mapsList(): MutableList<MapInfo> {
        val maps: MutableList<MapInfo> = ArrayList()
        maps.add(MapInfo("腾讯地图", "com.tencent.map"))
        maps.add(MapInfo("百度地图", "com.baidu.BaiduMap"))
        maps.add(MapInfo("高德地图", "com.autonavi.minimap"))
        return maps
    }

    //获取地图列表
    fun getMaps(context: Context): MutableList<MapInfo> {
        val packages = getInstalledPackages(context)
        val maps = mapsList()
        val intersectMaps:MutableList<MapInfo> = ArrayList()

        // The result follows mapsList order, not install order, so the first entry is always the
        // earliest listed app that is present.
        for ( i in maps.indices) {//找出已安装的地图
            if (packages.contains(maps[i].packageName)) {
                intersectMaps.add(maps[i])
            }
        }

        return intersectMaps
    }


}
