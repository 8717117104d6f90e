/*
 * Stand-in for an AMap location result (not served): a position with its address, or an error code
 * (0 means success) with its reason.
 */
package com.amap.api.location;

/**
 * Unlike AMap's class, which extends android.location.Location and has public constructors, this
 * stub extends nothing and can be made only from its own package, so it carries no accuracy, time
 * or provider.
 */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String poiName;
    private final String address;

    AMapLocation(int errorCode, String errorInfo) {
        this(errorCode, errorInfo, 0, 0, "", "", "", "", "");
    }

    AMapLocation(double latitude, double longitude, String province, String city, String district,
                 String poiName, String address) {
        this(0, "success", latitude, longitude, province, city, district, poiName, address);
    }

    private AMapLocation(int errorCode, String errorInfo, double latitude, double longitude,
                         String province, String city, String district, String poiName, String address) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.poiName = poiName;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }
}
