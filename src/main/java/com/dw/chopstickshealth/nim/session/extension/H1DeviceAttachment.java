// Replacement for the app's missing H1 readings chat attachment, written from DeviceDataActivity: carries {"H1Device": readings}.
package com.dw.chopstickshealth.nim.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class H1DeviceAttachment implements MsgAttachment {

    private final JSONObject data;

    public H1DeviceAttachment(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toJson(boolean send) {
        return data.toJSONString();
    }
}
