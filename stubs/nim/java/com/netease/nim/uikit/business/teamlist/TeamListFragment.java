// Stand-in for the NetEase IM UIKit group chats list: no groups can be made here, so it says there are none.
package com.netease.nim.uikit.business.teamlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TeamListFragment extends Fragment {

    public static TeamListFragment newInstance() {
        return new TeamListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tvEmpty = new TextView(getContext());
        tvEmpty.setText("暂无群聊");
        tvEmpty.setGravity(Gravity.CENTER);
        return tvEmpty;
    }
}
