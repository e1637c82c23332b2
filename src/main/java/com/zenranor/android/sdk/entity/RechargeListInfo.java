/*
 * Holds a channel list, a GoldName string and a list of RechargeInfo options. Setters store the
 * given ArrayList references and getters return those same references, so changes made to a
 * returned list show up here.
 */
package com.zenranor.android.sdk.entity;

import java.util.ArrayList;

public class RechargeListInfo {

    private ArrayList<ChannelInfo> ChannelInfo;
    private String GoldName;
    /**
     * Null until setRechargeInfo is called.
     */
    private ArrayList<RechargeInfo> RechargeInfo;

    public ArrayList<com.zenranor.android.sdk.entity.ChannelInfo> getChannelInfo() {
        return ChannelInfo;
    }

    public String getGoldName() {
        return GoldName;
    }

    public ArrayList<com.zenranor.android.sdk.entity.RechargeInfo> getRechargeInfo() {
        return RechargeInfo;
    }

    public void setChannelInfo(ArrayList<com.zenranor.android.sdk.entity.ChannelInfo> channelInfo) {
        ChannelInfo = channelInfo;
    }

    public void setGoldName(String goldName) {
        GoldName = goldName;
    }

    public void setRechargeInfo(ArrayList<com.zenranor.android.sdk.entity.RechargeInfo> rechargeInfo) {
        RechargeInfo = rechargeInfo;
    }
}
