// Stand-in for the JL channel SDK (sign-in and billing), which cannot be had: the answer of JLApi.exit's confirm dialog.
package com.jl.sdk.common;

public interface ExitListener {
    void ExitSuccess(String msg);

    void fail(String msg);
}
