/*
 * Holds the user fields of the login answer, which Gson reads through these exact names. The names
 * mix camelCase (userId) and snake_case (user_hash). Only userId and phone can be set after
 * parsing.
 */
package com.draralio.sdk.entity.user;

/**
 * The signed-in user; the login answer fills it and YLUser keeps it as JSON in preferences.
 */
public class UserEntity {

    private String userId;
    private String phone;
    private String nickname;
    private String avatar;
    private String yltoken;
    private String user_hash;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getYltoken() {
        return yltoken;
    }

    public String getUser_hash() {
        return user_hash;
    }

    @Override
    public String toString() {
        // The text leaves out yltoken but includes phone and user_hash.
        return "UserEntity{userId='" + userId + "', nickname='" + nickname + "', avatar='" + avatar
                + "', phone='" + phone + "', user_hash='" + user_hash + "'}";
    }
}
