// Stand-in for the com.mylhyl.acp library: asks the platform for runtime permissions and reports the answer.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static Acp instance;
    private final Context context;
    /** The request being answered by AcpActivity; one at a time. */
    private AcpListener pendingListener;
    private List<String> pendingPermissions;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) instance = new Acp(context);
        return instance;
    }

    /** Granted permissions answer onGranted at once; otherwise AcpActivity asks the user for the missing ones. */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        pendingListener = listener;
        pendingPermissions = missing;
        Intent intent = new Intent(context, AcpActivity.class)
                .putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void onRequestResult(String[] permissions, int[] grantResults) {
        AcpListener listener = pendingListener;
        pendingListener = null;
        if (listener == null) return;
        // An interrupted request comes back with no permissions: all of them count as denied.
        List<String> denied = permissions.length == 0 ? pendingPermissions : new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
