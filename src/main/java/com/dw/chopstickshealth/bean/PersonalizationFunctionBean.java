/*
 * Carries three independent appointment-permission flags, each read through an is-getter and
 * written through a setter; a new instance has all three false until a caller sets them.
 */
package com.dw.chopstickshealth.bean;

import java.io.Serializable;

public class PersonalizationFunctionBean implements Serializable {
    /**
     * The explicit false matches Java's default for boolean; nothing derives canAppointment from
     * the other two flags.
     */
    private boolean canAppointment=false;        //是否可以预约
    private boolean canAppointmentReservation=false;  //是否可以预约检查
    private boolean canAppointmentVisit=false;        //是否可以预约就诊

    public boolean isCanAppointment() {
        return canAppointment;
    }

    public void setCanAppointment(boolean canAppointment) {
        this.canAppointment = canAppointment;
    }

    public boolean isCanAppointmentReservation() {
        return canAppointmentReservation;
    }

    public void setCanAppointmentReservation(boolean canAppointmentReservation) {
        this.canAppointmentReservation = canAppointmentReservation;
    }

    public boolean isCanAppointmentVisit() {
        return canAppointmentVisit;
    }

    public void setCanAppointmentVisit(boolean canAppointmentVisit) {
        this.canAppointmentVisit = canAppointmentVisit;
    }

}
