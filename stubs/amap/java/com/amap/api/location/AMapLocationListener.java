// Stand-in for the AMap location SDK's AMapLocationListener: receives the result of a location request.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
