/*
 * A pair of callbacks reporting whether a role report succeeded or failed with a message.
 */
package com.pelsatra.sdk.listener.manager;

/**
 * 角色上报信息回调
 */
public interface SquirrelReportListener {

    void onSuccess();

    void onFailure(String msg);
}
