// Stand-in for AMap location (com.amap.api.location): a device service, not rebuilt.
// A fix from Android's LocationManager with the names of the nearest place of the stand-in list.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    public static final int ERROR_CODE_NO_FIX = 4;
    /** The fix came from the device's last known location. */
    public static final int LOCATION_TYPE_LAST = 1;
    private int errorCode;
    private String errorInfo = "success";
    private Places.Place place;

    AMapLocation(Location fix) {
        super(fix);
        place = Places.nearest(fix.getLatitude(), fix.getLongitude());
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return errorCode == 0 ? LOCATION_TYPE_LAST : 0;
    }

    public String getAddress() {
        return place == null ? "" : place.address();
    }

    public String getCountry() {
        return place == null ? "" : "中国";
    }

    public String getProvince() {
        return place == null ? "" : place.province;
    }

    public String getCity() {
        return place == null ? "" : place.city;
    }

    public String getDistrict() {
        return place == null ? "" : place.district;
    }

    public String getStreet() {
        return place == null ? "" : place.street;
    }

    public String getPoiName() {
        return place == null ? "" : place.name;
    }
}
