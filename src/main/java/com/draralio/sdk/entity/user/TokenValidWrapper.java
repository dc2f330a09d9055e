package com.draralio.sdk.entity.user;

/**
 * Answer of the token check: data tells whether the stored token still holds.
 */
public class TokenValidWrapper {

    private boolean data;

    public boolean isValid() {
        return data;
    }
}
