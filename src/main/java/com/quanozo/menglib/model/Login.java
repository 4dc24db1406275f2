/*
 * Write-only login payload with user name, password, verification code and token set through
 * setters; it has no getters.
 */
package com.quanozo.menglib.model;

public class Login {
    private String userName;//用户名
    private String password;//密码
    private String authCode;//验证码
    private String token;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
