// Stand-in for the iHealth H1 SDK's IH1Handler: receives the monitor's events on its looper (dataType: 1 blood pressure, 2 temperature, 3 heart rate, 9 and 11 pulse oximetry ...).
package com.ihealth;

import android.os.Handler;

public abstract class IH1Handler extends Handler {

    public abstract void onEvent(int dataType, IH1Device device);
}
