/*
 * Gets the device location through the Baidu location SDK and passes it as a JSON string to a
 * JavaScript function in a WFWebView. getCurrentPosition builds the client and listener on its
 * first call, then starts the client. Each location callback builds the JSON and stops the client.
 * When a Wi-Fi SSID can be read, the callback first asks a server whether that SSID is recognized
 * and drops the ssid field unless the server confirms it. Without an SSID, the JSON is sent
 * straight away. destroyLocation stops the client and clears the client, view and activity
 * references.
 */
package www.mingya.cdapp.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import www.mingya.cdapp.constants.MyConstant;
import www.mingya.cdapp.ui.WFWebView;
import www.mingya.cdapp.util.HttpUtil;

public class BaiDuLocation {
    private Activity activity;
    private WFWebView webView;
    /**
     * Name of the page's JavaScript function that receives the location; it is spliced unescaped
     * into the javascript: URL, so it must be a valid callee expression.
     */
    private String function;
    /**
     * Created on the first getCurrentPosition call and nulled by destroyLocation, so a single
     * listener stays registered on each client.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    /**
     * Set once the enable-location dialog has been shown, so wifiSSID prompts at most once per
     * instance and afterwards reads Wi-Fi state even while location stays off.
     */
    private boolean hasNotice = false;
    // 需要申请的权限
    public static final String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    // 权限请求code
    public static final int PERMISSION_REQUEST_CODE = 5100;
    public BaiDuLocation(Activity activity, WFWebView webView, String function){
        this.activity = activity;
        this.webView = webView;
        this.function = function;
    }
    //获取当前位置
    public void getCurrentPosition() {
        // Only the first call, or the first after destroyLocation, builds a client; later calls
        // restart the same client instead of registering another listener.
        if (mLocationClient == null) {
            initLocation();
        }
        startLocation();
    }
    //初始化
    private void initLocation() {
        //初始化定位客户端
        mLocationClient = new LocationClient(activity);
        //设置客户端选项
        mLocationClient.setLocOption(getDefaultOption());
        //注册监听函数,注册定位监听器
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
    }
    //获取默认配置
    private LocationClientOption getDefaultOption() {
        // Results arrive in GCJ02 coordinates with address, description and POI data. The listener
        // stops the client after handling each result, so the 5000 ms scan span does not keep
        // fixes flowing after a delivery. The Wi-Fi cache timeout of 5*60*1000 is 300000 ms.
        LocationClientOption option = new LocationClientOption();

        // 打开高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回数据的坐标系类型
        option.setCoorType("GCJ02");

        //设置发起定位请求的时间间隔，ms
        option.setScanSpan(5000);

        // 需要地址信息
        option.setIsNeedAddress(true);

        // 设置是否打开gps进行定位
        option.setOpenGps(true);

        // 允许模拟GPS位置
        option.setEnableSimulateGps(true);

        // 停止定位时结束定位服务进程
        option.setIgnoreKillProcess(false);

        // 设置WiFi信息的有效期(ms)
        option.setWifiCacheTimeOut(5*60*1000);

        // 需要位置描述信息
        option.setIsNeedLocationDescribe(true);

        // 需要周边POI信息
        option.setIsNeedLocationPoiList(true);

        // 不收集SDK的异常信息
        option.SetIgnoreCacheException(true);

        // 当gps有效时，按照1秒一次的频率输出gps结果
        option.setLocationNotify(true);

        // 设置返回的定位结果的地址描述信息是否需要为最新版本。
        option.setNeedNewVersionRgc(true);

        return option;
    }
    //给页面返回定位数据
    private void sendLocation(String json) {
        Activity activity = this.activity;
        if (activity != null && webView != null) {
            // quote turns the JSON text into a JavaScript string literal, so the page receives a
            // string to parse; for example {"a":1} is passed as "{\"a\":1}".
            String arg = JSONObject.quote(json);
            // loadUrl has to run on the UI thread, but this method is called from the SDK listener
            // and from the network callback.
            activity.runOnUiThread(() -> webView.loadUrl("javascript:" + function + "(" + arg + ")"));
        }
    }
    //开始定位
    private void startLocation() {
        // Assumes initLocation has already run; getCurrentPosition makes sure of that.
        mLocationClient.start();
    }
    //停止定位
    private void stopLocation() {
        mLocationClient.stop();
    }
    /**
     * Acts only while a client exists; calling it twice, or before any location request, leaves
     * the activity and view references untouched.
     */
    public void destroyLocation() {
        // 销毁定位
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;

            // 释放Activity对象资源
            mLocationClient = null;
            webView = null;
            activity = null;
        }
    }

    // 定位接口监听函数
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            bdLocation.getCoorType();
            int code = bdLocation.getLocType();
            JSONObject json = new JSONObject();
            try {
                // Codes 61 and 161 count as a fix; any other code is reported with status 0 and
                // that code as errcode.
                if (code == 61 || code == 161) {
                    json.put("status", 1);
                    json.put("type", bdLocation.getLocType());
                    json.put("latitude", bdLocation.getLatitude());
                    json.put("longitude", bdLocation.getLongitude());
                    json.put("accuracy", bdLocation.getRadius());
                    // Address fields, including satellite count and floor, are added only when the
                    // result carries an address.
                    if (bdLocation.hasAddr()) {
                        json.put("satellites", bdLocation.getSatelliteNumber());
                        json.put("country", bdLocation.getCountry());
                        json.put("province", bdLocation.getProvince());
                        json.put("city", bdLocation.getCity());
                        json.put("citycode", bdLocation.getCityCode());
                        json.put("district", bdLocation.getDistrict());
                        json.put("adcode", bdLocation.getAdCode());
                        json.put("address", bdLocation.getAddrStr());
                        json.put("floor", bdLocation.getFloor());
                        json.put("street", bdLocation.getStreet());
                        json.put("district", bdLocation.getDistrict());
                        json.put("locationDescribe", bdLocation.getLocationDescribe());
                    }
                } else {
                    json.put("status", 0);
                    json.put("errcode", code);
                    json.put("errinfo", "返回地址信息为空");
                }
                // backtime is the delivery time in epoch milliseconds and is added to both success
                // and failure payloads.
                json.put("backtime", System.currentTimeMillis());
                // wifiSSID returns -999 only when it has just shown the enable-location dialog; in
                // that case, as with null, the JSON is sent immediately without ssid.
                String ssid = wifiSSID();
                if(ssid!=null && !"-999".equals(ssid)) {
                    json.put("ssid", ssid);
                    JsonObject data = new JsonObject();
                    data.addProperty("ssid", ssid);

                    JsonObject reqjson = new JsonObject();
                    reqjson.addProperty("methodName", "getWifiSSID");
                    reqjson.addProperty("app", "wifiConnectRecordManager");
                    reqjson.add("data", data);
                    String jsonTxt = reqjson.toString();

                    Map<String, String> map = new HashMap<>();
                    map.put("JSON", jsonTxt);
                    String url = MyConstant.geturl();
                    // A base URL not ending in com.cn loses its last path segment, so x/y/z
                    // becomes x/y before the service path is appended; a URL with no slash makes
                    // substring throw, and the catch below logs it without sending a location.
                    if (!url.endsWith("com.cn")) {
                        url = url.substring(0, url.lastIndexOf("/"));
                    }
                    url += "/SERVER/service.html?SERVERID=ZCMS-110006&APP_ID=10006";
                    Log.d("myapp", "url->" + url);
                    // The request is asynchronous, so the finally block stops the client before
                    // the answer arrives; json is captured here and is edited and sent later from
                    // the callback.
                    HttpUtil.getAsyncPostBody(url, map, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A failed request sends the location to the page without a server
                            // check and shows a toast, posted to the main thread.
                            sendLocation(json.toString());
                            Activity activity = BaiDuLocation.this.activity;
                            // destroyLocation may have cleared the activity while the request was
                            // in flight; in that case only the toast is skipped, because
                            // sendLocation checks for null itself.
                            if (activity == null) return;
                            new Handler(activity.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "判断职场WIFI异常：" + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read as text whatever the HTTP status; an empty or
                            // non-object body makes this method throw, and then no location is
                            // sent.
                            String result = response.body().string();
                            Gson gson = new GsonBuilder().setLenient().create();
                            Map<String, String> rscMap = gson.fromJson(result, new TypeToken<Map<String, String>>() {
                            }.getType());
                            // Concatenating with "" turns a missing FLAG into "null", so only the
                            // exact string true passes; the data entry holds a second JSON
                            // document that is parsed next.
                            boolean flag = "true".equals("" + rscMap.get("FLAG"));
                            if (flag) {
                                result = rscMap.get("data");
                                Map<String, Object> dataMap = gson.fromJson(result, new TypeToken<Map<String, Object>>() {
                                }.getType());
                                // The inner FLAG must be the JSON boolean true, so a string "true"
                                // or a missing flag removes ssid; when the outer FLAG is not true,
                                // ssid is kept.
                                if (!Boolean.TRUE.equals(dataMap.get("FLAG"))) {
                                    json.remove("ssid");
                                }
                            }
                            sendLocation(json.toString());
                        }
                    });
                }
                else{
                    sendLocation(json.toString());
                }
            } catch(Exception e) {
                Log.e("myapp", "定位异常", e);
            } finally {
                // Runs even when building the payload threw, so each result ends the session, and
                // another getCurrentPosition call is needed for a new fix.
                mLocationClient.stop();
            }
        }

    }


    private String wifiSSID() {
        // The location-service check applies only until the dialog has been shown once; -999 tells
        // the listener to skip the Wi-Fi server step.
        if(!hasNotice && !isLocServiceEnable(activity)) {
            openGPS();
            return "-999";
        }
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi must be enabled and connected, connection info must be present, and the SSID must
        // be longer than two characters and wrapped in double quotes; for example "abc" in quotes
        // yields abc. Failing any of these returns null.
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager connManager = (ConnectivityManager) activity.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo.isConnected()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    String ssid = info.getSSID();
                    if(ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                        return ssid.substring(1, ssid.length() - 1);
                    }
                }

            }
        }
        return null;
    }

    /**
     * 检查gps是否可用
     */
    public static boolean isLocServiceEnable(Context activity) {
        //取得位置管理器
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with network-only location counts as
        // disabled here.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {   //判断gps是否可用
            return true;
        }
        return false;
    }
    /**
     * 提示用户开启定位服务
     */
    private void openGPS() {
        // Set before the dialog appears, so later results skip the prompt even while the dialog is
        // still open or location stays off.
        hasNotice = true;
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("您需要开启定位服务")
                .setCancelable(false)
                .setPositiveButton("去开启", (dialog, which) -> {
                    // The dialog cannot be cancelled, so this button is its only exit, and
                    // pressing it always opens the system location settings.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                    dialog.dismiss();
                })
                .show();
    }
}
