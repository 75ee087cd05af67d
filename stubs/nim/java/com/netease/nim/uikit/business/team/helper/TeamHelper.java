// Stand-in for the NetEase IM UIKit team helper: the contact selector option for creating a group.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public class TeamHelper {

    /**
     * memberAccounts (may be null) are already in the group and count against its capacity.
     */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "邀请成员";
        option.maxSelectNum = teamCapacity - (memberAccounts == null ? 0 : memberAccounts.size());
        return option;
    }
}
