/*
 * Shows live readings from one Bluetooth monitor, addressed by the MAC passed in the intent,
 * across four tabbed fragments, and reports the last readings when the screen is destroyed.
 * initData builds the fragments and the IH1 device and connector. onResume asks the user to enable
 * Bluetooth or to connect, and initDevice starts the connector with a six-second timeout that
 * offers a retry. The handler set in initListener keeps the latest positive value of each handled
 * reading as a string and posts the value to the matching fragment. onDestroy frees the device,
 * starts UpdateDeviceDataService once per stored value except heart rate, and sends all stored
 * values in one custom P2P message to the doctor's IM account.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.BluetoothDeviceBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.nim.session.entity.H1DeviceDataBean;
import com.dw.chopstickshealth.nim.session.extension.H1DeviceAttachment;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.service.UpdateDeviceDataService;
import com.dw.chopstickshealth.widget.HSelector;
import com.ihealth.IH1Connector;
import com.ihealth.IH1Device;
import com.ihealth.IH1Handler;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备数据
 */
public class DeviceDataActivity extends BaseMvpActivity<MyContract.deviceDataView, MyPresenterContract.DeviceDataPresenter> implements MyContract.deviceDataView {
    @BindView(R.id.deviceData_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.deviceData_viewPager)
    ViewPager viewPager;

    private ViewPagerAdapter pagerAdapter;
    /**
     * Pages in tab order; each index matches the title at the same index in titles.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Kept as fields so the device handler can push readings straight into each page.
     */
    private TemperatureFragment temperatureFragment;
    private HeartbeatFragment heartbeatFragment;
    private SpO2Fragment spO2Fragment;
    private BloodFragment bloodFragment;

    // 蓝牙所需参数
    private IH1Device mDevice = null;
    /**
     * Built from blueDevice in initData, attached to mDevice only in initDevice, and shut down on
     * timeout and in onDestroy.
     */
    private IH1Connector btConnector = null;
    private BluetoothDevice blueDevice = null;

    /**
     * Counts handler events since creation; only the first (value 1) shows the success toast and
     * may register the device. It is never reset, so a reconnect after a timeout does not repeat
     * those steps.
     */
    private int getterNumber = 0;
    /**
     * Holds the pending connection timeout; initDevice replaces it because a cancelled Timer
     * cannot schedule new tasks.
     */
    private Timer timer;
    private String bt_mac;
    private String bt_pwd;
    /**
     * "0" makes the first device event call presenter.addDevice; DeviceListActivity passes "1".
     */
    private String fromType;

    // 用于上传的健康数据
    private String temp = "";
    /**
     * An empty string means no positive reading has arrived; onDestroy skips empty values.
     */
    private String heartBeat = "";
    private String spo2h = "";
    /**
     * systolic and diastolic are set together, only when the systolic reading is positive, so a
     * non-empty systolic implies a diastolic value.
     */
    private String systolic = "";
    private String diastolic = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_data;
    }

    @Override
    public MyPresenterContract.DeviceDataPresenter initPresenter() {
        return new MyPresenterContract.DeviceDataPresenter();
    }

    @Override
    protected void initData() {
        // Created up front so timer.cancel() in the event handler or onDestroy works even if
        // initDevice never ran.
        timer = new Timer();
        // The fragment fields and lists built here are read by initView and by the device handler.
        initFragments();

        bt_mac = getIntent().getStringExtra("bt_mac");
        bt_pwd = getIntent().getStringExtra("bt_pwd");
        fromType = getIntent().getStringExtra("fromType");

        mDevice = new IH1Device();
        // Looks up the device by the MAC extra; connecting only begins when initDevice starts the
        // connector.
        blueDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bt_mac);
        btConnector = new IH1Connector(blueDevice);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from Bluetooth settings re-checks the adapter and,
        // once it is on, moves on to the connect prompt.
        if (!blueIsEnabled()) {
            HSelector.choose(context, false,
                    "您需要打开蓝牙，并且配对您要连接的设备才能使用健康监测功能。",
                    new HSelector.TransparentDialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            toBlueSetting();
                        }
                    },
                    new HSelector.TransparentDialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            backHelper.backward();
                        }
                    });
        } else {
            // isDeviceOk is polled rather than tracked, so this prompt reappears on each resume
            // until the device reports ready.
            if (!mDevice.isDeviceOk()) {
                HSelector.choose(context, false,
                        "当前设备未连接,需先进行连接",
                        new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                initDevice();
                            }
                        },
                        new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                backHelper.backward();
                            }
                        });
            }
        }
    }

    @Override
    protected void initView() {
        // 获取权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; setup continues without waiting for the user's answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }

        // A limit of 4 keeps all four pages in memory at once instead of destroying distant ones
        // while swiping.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Fragment updates below are wrapped in runOnUiThread so they run on the UI thread
        // whatever thread calls onEvent.
        mDevice.setHandler(new IH1Handler() {
            @Override
            public void onEvent(int dataType, final IH1Device device) {
                // 监听蓝牙设备是否连接成功
                getterNumber++;
                // Any event shows the link works, so the pending six-second timeout from
                // initDevice is cancelled; later cancels have no effect.
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (getterNumber == 1) {
                            ToastUtils.showShort("连接设备成功");
                        }
                    }
                });

                // Registers the device only on the first event and only when opened with fromType
                // "0"; a second event leaves getterNumber at 2 and skips this.
                if (getterNumber == 1) {
                    if (TextUtils.equals(fromType, "0")) {
                        presenter.addDevice("便携式多参数监护仪H1(蓝牙版)", bt_pwd, bt_mac);
                    }
                }

                // dataType decides which slot getIntValue reads; types 1, 2, 11 and 3 feed the
                // blood, temperature, SpO2 and heart-rate pages, type 9 only reads a value, and
                // any other type does nothing beyond the steps above.
                switch (dataType) {
                    case 1:
                        final int nibpsys, nibpdia;
                        nibpsys = mDevice.getIntValue(2);
                        nibpdia = mDevice.getIntValue(3);
                        // A non-positive systolic reading is still shown but not stored, so the
                        // last positive pair stays ready for upload.
                        if (nibpsys > 0) {
                            systolic = nibpsys + "";
                            diastolic = nibpdia + "";
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bloodFragment.setBlood(nibpsys, nibpdia);
                            }
                        });
                        break;
                    case 2:
                        final int temperature = mDevice.getIntValue(1);

                        if (temperature > 0) {
                            // Stored in tenths: a reading of 365 becomes "36.5", while the
                            // fragment still gets the raw integer.
                            temp = temperature / 10f + "";
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                temperatureFragment.setTemperature(temperature);
                            }
                        });
                        break;
                    case 11:
                        // 血氧饱和度
                        final int saturation = mDevice.getIntValue(15);
                        // Only positive saturation is stored for upload; the fragment gets the
                        // value even when it is zero or less.
                        if (saturation > 0) {
                            spo2h = saturation + "";
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                spO2Fragment.setSpO2(saturation);
                            }
                        });
                        break;
                    case 9:
                        // 读取但不使用该值
                        mDevice.getIntValue(10);
                        break;
                    case 3:
                        // 获取心跳（心率）
                        final int heartRate = mDevice.getIntValue(6);

                        if (heartRate > 0) {
                            // Capped at 99 for storage and display alike: 120 becomes "99", 72
                            // stays "72".
                            heartBeat = (heartRate > 99 ? 99 : heartRate) + "";
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                heartbeatFragment.setHeartbeat(heartRate > 99 ? 99 : heartRate);
                            }
                        });
                        break;
                }
            }
        });

    }

    // 释放设备并上传测量数据
    @Override
    protected void onDestroy() {
        // Cancelling first stops a pending timeout task from touching the device after it is freed
        // below.
        timer.cancel();
        mDevice.free();
        btConnector.shutdown();

        // One intent is reused: each startService call sends the extras present at that moment,
        // and later putExtra calls overwrite check_type and check_value for the next call.
        Intent intent = new Intent(activity, UpdateDeviceDataService.class);
        H1DeviceDataBean h1DeviceDataBean = new H1DeviceDataBean();
        // Collects every stored reading as type/value pairs for the IM message; heart rate appears
        // only here, as type 10, with no service call.
        List<H1DeviceDataBean.H1Item> item = new ArrayList<>();

        if (!TextUtils.isEmpty(temp)) {
            intent.putExtra("check_type", 5);
            intent.putExtra("check_value", temp);
            startService(intent);
            H1DeviceDataBean.H1Item h1Item = new H1DeviceDataBean.H1Item();
            h1Item.setType(5);
            h1Item.setValue(temp);
            item.add(h1Item);
        }

        if (!TextUtils.isEmpty(spo2h)) {
            intent.putExtra("check_type", 8);
            intent.putExtra("check_value", spo2h);
            startService(intent);

            H1DeviceDataBean.H1Item h1Item = new H1DeviceDataBean.H1Item();
            h1Item.setType(8);
            h1Item.setValue(spo2h);
            item.add(h1Item);
        }

        if (!TextUtils.isEmpty(heartBeat)) {
            H1DeviceDataBean.H1Item h1Item = new H1DeviceDataBean.H1Item();
            h1Item.setType(10);
            h1Item.setValue(heartBeat);
            item.add(h1Item);

        }

        // Sent as two service starts, type 3 then type 4; diastolic is non-empty here because both
        // values are set together.
        if (!TextUtils.isEmpty(systolic)) {
            intent.putExtra("check_type", 3);
            intent.putExtra("check_value", systolic);
            startService(intent);

            intent.putExtra("check_type", 4);
            intent.putExtra("check_value", diastolic);
            startService(intent);

            H1DeviceDataBean.H1Item h1Item = new H1DeviceDataBean.H1Item();
            h1Item.setType(3);
            h1Item.setValue(systolic);
            item.add(h1Item);

            H1DeviceDataBean.H1Item h1Item_1 = new H1DeviceDataBean.H1Item();
            h1Item_1.setType(4);
            h1Item_1.setValue(diastolic);
            item.add(h1Item_1);
        }

        // Nothing is sent when no reading was stored; otherwise the items go under the key
        // H1Device to the IM account returned by getUser_2().getDoctor_im_account().
        if (item.size() > 0) {
            h1DeviceDataBean.setH1data(item);
            JSONObject data = new JSONObject();

            data.put("H1Device", h1DeviceDataBean);
            IMMessage message = MessageBuilder.createCustomMessage(App.getInstance().getUser_2().getDoctor_im_account(),
                    SessionTypeEnum.P2P, new H1DeviceAttachment(data));
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
        super.onDestroy();
    }

    @Override
    public void setDeviceList(List<BluetoothDeviceBean.DeviceBean> dataList) {

    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void addDeviceSuccess() {
        ToastUtils.showShort("设备添加成功！");
    }

    //----------私有方法-------------
    //初始化Fragment
    private void initFragments() {
        // Fragments and titles are added in the same order so tab labels line up with pages.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(temperatureFragment = new TemperatureFragment());
        fragments.add(heartbeatFragment = new HeartbeatFragment());
        fragments.add(spO2Fragment = new SpO2Fragment());
        fragments.add(bloodFragment = new BloodFragment());

        titles.add("体温");
        titles.add("心率");
        titles.add("血氧饱和度");
        titles.add("血压");
    }

    /**
     * Returns false both when the device has no Bluetooth adapter (getDefaultAdapter returns null)
     * and when it is switched off.
     */
    private boolean blueIsEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if ((bluetoothAdapter != null) && (bluetoothAdapter.isEnabled())) {
            return true;
        }
        return false;
    }

    /**
     * Opens the system Bluetooth settings; if starting it throws, the exception is only printed
     * and the user stays on this screen.
     */
    private void toBlueSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivityForResult(intent, 1002);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the device's NIBP measurement when action is true and stops it when false; returns
     * false with a toast if the device is not yet ready, so callers can tell whether the command
     * was sent.
     */
    public boolean controlBloodMeas(boolean action) {
        if (mDevice != null && mDevice.isDeviceOk()) {
            if (action) {

                mDevice.startNIBPMeasure(); // start nibp measurement
            } else {
                mDevice.stopNIBPMeasure();
            }
            return true;
        } else {
            ToastUtils.showShort("设备尚未连接成功，请稍作等待");
            return false;
        }

    }

    /**
     * Attaches and starts the connector, then arms a six-second check that the first device event
     * cancels. If the device is still not ready when the check fires, the device and connector are
     * released on the UI thread and the user may retry, which re-enters this method.
     */
    private void initDevice() {
        showLoading();
        mDevice.setConnector(btConnector);
        btConnector.start();

        // The old Timer is cancelled and replaced, because a cancelled Timer rejects new tasks and
        // the handler may already have cancelled it.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!mDevice.isDeviceOk()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            mDevice.free();
                            btConnector.shutdown();
                            HSelector.choose(context,
                                    "连接失败，是否重新连接？",
                                    new HSelector.TransparentDialogListener.OnClick() {
                                        @Override
                                        public void onClick() {
                                            initDevice();
                                        }
                                    },
                                    new HSelector.TransparentDialogListener.OnClick() {
                                        @Override
                                        public void onClick() {
                                            backHelper.backward();
                                        }
                                    });
                        }
                    });
                }
            }
        }, 6000);
    }

}
