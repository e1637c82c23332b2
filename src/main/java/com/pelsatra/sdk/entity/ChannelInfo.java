/*
 * Holds one payment channel's settings, filled through setters or rebuilt from a Parcel so it can
 * pass between Android components. writeToParcel and the Parcel constructor must stay in step:
 * both go through the nine fields in the same order, mixing ints and strings, and CREATOR hands
 * the Parcel to that constructor. The quota is kept as text and is read as a number only through
 * getQuotaLong.
 */
package com.pelsatra.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 渠道信息
 */
public class ChannelInfo implements Parcelable {

    private int PayChannelID;
    private String PayChannelName;
    private int PayChannelType;
    private int ProviderID;
    private String ProviderCode;
    private String WeChatAppID;
    private String WxUserName;
    private String Quota;
    private String QuotaDescribe;

    public static Parcelable.Creator<ChannelInfo> getCREATOR() {
        return CREATOR;
    }

    public int getPayChannelID() {
        return PayChannelID;
    }

    public String getPayChannelName() {
        return PayChannelName;
    }

    public int getPayChannelType() {
        return PayChannelType;
    }

    public String getProviderCode() {
        // Lower-cases the code on every read, so callers comparing codes see one case whatever the
        // setter received; the stored value keeps its original case.
        return ProviderCode.toLowerCase();
    }

    public int getProviderID() {
        return ProviderID;
    }

    public String getQuota() {
        return Quota;
    }

    public String getQuotaDescribe() {
        return QuotaDescribe;
    }

    /**
     * Parses the quota text as a whole number and falls back to 0. For example, "1500" gives 1500,
     * while null, "", "12.5" or a number beyond the long range all give 0, so a result of 0 cannot
     * be told apart from a missing quota.
     */
    public long getQuotaLong(){
        if(!TextUtils.isEmpty(Quota)){
            try{
                return Long.parseLong(Quota);
            }catch (Exception e){
                return 0;
            }
        }
        return 0;

    }

    public String getWeChatAppID() {
        return WeChatAppID;
    }

    public String getWxUserName() {
        return WxUserName;
    }

    public void setPayChannelID(int payChannelID) {
        PayChannelID = payChannelID;
    }

    public void setPayChannelName(String payChannelName) {
        PayChannelName = payChannelName;
    }

    public void setPayChannelType(int payChannelType) {
        PayChannelType = payChannelType;
    }

    public void setProviderCode(String providerCode) {
        ProviderCode = providerCode;
    }

    public void setProviderID(int providerID) {
        ProviderID = providerID;
    }

    public void setQuota(String quota) {
        Quota = quota;
    }

    public void setQuotaDescribe(String quotaDescribe) {
        QuotaDescribe = quotaDescribe;
    }

    public void setWeChatAppID(String weChatAppID) {
        WeChatAppID = weChatAppID;
    }

    public void setWxUserName(String wxUserName) {
        WxUserName = wxUserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PayChannelID);
        dest.writeString(this.PayChannelName);
        dest.writeInt(this.PayChannelType);
        dest.writeInt(this.ProviderID);
        dest.writeString(this.ProviderCode);
        // Null or empty values for this field and the three after it are written as "", so after a
        // Parcel round trip they come back as "" rather than null; PayChannelName and ProviderCode
        // are written as they are.
        if(TextUtils.isEmpty(this.WeChatAppID)){
            dest.writeString("");
        }else{
            dest.writeString(this.WeChatAppID);
        }
        if(TextUtils.isEmpty(this.WxUserName)){
            dest.writeString("");
        }else{
            dest.writeString(this.WxUserName);
        }
        if(TextUtils.isEmpty(this.Quota)){
            dest.writeString("");
        }else{
            dest.writeString(this.Quota);
        }
        if(TextUtils.isEmpty(this.QuotaDescribe)){
            dest.writeString("");
        }else {
            dest.writeString(this.QuotaDescribe);
        }

    }

    public ChannelInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field on one side only shifts every later read into the wrong slot.
     */
    protected ChannelInfo(Parcel in) {
        this.PayChannelID = in.readInt();
        this.PayChannelName = in.readString();
        this.PayChannelType = in.readInt();
        this.ProviderID = in.readInt();
        this.ProviderCode = in.readString();
        this.WeChatAppID = in.readString();
        this.WxUserName = in.readString();
        this.Quota = in.readString();
        this.QuotaDescribe = in.readString();
    }

    public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>() {
        @Override
        public ChannelInfo createFromParcel(Parcel source) {
            return new ChannelInfo(source);
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
}
