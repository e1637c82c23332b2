/*
 * Pairs an activity tag with a list of gift items; the list is stored and returned by reference
 * and is null until setData is called.
 */
package com.zenranor.android.sdk.entity;

import java.util.List;

/**
 * @description 充值活动赠送的礼品信息
 */
public class PayCouponGift {
    /**
     * 活动类型标识
     */
    private String ActivityTag;

    private List<PayCouponGiftItem> Data;

    public String getActivityTag() {
        return ActivityTag;
    }

    public List<PayCouponGiftItem> getData() {
        return Data;
    }

    public void setActivityTag(String activityTag) {
        ActivityTag = activityTag;
    }

    public void setData(List<PayCouponGiftItem> data) {
        Data = data;
    }
}
