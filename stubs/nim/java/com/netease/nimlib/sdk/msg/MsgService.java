// Stand-in for the NetEase IM message service: sent messages are kept in memory per session (nothing is delivered).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    // Session id -> its messages, oldest first; the session with the latest message comes last.
    private final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();

    /**
     * Keeps the message in its session. A resend of a message already kept adds nothing.
     */
    public void sendMessage(IMMessage message, boolean resend) {
        List<IMMessage> messages = sessions.remove(message.getSessionId());
        if (messages == null) {
            messages = new ArrayList<>();
        }
        if (!messages.contains(message)) {
            messages.add(message);
        }
        sessions.put(message.getSessionId(), messages);
    }

    /**
     * The session's messages, oldest first.
     */
    public List<IMMessage> queryMessageList(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> messages = sessions.get(sessionId);
        return messages == null ? new ArrayList<IMMessage>() : new ArrayList<>(messages);
    }

    /**
     * The sessions that have messages, the one with the latest message first.
     */
    public List<RecentContact> queryRecentContacts() {
        List<RecentContact> contacts = new ArrayList<>();
        for (Map.Entry<String, List<IMMessage>> entry : sessions.entrySet()) {
            List<IMMessage> messages = entry.getValue();
            IMMessage last = messages.get(messages.size() - 1);
            String content = last.getAttachment() != null ? "[自定义消息]" : last.getContent();
            contacts.add(0, new RecentContact(entry.getKey(), content));
        }
        return contacts;
    }
}
