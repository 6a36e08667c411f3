/*
 * Gets one location fix from the Tencent location SDK and sends it one of two ways, depending on
 * whether a JavaScript function name was given. With a name, the listener builds a JSON of
 * location fields and adds the connected Wi-Fi SSID; it may post that SSID to the server first,
 * then calls the named function in the BridgeWebView. Without a name, it posts a HomeLocationInfo
 * record through Repository instead. Callers start with getCurrentPosition. The fix arrives on the
 * main looper, and hasNotice, shared by wifiSSID and openGPS, keeps the location-services dialog
 * to one showing per instance.
 */
package com.pritaren.app.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.JsonObject
import com.pritaren.app.bean.HomeLocationInfo
import com.pritaren.app.bean.WebViewViewModel
import com.pritaren.app.network.Repository
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * 腾讯地图 定位
 */
class BaiDuLocation(
    private var activity: Activity?,
    private var webView: BridgeWebView?,
    function: String?
) {

    /**
     * Name of the JS callback; a null or empty value sends the listener down the HomeLocationInfo
     * upload branch instead of back to the page.
     */
    private val function: String?
    var mLocationManager: TencentLocationManager? = null //定位SDK的核心类

    public fun getCurrentPosition() {
        initLocation()
    }

    /**
     * Set by openGPS, so wifiSSID checks location services and shows the dialog only on its first
     * call.
     */
    private var hasNotice = false

    /**
     * 注册定位监听
     */
    fun initLocation() {
        //声明定位回调监听器
        myTencentLocationListener =
            MyTencentLocationListener()
        //合规检测，通过设置Context隐私合规状态值，来开启隐私合规管控逻辑。
        TencentLocationManager.setUserAgreePrivacy(true)
        //实例化TencentLocationManager
        mLocationManager = TencentLocationManager.getInstance(activity!!.application)
        // The admin-area level is the level whose province, city and district fields getJson1 and
        // the HomeLocationInfo upload read.
        val request = TencentLocationRequest.create()
        request.requestLevel = TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA
        if (mLocationManager != null) {
            // A single fresh fix is delivered on the main looper, so the listener runs on the UI
            // thread and can safely show the dialog from wifiSSID.
            mLocationManager!!.requestSingleFreshLocation(
                request,
                myTencentLocationListener,
                Looper.getMainLooper()
            )
        }
    }

    /**
     * Assigned in initLocation just before the request is made, so a new listener replaces the old
     * one on each call.
     */
    var myTencentLocationListener: MyTencentLocationListener? = null

    inner class MyTencentLocationListener : TencentLocationListener {
        override fun onLocationChanged(tencentLocation: TencentLocation, i: Int, s: String) {
            try {
                if (!TextUtils.isEmpty(function)) {
                    val jsonObject = getJson1(tencentLocation)
                    val wifiSSID = wifiSSID()
                    jsonObject.put("ssid", wifiSSID)
                    // Null means no connected Wi-Fi with a quoted SSID, and org.json drops a key
                    // put with null, so no ssid key is sent; "-999" means the GPS dialog was just
                    // opened and is sent as the ssid value.
                    if (null == wifiSSID || "-999" == wifiSSID) {
                        sendLocation(jsonObject.toString())
                    } else {
                        val data = JsonObject()
                        data.addProperty("ssid", wifiSSID)
                        //合并上传数据
                        val mapData = JsonObject()
                        // The server routes the record by methodName and app, with the SSID nested
                        // under data.
                        mapData.addProperty("methodName", "getWifiSSID")
                        mapData.addProperty("app", "wifiConnectRecordManager")
                        mapData.add("data", data)
                        val json = JsonObject()
                        json.addProperty("JSON", mapData.toString())

                        // sendLocation sits in finally, so the page gets its callback whether the
                        // upload succeeds, fails or throws; sendLocation switches to the UI thread
                        // itself.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val baseModel =
                                    Repository().postlocation(mapData.toString())
                                // A null FLAG throws here, and the catch below still ends in
                                // sendLocation with the ssid kept.
                                if (baseModel.FLAG!!) {
                                    val map: Map<String, Any> =
                                        GsonUtils().myGson().fromJson(baseModel.data, MutableMap::class.java) as Map<String, Any>

                                    // For example, if data parses to {"FLAG":false}, the ssid is
                                    // removed before sending; true, any other value or a missing
                                    // key keeps it.
                                    if (false == map["FLAG"]) {
                                        jsonObject.remove("ssid")
                                    }
                                }
                            } catch (e: Exception) {
                                //上传失败时仍按原数据回传
                            } finally {
                                sendLocation(jsonObject.toString())
                            }
                        }
                    }
                } else {
                    // Empty strings and 0 fill the record's unused positions, and the last
                    // argument reads like "android;<brand> <model>;android <release>;<version
                    // name>".
                    CoroutineScope(Dispatchers.IO).launch {
                        Repository().homelocation(
                            HomeLocationInfo(
                                tencentLocation.address, tencentLocation.cityCode,
                                tencentLocation.city, tencentLocation.latitude,
                                tencentLocation.longitude, tencentLocation.province,
                                "", tencentLocation.district,
                                "", MMKVUtils.decodeString(
                                    Global.salecode, ""
                                ), "",
                                DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"),
                                0, "", "",
                                "android;" + Build.BRAND + " " + Build.MODEL + ";android " + Build.VERSION.RELEASE + ";" + DeviceUtils.getVersionName(
                                    activity
                                )
                            )
                        )
                    }

                }
            } catch (e: Exception) {
                // This only catches errors thrown before a coroutine is launched; exceptions
                // inside the upload coroutine in this branch are not caught here.
                Log.e("myapp", "定位异常", e);
            }
        }

        /**
         * Status changes are only logged and do not affect the result.
         */
        override fun onStatusUpdate(name: String, status: Int, desc: String) {
            Log.e("!!!!!!!", "i:" + status + "  s:" + name + "  s1:" + desc)
        }
    }


    fun sendLocation(jsonObject: String) {
        // If either reference is null, the result is silently dropped.
        if (activity != null && webView != null) {
            // 转义后放入JS模板字符串，避免数据中的反引号或 ${ 被当作脚本执行
            val escaped = jsonObject.replace("\\", "\\\\").replace("`", "\\`").replace("\$", "\\\$")
            // loadUrl has to run on the UI thread; with escaping, an input like {"a":"x`y"}
            // becomes the call javascript:cb(`{"a":"x\`y"}`).
            activity!!.runOnUiThread(Runnable {
                webView!!.loadUrl("javascript:" + function + "(`" + escaped + "`)")
            })
        }
    }

    /**
     * 获取已连接wifi 的ssid
     */
    fun wifiSSID(): String? {
        // When the GPS provider is off on the first call, the dialog opens and "-999" is returned
        // without reading Wi-Fi; later calls skip this check.
        if (!hasNotice && !isLocServiceEnable(activity)) {
            openGPS()
            return "-999"
        }
        var wifiSSID: String? = null
        var wm: WifiManager? = null
        wm = activity!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi must be both enabled and connected; otherwise the result stays null.
        if (wm != null && wm.wifiState == WifiManager.WIFI_STATE_ENABLED) {
            val connectivityManager: ConnectivityManager = activity!!.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The non-null assertion throws if no Wi-Fi network info exists, which ends in the
            // listener's outer catch.
            val activeNetInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
            if (activeNetInfo.isConnected == true) {
                val wifiConnectionInfo = wm.connectionInfo
                if (wifiConnectionInfo != null) {
                    val ssid = wifiConnectionInfo.ssid
                    // WifiManager returns named SSIDs wrapped in quotes, so "\"Office\"" becomes
                    // Office; an unquoted value such as <unknown ssid> leaves the result null.
                    if (ssid.length > 2 && ssid[0] == '\"' && ssid[ssid.length - 1] == '\"') wifiSSID =
                        ssid.substring(1, ssid.length - 1)
                }
            }
        }
        return wifiSSID
    }

    /**
     * 当GPS未开启时，弹出一个对话框，用户可以选择直接跳入设置界面进行设置
     */
    fun openGPS() {
        // The flag is set before showing the dialog, so later fixes do not stack more dialogs.
        hasNotice = true
        // The dialog cannot be cancelled; its only button opens the system location settings
        // screen.
        AlertDialog.Builder(activity)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setMessage("您需要开启定位服务")
            .setCancelable(false)
            .setPositiveButton("去开启",
                DialogInterface.OnClickListener { dialog, which ->
                    //转到手机设置界面，用户设置GPS
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    activity!!.startActivity(intent)
                    dialog.dismiss()
                }).show()
    }

    /**
     * jsonObject
     */
    fun getJson1(bdLocation: TencentLocation): JSONObject {
        // If a put throws JSONException, the trace is printed and the partly filled object is
        // still returned.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("status", 1)
            //纬度 double
            jsonObject.put("latitude", bdLocation.latitude)
            //经度 double
            jsonObject.put("longitude", bdLocation.longitude)
            //精度 Float
            jsonObject.put("accuracy", bdLocation.accuracy)
            //国家 String
            jsonObject.put("country", bdLocation.nation)
            //省份 String
            jsonObject.put("province", bdLocation.province)
            //城市 String
            jsonObject.put("city", bdLocation.city)
            //城市编码 String
            jsonObject.put("citycode", bdLocation.cityCode)
            //城市 地区 String
            jsonObject.put("district", bdLocation.district)
            //行政编码
            jsonObject.put("adcode", bdLocation.cityCode)
            jsonObject.put("address", bdLocation.address)
            //楼层
            jsonObject.put("floor", bdLocation.indoorBuildingFloor)
            //街道
            jsonObject.put("street", bdLocation.street)
            jsonObject.put("locationDescribe", bdLocation.name)
            // This is the time the JSON is built, in milliseconds, not the time of the fix.
            jsonObject.put("backtime", System.currentTimeMillis())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    companion object {
        val permissions = arrayOf<String>(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        //判断定位服务是否开启
        fun isLocServiceEnable(context: Context?): Boolean {
            // Only the GPS provider counts, so a device with network-only location is treated as
            // disabled; a null context throws.
            val locationManager: LocationManager =
                context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    init {
        // The constructor argument is copied into the field the listener reads.
        this.function = function
    }

    /**
     * 无权限发送无数据定位信息
     * @param saleCode
     */
    fun doUpLoactionWithNoPermission(saleCode: String?) {
        // Builds a placeholder record with fixed address text and empty fields. A null saleCode
        // removes that key, because org.json drops keys put with null.
        try {
            val json = JSONObject()
            json.put("address", "没有授权获取地理位置") //详细地址信息字符串
            json.put("cityCode", "") //城市编码
            json.put("cityName", "") //城市名
            json.put("latitude", "") //纬度
            json.put("longitude", "") //经度
            json.put("provinceName", "") //省名
            json.put("provinceCode", "") //省级区划码
            json.put("regionName", "") //区名
            json.put("regionCode", "") //区级区划码
            json.put("saleCode", saleCode) //销售代码
            json.put("createBy", "")
            json.put("createTime", "")
            json.put("id", "")
            json.put("updateBy", "")
            json.put("updateTime", "")
            upLoadPositionHome(json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 上传到首页
     * @param json
     */
    fun upLoadPositionHome(json: String) {
        // The cast needs the activity to be a ComponentActivity; the provider returns that
        // activity's own WebViewViewModel, so anything observing it in the same activity receives
        // the JSON.
        val homeViewModel = ViewModelProvider(activity as ComponentActivity).get(
            WebViewViewModel::class.java
        )
        homeViewModel.getLocation(json)
    }

}
