/*
 * Each queued Intent becomes one blocking JSON POST on the IntentService worker thread, so uploads
 * run one at a time in arrival order. The body combines the Intent's two extras with the logged-in
 * user's profile, the current time and the last known location. The outcome is only logged.
 */
package com.dw.chopstickshealth.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.utils.DateUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 上传设备测得的体征数据：每个 Intent 带一项 check_type（int）与 check_value（String），
 * 依次在后台线程提交到 ResidentsIndicators（数据来源 1：设备）。未登录时不提交。
 */
public class UpdateDeviceDataService extends IntentService {

    private static final String TAG = "UpdateDeviceDataService";

    public UpdateDeviceDataService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both checks end the call before any user field is read, so getUser_2() is only reached
        // once isLogin() is true.
        if (intent == null || !App.getInstance().isLogin()) {
            return;
        }
        // A missing check_type is sent as 0 and a missing check_value as null. Neither case is
        // rejected.
        int checkType = intent.getIntExtra("check_type", 0);
        String checkValue = intent.getStringExtra("check_value");

        RequestParams params = new RequestParams(FactoryInters.residentsIndicators);
        params.setAsJsonContent(true);
        params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
        params.addBodyParameter("apptype", "1");
        params.addBodyParameter("token", App.getInstance().getUser_2().getToken());
        params.addBodyParameter("personal_id", App.getInstance().getUser_2().getPerson_id());
        params.addBodyParameter("data_sources", "1");   //数据来源：设备
        // The int is turned into text here, for example 3 becomes "3".
        params.addBodyParameter("check_type", "" + checkType);
        params.addBodyParameter("check_value", checkValue);
        // The timestamp is taken at upload time, not at measurement time, and only to the minute.
        params.addBodyParameter("monitor_time", DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
        params.addBodyParameter("the_site", App.getInstance().getUser_2().getRegister_site());
        // "longitude,latitude" of the last fix, or "" before the first one.
        params.addBodyParameter("geographic_coord", App.getInstance().location == null ? ""
                : App.getInstance().location.getLongitude() + "," + App.getInstance().location.getLatitude());
        params.addBodyParameter("doctor_id", App.getInstance().getUser_2().getFamily_doctor_id());
        // postSync blocks this worker thread for up to the 20000 ms connect timeout before the
        // next Intent is handled.
        params.setConnectTimeout(20000);
        try {
            String result = x.http().postSync(params, String.class);
            Log.i(TAG, "check_type " + checkType + ": " + result);
        } catch (Throwable e) {
            Log.w(TAG, "check_type " + checkType + " upload failed", e);
        }
    }
}
