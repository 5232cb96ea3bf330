/*
 * A plain mutable holder that a login handler fills step by step with token and profile fields and
 * then hands to its listener. Its toString builds a single log line that masks the tokens and
 * shows only some of the fields.
 */
package com.belderix.iyduser.login;

public class LoginResult {

    public String action;

    public String appId;

    // 是否成功
    public boolean success;

    public String description;

    // 授权码
    public String authCode;

    // 登录令牌
    public String accessToken;

    // refresh_token
    public String refreshToken;

    // expires_in
    public String expiresIn;

    // 用户标识
    public String openId;

    // 用户昵称
    public String nickName;

    // 用户头像
    public String figureUrl;
    // 性别
    public String gender;

    public String province;

    public String city;

    public String country;

    public String location;

    public String isVip;

    public String vipLevel;

    public String createdAt;

    public String unionId;


    @Override
    public String toString() {
        // tokens are masked so they never end up in logs
        StringBuilder stringBuilder = new StringBuilder();
        // A null token prints as "accessToken=null", while any other value, even an empty string,
        // prints as "accessToken=***". Province, city, country, location, createdAt, unionId and
        // authCode are left out of this string, and openId is printed in full.
        stringBuilder.append("result=").append(success).append(" nickname=").append(nickName)
                .append(" figureurlQq1=").append(figureUrl).append(" gender=").append(gender)
                .append(" vip=").append(isVip).append(" level=").append(vipLevel).append(" appId=")
                .append(appId).append(" openId=").append(openId).append(" accessToken=")
                .append(accessToken == null ? null : "***").append(" refreshToken=")
                .append(refreshToken == null ? null : "***")
                .append(" expiresIn=").append(expiresIn).append(" description=")
                .append(description).append(" action=").append(action);
        return stringBuilder.toString();
    }
}
