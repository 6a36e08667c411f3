// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): TencentLocationManager. A device SDK: it
// answers with the position the device stand-in was fed (feed(...), kept until fed again; feed(null) clears it).
// With nothing fed it answers as the SDK does when no fix can be had: onLocationChanged with error 404 and an
// empty location. Answers arrive on the looper given to the request.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN = 404;

    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private static boolean userAgreePrivacy;

    /** The device's position; null means no fix can be had. */
    public static volatile TencentLocation fedLocation;

    /** Feeds a position with only coordinates. */
    public static void feed(double latitude, double longitude) {
        feed(new Fix(latitude, longitude, "", "", "", "", "", ""));
    }

    /** Feeds a position with its address parts (any may be ""). */
    public static void feed(double latitude, double longitude, String province, String city, String cityCode,
                            String district, String street, String address) {
        feed(new Fix(latitude, longitude, province, city, cityCode, district, street, address));
    }

    public static void feed(TencentLocation location) {
        fedLocation = location;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        final TencentLocation fix = fedLocation;
        new Handler(looper == null ? Looper.getMainLooper() : looper).post(new Runnable() {
            @Override
            public void run() {
                if (fix != null) {
                    listener.onLocationChanged(fix, ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(new Fix(0, 0, "", "", "", "", "", ""), ERROR_UNKNOWN, "no location");
                }
            }
        });
        return 0;
    }

    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String province;
        private final String city;
        private final String cityCode;
        private final String district;
        private final String street;
        private final String address;

        Fix(double latitude, double longitude, String province, String city, String cityCode, String district,
            String street, String address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.street = street;
            this.address = address;
        }

        public double getLatitude() { return latitude; }

        public double getLongitude() { return longitude; }

        public float getAccuracy() { return 0f; }

        public String getNation() { return ""; }

        public String getProvince() { return province; }

        public String getCity() { return city; }

        public String getCityCode() { return cityCode; }

        public String getDistrict() { return district; }

        public String getStreet() { return street; }

        public String getAddress() { return address; }

        public String getName() { return ""; }

        public String getIndoorBuildingFloor() { return ""; }
    }
}
