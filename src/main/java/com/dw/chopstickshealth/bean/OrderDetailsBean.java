// Stand-in for the app's missing OrderDetailsBean: answer of ResidentApp/MyOrderDetails, whose fields no caller reads.
package com.dw.chopstickshealth.bean;

public class OrderDetailsBean {
}
