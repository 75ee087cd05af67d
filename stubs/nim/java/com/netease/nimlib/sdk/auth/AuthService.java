// Stand-in for the NetEase IM login service: keeps the login state in memory (there is no IM server to ask).
package com.netease.nimlib.sdk.auth;

public class AuthService {

    private LoginInfo loginInfo;

    public void login(LoginInfo info) {
        loginInfo = info;
    }

    public void logout() {
        loginInfo = null;
    }

    /**
     * The credentials of the logged-in account, null when logged out.
     */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
}
