// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): one location fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getNation();

    String getProvince();

    String getCity();

    String getCityCode();

    String getDistrict();

    String getStreet();

    String getAddress();

    String getName();

    String getIndoorBuildingFloor();
}
