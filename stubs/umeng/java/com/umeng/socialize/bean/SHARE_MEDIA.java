// Stand-in for the Umeng share SDK's SHARE_MEDIA: the platforms the code offers, with the name shown on the share board.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ", "QQ"),
    QZONE("QQ空间", "QQ"),
    WEIXIN("微信", "微信"),
    WEIXIN_CIRCLE("微信朋友圈", "微信");

    private final String showWord;
    private final String appName;

    SHARE_MEDIA(String showWord, String appName) {
        this.showWord = showWord;
        this.appName = appName;
    }

    public String getName() {
        return name().toLowerCase();
    }

    /**
     * The platform's name on the share board.
     */
    public String getShowWord() {
        return showWord;
    }

    /**
     * The app that shares to the platform.
     */
    public String getAppName() {
        return appName;
    }
}
