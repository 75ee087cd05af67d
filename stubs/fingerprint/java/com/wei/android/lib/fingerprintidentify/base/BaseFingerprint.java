// Stand-in for the FingerprintIdentify library's BaseFingerprint: the listeners of a fingerprint reader.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface ExceptionListener {

        void onCatchException(Throwable exception);
    }

    public interface IdentifyListener {

        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
