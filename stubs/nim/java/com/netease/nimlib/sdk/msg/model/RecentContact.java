// Stand-in for the NetEase IM recent contact: a session and the text of its last message.
package com.netease.nimlib.sdk.msg.model;

public class RecentContact {

    private final String contactId;
    private final String content;

    public RecentContact(String contactId, String content) {
        this.contactId = contactId;
        this.content = content;
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * The last message's text, "[自定义消息]" when it is a custom message.
     */
    public String getContent() {
        return content;
    }
}
