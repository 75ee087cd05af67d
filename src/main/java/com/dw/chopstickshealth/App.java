// Replacement for the app's missing Application class, written from its callers: the session (user, sign and verify states), location, site functions and the message badge.
package com.dw.chopstickshealth;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.Utils;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.MessageHomeBean;
import com.dw.chopstickshealth.bean.MyInfoBean;
import com.dw.chopstickshealth.bean.PersonalizationFunctionBean;
import com.dw.chopstickshealth.bean.StepBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.nim.DemoCache;
import com.dw.chopstickshealth.receiver.jpush.JPushTool;
import com.google.gson.Gson;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.transformer.DefaultTransformer;
import com.rxmvp.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import rx.Subscriber;

public class App extends Application {

    private static final String KEY_USER = "user";
    private static final String KEY_FUNCTION = "function";
    /** The session token, read by the request interceptor. */
    private static final String KEY_TOKEN = "token";
    /** The step counter's total at the start of the day it names. */
    private static final String KEY_STEP_DAY = "step_day";
    private static final String KEY_STEP_BASE = "step_base";

    private static App instance;

    /** The logged-in user; an empty UserBean for a guest, never null. */
    public UserBean user = new UserBean();
    /** The last position the home tab located; a position 0,0 until then (the failure paths read it). */
    public AMapLocation location = new AMapLocation("");
    /** The site's appointment switches, set at login. */
    public PersonalizationFunctionBean function = new PersonalizationFunctionBean();
    /** The area code of the located district, set by the home tab. */
    public String adMapCode;

    private String city;
    private int unreadPushNum;
    private OnUnreadPushNumListener onUnreadPushNumListener;

    /** Told whenever the unread notice count changes (the message tab's badge). */
    public interface OnUnreadPushNumListener {
        void onUnreadPushNum(int num);
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesUtils.init(this);
        NetworkUtil.init(this);
        Utils.init(this);
        x.Ext.init(this);
        DemoCache.setContext(this);
        UpdateConfig.getConfig().init(this);
        restoreLogin();
        initStepCounter();
    }

    /**
     * Today's steps for the sport monitor: the device's step counter less its total at the day's
     * first reading, posted as a sticky StepBean on the main thread. Without the sensor nothing is
     * posted.
     */
    private void initStepCounter() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            return;
        }
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                int total = (int) event.values[0];
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                int base = (Integer) SharedPreferencesUtils.getParam(KEY_STEP_BASE, total);
                // A new day, or a counter reset by a reboot, starts counting again.
                if (!today.equals(SharedPreferencesUtils.getParam(KEY_STEP_DAY, "")) || total < base) {
                    base = total;
                    SharedPreferencesUtils.setParam(KEY_STEP_DAY, today);
                    SharedPreferencesUtils.setParam(KEY_STEP_BASE, base);
                }
                StepBean stepBean = new StepBean();
                stepBean.step = total - base;
                EventBus.getDefault().postSticky(stepBean);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /** A restart stays logged in: the stored user and functions come back, and the IM logs in again. */
    private void restoreLogin() {
        Gson gson = new Gson();
        String userJson = (String) SharedPreferencesUtils.getParam(KEY_USER, "");
        if (!TextUtils.isEmpty(userJson)) {
            user = gson.fromJson(userJson, UserBean.class);
        }
        String functionJson = (String) SharedPreferencesUtils.getParam(KEY_FUNCTION, "");
        if (!TextUtils.isEmpty(functionJson)) {
            function = gson.fromJson(functionJson, PersonalizationFunctionBean.class);
        }
        if (isLogin()) {
            loginIm();
        }
    }

    private void loginIm() {
        DemoCache.setAccount(user.getIm_account());
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getIm_account(), user.getIm_password()));
    }

    private void saveUser() {
        SharedPreferencesUtils.setParam(KEY_USER, new Gson().toJson(user));
        SharedPreferencesUtils.setParam(KEY_TOKEN, user.getToken());
    }

    /**
     * The user (also read as getUser() by two Kotlin callers, which now read this: on the platform
     * jar used here Context has a public getUser() of its own).
     */
    public UserBean getUser_2() {
        return user;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(user.getToken());
    }

    /**
     * -1 refused, 0 unsigned, 1 signed, 2 expired, 3 signing (from sign_status; anything else reads 0).
     */
    public int isSign() {
        return toInt(user.getSign_status());
    }

    /**
     * 0 none, 1 verified, 2 under review, 3 failed (from verified; anything else reads 0).
     */
    public int isVerified() {
        return toInt(user.getVerified());
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps the user (also across restarts) and logs the IM in with its account. */
    public void setLogin(UserBean userBean) {
        user = userBean == null ? new UserBean() : userBean;
        saveUser();
        if (isLogin()) {
            loginIm();
        }
    }

    /** Drops the session, the site functions, the badge, the push alias and the IM login. */
    public void loginOut() {
        user = new UserBean();
        function = new PersonalizationFunctionBean();
        SharedPreferencesUtils.setParam(KEY_USER, "");
        SharedPreferencesUtils.setParam(KEY_FUNCTION, "");
        SharedPreferencesUtils.setParam(KEY_TOKEN, "");
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
        DemoCache.clear();
        // Pushes were addressed to the session token (the alias set at login).
        JPushTool.getInstance(this).setAlias("", new HashSet<String>());
        setUnreadPushNum(0);
    }

    /** Re-reads the user's profile from the server (PersonalInformation) into user. */
    public void updateUserInfoByAPI() {
        if (!isLogin()) {
            return;
        }
        ServiceFactory.createService(FactoryInters.class)
                .personalInformation(user.getIcard())
                .compose(new DefaultTransformer<MyInfoBean>())
                .subscribe(new Subscriber<MyInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MyInfoBean myInfoBean) {
                        autoUserInfo(myInfoBean);
                    }
                });
    }

    /** Copies the profile's fields (those it answers) into user and keeps it. */
    public void autoUserInfo(MyInfoBean info) {
        if (info == null) {
            return;
        }
        if (info.getName() != null) user.setNames(info.getName());
        if (info.getGender() != null) user.setGender(info.getGender());
        if (info.getIcard() != null) user.setIcard(info.getIcard());
        if (info.getUser_name() != null) user.setUser_name(info.getUser_name());
        if (info.getTel() != null) user.setPhone(info.getTel());
        if (info.getAvatar() != null) user.setIm_Avatar(info.getAvatar());
        if (info.getDoctor_im_account() != null) user.setDoctor_im_account(info.getDoctor_im_account());
        if (info.getFamily_id() != null) user.setFamily_id(info.getFamily_id());
        if (info.getFamily_doctor_id() != null) user.setFamily_doctor_id(info.getFamily_doctor_id());
        if (info.getDoctor_org_id() != null) user.setDoctor_org_id(info.getDoctor_org_id());
        if (info.getDoctor_team_id() != null) user.setDoctor_team_id(info.getDoctor_team_id());
        if (info.getSign_status() != null) user.setSign_status(info.getSign_status());
        if (info.getEmpi() != null) user.setEmpi(info.getEmpi());
        if (info.getVerified() != null) user.setVerified(info.getVerified());
        if (info.getIm_account() != null) user.setIm_account(info.getIm_account());
        if (info.getIm_password() != null) user.setIm_password(info.getIm_password());
        if (info.getRegister_site() != null) user.setRegister_site(info.getRegister_site());
        user.setSocial_relationship(info.getSocial_relationship());
        saveUser();
    }

    /** Asks the server for the latest notices and shows their unread total on the message tab. */
    public void getUnreadNumByAPI() {
        if (!isLogin()) {
            return;
        }
        ServiceFactory.createService(FactoryInters.class)
                .getReIndexPush()
                .compose(new DefaultTransformer<MessageHomeBean>())
                .subscribe(new Subscriber<MessageHomeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageHomeBean bean) {
                        int num = 0;
                        if (bean != null && bean.getItems() != null) {
                            for (MessageHomeBean.ItemsBean item : bean.getItems()) {
                                num += item.getNums();
                            }
                        }
                        setUnreadPushNum(num);
                    }
                });
    }

    public void setUnreadPushNum(int num) {
        unreadPushNum = num;
        if (onUnreadPushNumListener != null) {
            onUnreadPushNumListener.onUnreadPushNum(num);
        }
    }

    public int getUnreadPushNum() {
        return unreadPushNum;
    }

    public void setOnUnreadPushNumListener(OnUnreadPushNumListener listener) {
        onUnreadPushNumListener = listener;
    }

    /** Drops the listener if it is still the one set (a newer screen may have replaced it). */
    public void removeOnUnreadPushNumListener(OnUnreadPushNumListener listener) {
        if (onUnreadPushNumListener == listener) {
            onUnreadPushNumListener = null;
        }
    }

    /** The IM account of the family doctor (from the home data). */
    public void setDoctorImAccount(String doctorImAccount) {
        user.setDoctor_im_account(doctorImAccount);
        if (isLogin()) {
            saveUser();
        }
    }

    public PersonalizationFunctionBean getFunction() {
        return function;
    }

    public void setFunction(PersonalizationFunctionBean function) {
        this.function = function == null ? new PersonalizationFunctionBean() : function;
        SharedPreferencesUtils.setParam(KEY_FUNCTION, new Gson().toJson(this.function));
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAdMapCode(String adMapCode) {
        this.adMapCode = adMapCode;
    }
}
