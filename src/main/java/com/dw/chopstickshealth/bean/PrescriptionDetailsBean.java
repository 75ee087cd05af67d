// Stand-in for the app's missing PrescriptionDetailsBean: answer of ResidentApp/SelcetMyPresDetails, whose fields no caller reads.
package com.dw.chopstickshealth.bean;

public class PrescriptionDetailsBean {
}
