/*
 * One recharge option whose stored gold value and pay price are divided by 100 on read, with a hot
 * flag and an id passed through unchanged.
 */
package com.zenranor.android.sdk.entity;

import java.math.BigDecimal;

import app.client.common.core.util.DecimalMath;

/**
 * client充值信息
 */
public class RechargeInfo {
    private long GoldValue;

    public long getGoldValue() {
        // Divides by 100 and drops any fraction through longValue; for example, a stored 1200
        // reads back as 12.
        return DecimalMath.divideLongs(new long[]{GoldValue, 100L}).longValue();
    }

    public int getIsHot() {
        return IsHot;
    }

    public BigDecimal getPayPrice() {
        try{
            return DecimalMath.divideLongs(new long[]{PayPrice, 100L});
        }catch (Exception e){
            // Fallback for when divideLongs throws: plain double division, so 1999 becomes 19.99
            // before the conversion.
            return DecimalMath.toDecimal((double) PayPrice / 100);
        }
    }

    public int getRechargeID() {
        return RechargeID;
    }

    public void setGoldValue(int goldValue) {
        GoldValue = goldValue;
    }

    public void setIsHot(int isHot) {
        IsHot = isHot;
    }

    public void setPayPrice(long payPrice) {
        PayPrice = payPrice;
    }

    public void setRechargeID(int rechargeID) {
        RechargeID = rechargeID;
    }

    private int IsHot;
    private long PayPrice;
    private int RechargeID;
}
