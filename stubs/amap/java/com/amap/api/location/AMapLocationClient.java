// Stand-in for the AMap location SDK's AMapLocationClient: reports the newest last-known position of the platform's LocationManager (any provider), with its area from the platform's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * startLocation looks the position up on a background thread and answers once on the main thread:
 * error code 0 with the position and, when the Geocoder knows it, city (locality), district
 * (sub-locality) and adcode (the Address extras' "adcode", else its postal code); error code 12
 * without the location permission, 6 when no provider has a position. stopLocation and onDestroy drop
 * an answer not yet delivered. All clients ask one Geocoder, getGeocoder(context), where a host sets
 * its answers (Robolectric: ((ShadowGeocoder) Shadow.extract(getGeocoder(ctx))).setFromLocation).
 */
public class AMapLocationClient {

    private static Geocoder geocoder;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    /** Bumped by every start and stop, so only the latest request answers. */
    private int request;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The Geocoder that gives the area of a position (one per process).
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
        }
        return geocoder;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final int id;
        synchronized (this) {
            id = ++request;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = locate();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AMapLocationClient.this) {
                            if (id != request) {
                                return;
                            }
                        }
                        if (listener != null) {
                            listener.onLocationChanged(location);
                        }
                    }
                });
            }
        }, "AMapLocationClient").start();
    }

    public synchronized void stopLocation() {
        request++;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Drops an answer not yet delivered and the listener.
     */
    public synchronized void onDestroy() {
        request++;
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (manager != null) {
                for (String provider : manager.getAllProviders()) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                }
            }
        } catch (SecurityException e) {
            return failure(12, "缺少定位权限");
        }
        if (best == null) {
            return failure(6, "定位失败，没有可用的位置");
        }
        AMapLocation location = new AMapLocation(best);
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = getGeocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    location.city = a.getLocality();
                    location.district = a.getSubLocality();
                    String adCode = a.getExtras() != null ? a.getExtras().getString("adcode") : null;
                    location.adCode = adCode != null ? adCode : a.getPostalCode();
                }
            } catch (Exception e) {
                // No area: the position alone is reported.
            }
        }
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }
}
