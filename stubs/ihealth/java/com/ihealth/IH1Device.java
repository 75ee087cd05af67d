// Stand-in for the iHealth H1 SDK's IH1Device: the monitor's last readings by value index, and whether it is connected.
package com.ihealth;

import android.util.SparseIntArray;

public class IH1Device {

    private final SparseIntArray values = new SparseIntArray();
    private IH1Handler handler;
    private IH1Connector connector;
    private boolean ok;

    public void setHandler(IH1Handler handler) {
        this.handler = handler;
    }

    public void setConnector(IH1Connector connector) {
        this.connector = connector;
        connector.attach(this);
    }

    /**
     * True once the connected monitor has sent something, until free().
     */
    public synchronized boolean isDeviceOk() {
        return ok;
    }

    /**
     * The last value at index (e.g. 1 temperature ×10, 2 systolic, 3 diastolic, 6 heart rate, 15 SpO2), 0 when none.
     */
    public synchronized int getIntValue(int index) {
        return values.get(index);
    }

    /**
     * No cuff here: the readings come only from the connector (IH1Connector.deliver).
     */
    public void startNIBPMeasure() {
    }

    public void stopNIBPMeasure() {
    }

    public synchronized void free() {
        ok = false;
        if (connector != null) {
            connector.attach(null);
            connector = null;
        }
    }

    /**
     * Called by the connector: stores the readings, then posts the event to the handler.
     */
    void receive(final int dataType, int[] indexValuePairs) {
        synchronized (this) {
            for (int i = 0; i + 1 < indexValuePairs.length; i += 2) {
                values.put(indexValuePairs[i], indexValuePairs[i + 1]);
            }
            ok = true;
        }
        final IH1Handler h = handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    h.onEvent(dataType, IH1Device.this);
                }
            });
        }
    }
}
