// Stand-in for the NetEase IM session types (only one-to-one chats are used).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
