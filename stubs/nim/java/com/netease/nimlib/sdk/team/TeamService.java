// Stand-in for the NetEase IM team service: the group chats made here, kept in memory (name and member accounts).
package com.netease.nimlib.sdk.team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamService {

    private final Map<String, List<String>> teams = new LinkedHashMap<>();

    /** Makes a group of the given members and answers its name. */
    public String createTeam(String name, List<String> members) {
        teams.put(name, new ArrayList<>(members));
        return name;
    }

    public List<String> getTeamNames() {
        return new ArrayList<>(teams.keySet());
    }

    public List<String> getMembers(String name) {
        List<String> members = teams.get(name);
        return members == null ? Collections.<String>emptyList() : new ArrayList<>(members);
    }
}
