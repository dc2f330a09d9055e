/*
 * Plain item pairing a signed-in flag with a time string.
 */
package com.pelrorex.redpacket.bean;

public class SignInItemBean {
    public boolean isSignIn;

    public String SignInTime;

    /**
     * SignInTime differs in case from the parameter, so it needs no this prefix.
     */
    public SignInItemBean(boolean isSignIn, String signInTime) {
        this.isSignIn = isSignIn;
        SignInTime = signInTime;
    }
}
