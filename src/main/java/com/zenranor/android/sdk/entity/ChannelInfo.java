/*
 * Carries one channel entry (ids, names, provider data, quota and WeChat fields) and implements
 * Parcelable so it can be passed in Intents or Bundles. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order and with the same types, and CREATOR uses that
 * constructor to rebuild instances. getProviderCode and getQuotaLong normalize the raw strings
 * when they are read rather than when they are written.
 */
package com.zenranor.android.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ChannelInfo implements Parcelable {
    public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>() {
        @Override
        public ChannelInfo createFromParcel(Parcel in) {
            return new ChannelInfo(in);
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
    private String Additional;
    private String Quota;
    private String QuotaDescribe;
    private String WeChatAppID;
    private String WxUserName;
    private int ChannelID;
    private String ChannelName;
    private int ChannelType;
    private int ProviderID;
    private String ProviderCode;

    public ChannelInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: ChannelID, ChannelName, ChannelType, ProviderID,
     * ProviderCode, then the five string extras. Adding a field means inserting it at the same
     * position in both methods, or every later field will be misread.
     */
    protected ChannelInfo(Parcel in) {
        ChannelID = in.readInt();
        ChannelName = in.readString();
        ChannelType = in.readInt();
        ProviderID = in.readInt();
        ProviderCode = in.readString();
        Additional = in.readString();
        Quota = in.readString();
        QuotaDescribe = in.readString();
        WeChatAppID = in.readString();
        WxUserName = in.readString();
    }

    public static Creator<ChannelInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdditional() {
        return Additional;
    }

    public int getChannelID() {
        return ChannelID;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public int getChannelType() {
        return ChannelType;
    }

    /**
     * Lower-cases the code on every read and leaves the stored value untouched. A null code stays
     * null.
     */
    public String getProviderCode() {
        return ProviderCode == null ? null : ProviderCode.toLowerCase();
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
     * Parses Quota as a long and returns 0 when it is null, empty or not a whole number. For
     * example, "1500" gives 1500, while "12.5" or "abc" throw inside parseLong and fall back to 0.
     */
    public long getQuotaLong() {
        if (!TextUtils.isEmpty(Quota)) {
            try {
                return Long.parseLong(Quota);
            } catch (Exception ignored) {
            }
        }
        return 0L;
    }

    public String getWeChatAppID() {
        return WeChatAppID;
    }

    public String getWxUserName() {
        return WxUserName;
    }

    public void setAdditional(String additional) {
        Additional = additional;
    }

    public void setChannelID(int channelID) {
        ChannelID = channelID;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public void setChannelType(int channelType) {
        ChannelType = channelType;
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

    /**
     * Must mirror the Parcel constructor field for field. Strings may be null, which Parcel writes
     * and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ChannelID);
        dest.writeString(ChannelName);
        dest.writeInt(ChannelType);
        dest.writeInt(ProviderID);
        dest.writeString(ProviderCode);
        dest.writeString(Additional);
        dest.writeString(Quota);
        dest.writeString(QuotaDescribe);
        dest.writeString(WeChatAppID);
        dest.writeString(WxUserName);
    }
}
