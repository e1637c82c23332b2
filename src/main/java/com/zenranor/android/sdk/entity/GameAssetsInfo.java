/*
 * Groups payment options for an order: a list of ChannelInfo entries, a list of VoucherInfo, a
 * gold value, an activity flag and an OrderAmount price breakdown. Money fields are stored as
 * longs and exposed as doubles by passing the stored value together with 100 to
 * DecimalMath.divideLongs, while getTotalPriceLong keeps the raw units. Lists are stored and
 * returned by reference.
 */
package com.zenranor.android.sdk.entity;

import com.pelsatra.sdk.entity.VoucherInfo;

import java.util.ArrayList;

import app.core.common.util.StringUtil;
import support.core.common.util.StringResolver;
import app.client.common.core.util.DecimalMath;

public class GameAssetsInfo {
    /**
     * The field and its type share the name ChannelInfo, so the accessors spell out the fully
     * qualified class name to refer to the type rather than to this field.
     */
    private ArrayList<ChannelInfo> ChannelInfo;
    private String GoldName;
    private long GoldValue;
    private String IsActivity;
    private OrderAmount OrderAmount;
    private ArrayList<VoucherInfo> VoucherInfo;

    public ArrayList<com.zenranor.android.sdk.entity.ChannelInfo> getChannelInfo() {
        return ChannelInfo;
    }

    public String getGoldName() {
        return GoldName;
    }

    /**
     * Converts the value through DecimalMath.divideLongs with 100 as the second operand and
     * narrows the result to double. No getter returns the raw gold units.
     */
    public double getGoldValue() {
        return DecimalMath.divideLongs(new long[]{GoldValue, 100L}).doubleValue();
    }

    public String getIsActivity() {
        return IsActivity;
    }

    public OrderAmount getOrderAmount() {
        return OrderAmount;
    }

    public ArrayList<VoucherInfo> getVoucherInfo() {
        return VoucherInfo;
    }

    public void setChannelInfo(ArrayList<com.zenranor.android.sdk.entity.ChannelInfo> channelInfo) {
        ChannelInfo = channelInfo;
    }

    public void setGoldName(String goldName) {
        GoldName = goldName;
    }

    public void setGoldValue(long goldValue) {
        GoldValue = goldValue;
    }

    public void setIsActivity(String isActivity) {
        IsActivity = isActivity;
    }

    public void setOrderAmount(OrderAmount orderAmount) {
        OrderAmount = orderAmount;
    }

    public void setVoucherInfo(ArrayList<VoucherInfo> voucherInfo) {
        VoucherInfo = voucherInfo;
    }

    /**
     * An inner, non-static class, so every instance is tied to an enclosing GameAssetsInfo.
     */
    public class OrderAmount {

        //优惠类型
        public static final int DISCOUNT_TYPE_NONE = 0;//没有优惠

        private String DiscountDesc;
        private int DiscountType;
        private String DiscountValue;
        private long OriginalPrice;
        private long TotalPrice;

        public String getDiscountDesc() {
            return DiscountDesc;
        }

        public int getDiscountType() {
            return DiscountType;
        }

        public String getDiscountValue() {
            // Falls back to a resolved default whenever StringUtil.isValid rejects the stored
            // value, so callers never receive a value that failed that check.
            if (StringUtil.isValid(DiscountValue)) {
                return DiscountValue;
            } else
                return StringResolver.resolve("");
        }

        public double getOriginalPrice() {
            return DecimalMath.divideLongs(new long[]{OriginalPrice, 100L}).doubleValue();
        }

        public double getTotalPrice() {
            return DecimalMath.divideLongs(new long[]{TotalPrice, 100L}).doubleValue();
        }

        /**
         * Returns the raw stored units, the same value that getTotalPrice passes to the divider.
         * Use this where integer arithmetic is needed.
         */
        public long getTotalPriceLong() {
            return TotalPrice;
        }

        public void setDiscountDesc(String discountDesc) {
            DiscountDesc = discountDesc;
        }

        public void setDiscountType(int discountType) {
            DiscountType = discountType;
        }

        public void setDiscountValue(String discountValue) {
            DiscountValue = discountValue;
        }

        public void setOriginalPrice(long originalPrice) {
            OriginalPrice = originalPrice;
        }

        public void setTotalPrice(long totalPrice) {
            TotalPrice = totalPrice;
        }
    }
}
