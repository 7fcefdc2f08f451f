/*
 * Holds the device's latitude and longitude in one shared instance and re-reads them from the
 * LocationManager on every getter call. checkAllPermissions can ask an Activity for location
 * access before reading, so that later reads can return a real fix.
 */
package com.alrevik.chho.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.zq.mobile.common.base.CommonContextUtils;

/**
 * Lazily created shared instance. Latitude and longitude are the device's last known location,
 * or 0.0 while the location permission is missing or no location is known.
 */
public class MapUtil {

    /**
     * Request code sent with the permission request, which identifies it in the Activity's
     * permission result callback.
     */
    private static final int REQUEST_LOCATION = 301;

    private double latitude = 0.0;
    private double longitude = 0.0;
    private static MapUtil mapUtil;

    /**
     * Asks an activity for the location permissions that are missing, then reads the location.
     */
    public void checkAllPermissions(Context context) {
        // requestPermissions returns at once and the user answers later, so the locate call right
        // after may still read 0.0 on the first run.
        if (context instanceof Activity && !hasPermission(context)) {
            ActivityCompat.requestPermissions((Activity) context, mNeedPermission, REQUEST_LOCATION);
        }
        locate(context);
    }

    public double getLatitude() {
        // Each getter re-reads the location, so values from two calls can come from different
        // fixes.
        locate(CommonContextUtils.getContext());
        double v = this.latitude;
        return v;
    }

    public double getLongitude() {
        locate(CommonContextUtils.getContext());
        double v = this.longitude;
        return v;
    }

    private static boolean hasPermission(Context context) {
        // Either permission is enough; coarse location alone makes this return true.
        for (String permission : mNeedPermission) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the newest last known location of the location manager's providers.
     */
    private void locate(Context context) {
        Location best = null;
        if (hasPermission(context)) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                // All providers are scanned, enabled or not, and a provider with no cached fix
                // gives null and is skipped. For example, a GPS fix with time 1000 and a network
                // fix with time 2000 pick the network one.
                for (String provider : manager.getAllProviders()) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            }
        }
        // Both fields are overwritten on every call, so a revoked permission resets them to 0.0.
        latitude = best == null ? 0.0 : best.getLatitude();
        longitude = best == null ? 0.0 : best.getLongitude();
    }


    private static final String[] mNeedPermission = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static MapUtil getInstance() {
        // Created on the first call and reused afterwards.
        if (null == mapUtil) {
            mapUtil = new MapUtil();
        }
        return mapUtil;
    }
}
