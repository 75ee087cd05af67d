// Replacement for the app's missing IM login preferences, written from its callers: the saved IM account and token.
package com.dw.chopstickshealth.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dw.chopstickshealth.nim.DemoCache;

/**
 * Static access to a single preferences file named "Demo" that all accounts share, unlike
 * UserPreferences, which keeps one file per IM account.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    /**
     * apply() writes to disk asynchronously, but SharedPreferences updates its in-memory copy at
     * once, so a read right after in the same process sees the new value.
     */
    public static void saveUserAccount(String account) {
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    /**
     * Both getters return null when nothing has been saved yet.
     */
    public static String getUserAccount() {
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return getSharedPreferences().getString(KEY_USER_TOKEN, null);
    }

    /**
     * DemoCache.setContext must have run first; with no context stored, this call fails with a
     * NullPointerException.
     */
    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
