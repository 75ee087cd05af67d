// Stand-in for the iHealth H1 SDK's IH1Connector: the Bluetooth monitor is not present, so nothing connects by itself; a test or the start plays the monitor with find(address).deliver(...).
package com.ihealth;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.Map;

public class IH1Connector {

    private static final Map<String, IH1Connector> STARTED = new HashMap<>();

    private final BluetoothDevice device;
    private IH1Device h1Device;
    private boolean started;

    public IH1Connector(BluetoothDevice device) {
        this.device = device;
    }

    public synchronized void start() {
        started = true;
        synchronized (STARTED) {
            STARTED.put(device.getAddress(), this);
        }
    }

    public synchronized void shutdown() {
        started = false;
        synchronized (STARTED) {
            STARTED.remove(device.getAddress());
        }
    }

    synchronized void attach(IH1Device h1Device) {
        this.h1Device = h1Device;
    }

    /**
     * The started connector of the monitor at this Bluetooth address, or null.
     */
    public static IH1Connector find(String address) {
        synchronized (STARTED) {
            return STARTED.get(address);
        }
    }

    /**
     * Plays the monitor: it sends an event of dataType with these readings, given as index, value
     * pairs (e.g. deliver(1, 2, 120, 3, 80) for blood pressure 120/80). The device is connected from
     * then on; the handler gets the event on its looper. Returns false when the connector is not
     * started or no device is attached.
     */
    public boolean deliver(int dataType, int... indexValuePairs) {
        IH1Device target;
        synchronized (this) {
            if (!started || h1Device == null) {
                return false;
            }
            target = h1Device;
        }
        target.receive(dataType, indexValuePairs);
        return true;
    }
}
