// Stand-in for the JL channel SDK (sign-in and billing), which cannot be had: the listener the game hands to JLApi.initInterface.
package com.jl.sdk.common;

public interface InitListener {
    void Success(String msg);

    void fail(String msg);
}
