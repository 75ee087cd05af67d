// Stand-in for the NetEase IM UIKit entry point: the current account and the screens it starts.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

public class NimUIKit {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static void logout() {
        account = null;
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account);
    }

    /**
     * Opens the contact selector for a result; the context must be an Activity, which gets the result.
     */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(ContactSelectActivity.EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
