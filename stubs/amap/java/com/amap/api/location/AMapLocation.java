// Stand-in for the AMap location SDK's AMapLocation: a platform Location plus the area fields and the error code (0 = located).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    String city;
    String district;
    String adCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
