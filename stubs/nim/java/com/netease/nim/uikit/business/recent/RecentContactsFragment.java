// Stand-in for the NetEase IM UIKit recent sessions list: each session with messages, its account and last message; a click opens it.
package com.netease.nim.uikit.business.recent;

import android.graphics.Typeface;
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
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentContactsFragment extends Fragment {

    private LinearLayout contactList;

    public static RecentContactsFragment newInstance() {
        return new RecentContactsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        contactList = new LinearLayout(getContext());
        contactList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contactList);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sessions are re-read only on resume here. The UIKit fragment also watches for session
        // changes and shows avatars, unread counts and times.
        showContacts();
    }

    private void showContacts() {
        contactList.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (final RecentContact contact : NIMClient.getService(MsgService.class).queryRecentContacts()) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            TextView tvAccount = new TextView(getContext());
            tvAccount.setText(contact.getContactId());
            tvAccount.setTypeface(Typeface.DEFAULT_BOLD);
            item.addView(tvAccount);
            TextView tvContent = new TextView(getContext());
            tvContent.setText(contact.getContent());
            item.addView(tvContent);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimUIKit.startP2PSession(getContext(), contact.getContactId());
                }
            });
            contactList.addView(item);
        }
    }
}
