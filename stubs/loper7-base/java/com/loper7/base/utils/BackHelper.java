// Stand-in for the com.loper7.base library's BackHelper: starts screens from an activity or a fragment (results go back to the caller) and closes them.
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class BackHelper {

    private final Activity activity;
    private final Fragment fragment;

    public BackHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BackHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity host() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public void forward(Class<?> cls) {
        forward(new Intent(host(), cls));
    }

    public void forward(Class<?> cls, int requestCode) {
        forward(new Intent(host(), cls), requestCode);
    }

    public void forward(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public void forward(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void forwardAndFinish(Class<?> cls) {
        forwardAndFinish(new Intent(host(), cls));
    }

    public void forwardAndFinish(Intent intent) {
        forward(intent);
        host().finish();
    }

    /**
     * Closes the current screen.
     */
    public void backward() {
        host().finish();
    }

    /**
     * Goes back to cls (the screens above it in the task are closed) and closes the current one.
     */
    public void backwardAndFinish(Class<?> cls) {
        Intent intent = new Intent(host(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host().startActivity(intent);
        host().finish();
    }
}
