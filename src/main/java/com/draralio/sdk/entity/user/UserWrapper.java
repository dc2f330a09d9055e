package com.draralio.sdk.entity.user;

/**
 * Answer of the login call.
 */
public class UserWrapper {

    private UserEntity data;

    public UserEntity getData() {
        return data;
    }
}
