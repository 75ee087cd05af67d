// Stand-in for the com.mylhyl.acp library: the see-through activity that asks the user for the permissions and hands back the answer.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;

public class AcpActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "acp_permissions";
    private static final int REQUEST_CODE = 0x0acb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            Acp.getInstance(this).onRequestResult(permissions, grantResults);
            finish();
        }
    }
}
