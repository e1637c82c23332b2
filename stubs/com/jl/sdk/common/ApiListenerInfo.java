// Stand-in for the JL channel SDK (sign-in and billing), which cannot be had: the result of login and payment.
package com.jl.sdk.common;

public class ApiListenerInfo {
    public void onSuccess(Object object) {
    }
}
