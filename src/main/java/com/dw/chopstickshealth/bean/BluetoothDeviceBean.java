// Stand-in for the app's missing BluetoothDeviceBean: the bound devices answered by ResidentApp/MyDevice.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Holds the user's bound devices; getDevice returns null on a new instance until the list is set.
 */
public class BluetoothDeviceBean {
    private List<DeviceBean> device;//我的设备

    public List<DeviceBean> getDevice() {
        return device;
    }

    public void setDevice(List<DeviceBean> device) {
        this.device = device;
    }

    public static class DeviceBean {
        private String device_name;//设备名称
        /**
         * The MAC is kept exactly as the text the server sends; this code does not check its
         * format.
         */
        private String device_mac;//蓝牙mac地址
        /**
         * Kept as text so leading zeros survive: "0000" would become 0 if stored as an int.
         */
        private String device_pass;//蓝牙配对密码

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getDevice_mac() {
            return device_mac;
        }

        public void setDevice_mac(String device_mac) {
            this.device_mac = device_mac;
        }

        public String getDevice_pass() {
            return device_pass;
        }

        public void setDevice_pass(String device_pass) {
            this.device_pass = device_pass;
        }
    }
}
