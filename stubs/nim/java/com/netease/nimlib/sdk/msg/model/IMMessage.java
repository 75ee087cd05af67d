// Stand-in for the NetEase IM message: a text or a custom attachment sent to a session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class IMMessage {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final MsgAttachment attachment;
    private final String fromAccount;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment,
                     String fromAccount) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.attachment = attachment;
        this.fromAccount = fromAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    /**
     * The text of a text message, "" for a custom message.
     */
    public String getContent() {
        return content;
    }

    /**
     * The attachment of a custom message, null for a text message.
     */
    public MsgAttachment getAttachment() {
        return attachment;
    }

    /**
     * The IM account logged in when the message was built, null when none was.
     */
    public String getFromAccount() {
        return fromAccount;
    }
}
