// Stand-in for the app's missing ChatBean: the IM account answered by PublicAPI/GetUserHxInfo.
package com.dw.chopstickshealth.bean;

public class ChatBean {
    private String im_account;//云信账号

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }
}
