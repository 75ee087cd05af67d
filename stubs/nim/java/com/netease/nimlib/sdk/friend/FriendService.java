// Stand-in for the NetEase IM friend service: the friend accounts kept in memory, in the order added.
package com.netease.nimlib.sdk.friend;

import java.util.ArrayList;
import java.util.List;

public class FriendService {

    private final List<String> friendAccounts = new ArrayList<>();

    public void addFriend(String account) {
        if (!friendAccounts.contains(account)) {
            friendAccounts.add(account);
        }
    }

    public List<String> getFriendAccounts() {
        return new ArrayList<>(friendAccounts);
    }
}
