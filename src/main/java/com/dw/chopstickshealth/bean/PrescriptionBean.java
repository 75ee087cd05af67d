// Stand-in for the app's missing PrescriptionBean: the prescription list answered by ResidentApp/SelcetMyPrescription.
package com.dw.chopstickshealth.bean;

import java.util.List;

public class PrescriptionBean {
    private List<ItemBean> prescription;//处方列表

    public List<ItemBean> getPrescription() {
        return prescription;
    }

    public void setPrescription(List<ItemBean> prescription) {
        this.prescription = prescription;
    }

    /**
     * No caller reads an item's fields yet.
     */
    public static class ItemBean {
    }
}
