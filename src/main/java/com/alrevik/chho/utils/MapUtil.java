package com.alrevik.chho.utils;

import android.Manifest;
import android.content.Context;

/**
 * Lazily created shared instance. Latitude and longitude start at 0.0.
 */
public class MapUtil {

    private double latitude = 0.0;
    private double longitude = 0.0;
    private static MapUtil mapUtil;

    public void checkAllPermissions(Context context) {
    }

    public double getLatitude() {
        double v = this.latitude;
        return v;
    }

    public double getLongitude() {
        double v = this.longitude;
        return v;
    }


    private static final String[] mNeedPermission = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static MapUtil getInstance() {
        if (null == mapUtil) {
            mapUtil = new MapUtil();
        }
        return mapUtil;
    }
}
