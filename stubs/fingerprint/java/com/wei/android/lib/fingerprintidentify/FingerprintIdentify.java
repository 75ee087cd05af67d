// Stand-in for the FingerprintIdentify library: there is no fingerprint reader here (hardware not enabled, nothing enrolled).
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    private BaseFingerprint.ExceptionListener exceptionListener;

    public FingerprintIdentify(Context context) {
    }

    public void setSupportAndroidL(boolean supportAndroidL) {
    }

    public void setExceptionListener(BaseFingerprint.ExceptionListener listener) {
        this.exceptionListener = listener;
    }

    /**
     * Reports to the exception listener that there is no reader.
     */
    public void init() {
        if (exceptionListener != null) {
            exceptionListener.onCatchException(new UnsupportedOperationException("设备不支持指纹"));
        }
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isRegisteredFingerprint() {
        return false;
    }

    public boolean isFingerprintEnable() {
        return false;
    }

    /**
     * Without a reader identification can't start: onFailed(false).
     */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        if (listener != null) {
            listener.onFailed(false);
        }
    }

    /**
     * No identification runs without a reader, so there is nothing to cancel.
     */
    public void cancelIdentify() {
    }
}
