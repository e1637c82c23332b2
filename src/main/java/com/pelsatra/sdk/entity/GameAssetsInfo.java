/*
 * Groups what a purchase needs in one object: the price breakdown, the payment channels, the
 * vouchers and a gold value, all set through setters with no checks. Unlike ChannelInfo and
 * GameOrderInfo, it is not Parcelable.
 */
package com.pelsatra.sdk.entity;

import java.util.ArrayList;

/**
 * 游戏资产信息类
 */
public class GameAssetsInfo {

    /**
     * The object and list fields stay null until set, so callers get null rather than an empty
     * list when nothing was supplied.
     */
    private OrderAmount OrderAmount;
    private ArrayList<ChannelInfo> ChannelInfo;
    private ArrayList<VoucherInfo> VoucherInfo;

    private long GoldValue;

    public OrderAmount getOrderAmount() {
        return OrderAmount;
    }

    public ArrayList<ChannelInfo> getChannelInfo() {
        return ChannelInfo;
    }

    public ArrayList<VoucherInfo> getVoucherInfo() {
        return VoucherInfo;
    }

    public long getGoldValue() {
        return GoldValue;
    }

    public void setOrderAmount(OrderAmount orderAmount) {
        OrderAmount = orderAmount;
    }

    public void setChannelInfo(ArrayList<ChannelInfo> channelInfo) {
        ChannelInfo = channelInfo;
    }

    public void setVoucherInfo(ArrayList<VoucherInfo> voucherInfo) {
        VoucherInfo = voucherInfo;
    }

    public void setGoldValue(long goldValue) {
        GoldValue = goldValue;
    }

    /**
     * Declared as an inner (non-static) class, so creating one needs an enclosing GameAssetsInfo
     * instance, for example assets.new OrderAmount().
     */
    public class OrderAmount {

        public static final int DiscountType_None = 0;

        private long TotalPrice;
        private long OriginalPrice;
        private int DiscountType;
        private String DiscountDesc;

        public long getTotalPrice() {
            return TotalPrice;
        }

        public long getOriginalPrice() {
            return OriginalPrice;
        }

        public int getDiscountType() {
            return DiscountType;
        }

        public String getDiscountDesc() {
            return DiscountDesc;
        }

        /**
         * True for every discount type except DiscountType_None, so any nonzero type counts as a
         * discount; TotalPrice and OriginalPrice are not compared here.
         */
        public boolean haveDisccount(){
            return DiscountType != DiscountType_None;
        }

        public void setTotalPrice(long totalPrice) {
            TotalPrice = totalPrice;
        }

        public void setOriginalPrice(long originalPrice) {
            OriginalPrice = originalPrice;
        }

        public void setDiscountType(int discountType) {
            DiscountType = discountType;
        }

        public void setDiscountDesc(String discountDesc) {
            DiscountDesc = discountDesc;
        }
    }


}
