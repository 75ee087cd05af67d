// Stand-in for the NetEase IM UIKit friends list: the friend accounts; a click opens the session with one.
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class ContactsFragment extends Fragment {

    private LinearLayout friendList;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        friendList = new LinearLayout(getContext());
        friendList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(friendList);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt only here, on each resume. The UIKit fragment also updates itself
        // when the friend list changes.
        showFriends();
    }

    private void showFriends() {
        friendList.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (final String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            TextView tvAccount = new TextView(getContext());
            tvAccount.setText(account);
            tvAccount.setPadding(padding, padding, padding, padding);
            tvAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimUIKit.startP2PSession(getContext(), account);
                }
            });
            friendList.addView(tvAccount);
        }
    }
}
