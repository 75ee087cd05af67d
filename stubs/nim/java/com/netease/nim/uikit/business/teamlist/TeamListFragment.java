// Stand-in for the NetEase IM UIKit group chats list: the groups made on the in-memory team service, or that there are none.
package com.netease.nim.uikit.business.teamlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.List;

public class TeamListFragment extends Fragment {

    private LinearLayout teamList;

    public static TeamListFragment newInstance() {
        return new TeamListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        teamList = new LinearLayout(getContext());
        teamList.setOrientation(LinearLayout.VERTICAL);
        return teamList;
    }

    @Override
    public void onResume() {
        super.onResume();
        teamList.removeAllViews();
        TeamService teams = NIMClient.getService(TeamService.class);
        List<String> names = teams.getTeamNames();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        if (names.isEmpty()) {
            TextView tvEmpty = new TextView(getContext());
            tvEmpty.setText("暂无群聊");
            tvEmpty.setGravity(Gravity.CENTER);
            teamList.addView(tvEmpty);
        }
        for (String name : names) {
            TextView tvTeam = new TextView(getContext());
            tvTeam.setText(name + "（" + teams.getMembers(name).size() + "人）");
            tvTeam.setPadding(padding, padding, padding, padding);
            teamList.addView(tvTeam);
        }
    }
}
