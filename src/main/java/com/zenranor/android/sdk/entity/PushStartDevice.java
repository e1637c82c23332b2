/*
 * Groups startup settings: nested configuration, SDK info and SDK status objects, plus several
 * switch values kept as raw strings. Accessors store and return references without parsing, so
 * each flag string is interpreted by the caller, and each nested object is null until its setter
 * runs.
 */
package com.zenranor.android.sdk.entity;

public class PushStartDevice {

    /**
     * Read and written through getInfo and setInfo, whose names do not follow the field name the
     * way the other accessors do.
     */
    private ConfigInfo ConfigInfo;
    private String IsCloseRootRegister;
    /**
     * Like the other Is, Need and Show values, a String rather than a boolean, so no value is
     * rejected here.
     */
    private String IsEnableOkHttp;
    private String IsExpandGameBall;
    private String NeedLoginUserAgreement;
    private SDKInfo SDKInfo;
    private SDKStatus SDKStatus;
    /**
     * Also a String; nothing checks its content.
     */
    private String ShowSdkBall;

    public com.zenranor.android.sdk.entity.ConfigInfo getInfo() {
        return ConfigInfo;
    }

    public String getIsCloseRootRegister() {
        return IsCloseRootRegister;
    }

    public String getIsEnableOkHttp() {
        return IsEnableOkHttp;
    }

    public String getIsExpandGameBall() {
        return IsExpandGameBall;
    }

    public String getNeedLoginUserAgreement() {
        return NeedLoginUserAgreement;
    }

    public com.zenranor.android.sdk.entity.SDKInfo getSDKInfo() {
        return SDKInfo;
    }

    public com.zenranor.android.sdk.entity.SDKStatus getSDKStatus() {
        return SDKStatus;
    }

    public String getShowSdkBall() {
        return ShowSdkBall;
    }

    public void setInfo(com.zenranor.android.sdk.entity.ConfigInfo info) {
        ConfigInfo = info;
    }

    public void setIsCloseRootRegister(String isCloseRootRegister) {
        IsCloseRootRegister = isCloseRootRegister;
    }

    public void setIsEnableOkHttp(String isEnableOkHttp) {
        IsEnableOkHttp = isEnableOkHttp;
    }

    public void setIsExpandGameBall(String isExpandGameBall) {
        IsExpandGameBall = isExpandGameBall;
    }

    public void setNeedLoginUserAgreement(String needLoginUserAgreement) {
        NeedLoginUserAgreement = needLoginUserAgreement;
    }

    public void setSDKInfo(com.zenranor.android.sdk.entity.SDKInfo SDKInfo) {
        this.SDKInfo = SDKInfo;
    }

    public void setSDKStatus(com.zenranor.android.sdk.entity.SDKStatus SDKStatus) {
        this.SDKStatus = SDKStatus;
    }

    public void setShowSdkBall(String showSdkBall) {
        ShowSdkBall = showSdkBall;
    }
}
