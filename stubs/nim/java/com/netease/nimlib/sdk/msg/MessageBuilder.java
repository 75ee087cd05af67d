// Stand-in for the NetEase IM message builder: text and custom messages from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, sessionType, text, null, fromAccount());
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new IMMessage(sessionId, sessionType, "", attachment, fromAccount());
    }

    private static String fromAccount() {
        LoginInfo info = NIMClient.getService(AuthService.class).getLoginInfo();
        return info == null ? null : info.getAccount();
    }
}
