// Stand-in for the JL channel SDK (sign-in and billing), which cannot be had: tells the game of a channel-side logout.
package com.jl.sdk.common;

public class UserApiListenerInfo {
    public void onLogout(Object object) {
    }
}
