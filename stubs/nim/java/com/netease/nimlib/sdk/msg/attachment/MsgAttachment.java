// Stand-in for the NetEase IM custom message attachment: the app's attachments say what they carry as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    /**
     * The attachment as JSON; send is true when it is packed for sending.
     */
    String toJson(boolean send);
}
