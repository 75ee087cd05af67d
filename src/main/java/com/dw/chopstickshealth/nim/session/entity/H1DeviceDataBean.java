// Replacement for the app's missing H1 monitor readings bean, written from DeviceDataActivity and NimMessageItemH1DeviceAdapter.
package com.dw.chopstickshealth.nim.session.entity;

import java.io.Serializable;
import java.util.List;

public class H1DeviceDataBean implements Serializable {

    private List<H1Item> h1data;

    public List<H1Item> getH1data() {
        return h1data;
    }

    public void setH1data(List<H1Item> h1data) {
        this.h1data = h1data;
    }

    /**
     * One reading: type 3 systolic, 4 diastolic, 5 temperature, 8 SpO2, 10 heart rate (see the adapter for all).
     */
    public static class H1Item implements Serializable {

        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
