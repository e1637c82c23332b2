/*
 * Describes a game purchase order (title, order number, item, prices, area, role and callback
 * data) and implements Parcelable so it can be passed between components. Strings start as "" and
 * prices as 0, and prices are kept as longs. The double getters pass the stored value together
 * with 100 to DecimalMath.divideLongs, while the Long getters return the stored value unchanged.
 * writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.zenranor.android.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.common.core.util.DecimalMath;

public class GameOrderInfo implements Parcelable {
    public static final Creator<GameOrderInfo> CREATOR = new Creator<GameOrderInfo>() {
        @Override
        public GameOrderInfo createFromParcel(Parcel in) {
            return new GameOrderInfo(in);
        }

        @Override
        public GameOrderInfo[] newArray(int size) {
            return new GameOrderInfo[size];
        }
    };
    /**
     * Empty-string defaults mean that an order built with the no-arg constructor is parcelled
     * without nulls unless a setter stores one.
     */
    private String OrderTitle = "";
    private String GameOrderNo = "";
    private String ItemCode = "";
    private String ItemName = "";
    private long UnitPrice = 0;
    private long TotalPrice = 0;
    private String AreaCode = "";
    private String AreaName = "";
    private String RoleCode = "";
    private String RoleName = "";
    private String CallBackData = "";

    public GameOrderInfo() {
    }

    /**
     * Reads in writeToParcel order: four strings, UnitPrice and TotalPrice as longs, then five
     * strings. A mismatch shifts every field that follows.
     */
    protected GameOrderInfo(Parcel in) {
        OrderTitle = in.readString();
        GameOrderNo = in.readString();
        ItemCode = in.readString();
        ItemName = in.readString();
        UnitPrice = in.readLong();
        TotalPrice = in.readLong();
        AreaCode = in.readString();
        AreaName = in.readString();
        RoleCode = in.readString();
        RoleName = in.readString();
        CallBackData = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getCallBackData() {
        return CallBackData;
    }

    public String getGameOrderNo() {
        return GameOrderNo;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getOrderTitle() {
        return OrderTitle;
    }

    public String getRoleCode() {
        return RoleCode;
    }

    public String getRoleName() {
        return RoleName;
    }

    /**
     * Returns the converted value for display or for APIs that take doubles. The Long getters
     * return the stored units unchanged.
     */
    public double getTotalPrice() {
        return DecimalMath.divideLongs(new long[]{TotalPrice, 100L}).doubleValue();
    }

    public long getTotalPriceLong() {
        return TotalPrice;
    }

    /**
     * Returns the same field as getTotalPriceLong, so the two are interchangeable.
     */
    public long getTotalPriceWithLong() {
        return TotalPrice;
    }

    public double getUnitPrice() {
        return DecimalMath.divideLongs(new long[]{UnitPrice, 100L}).doubleValue();
    }

    public long getUnitPriceLong() {
        return UnitPrice;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setCallBackData(String callBackData) {
        CallBackData = callBackData;
    }

    public void setGameOrderNo(String gameOrderNo) {
        GameOrderNo = gameOrderNo;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setOrderTitle(String orderTitle) {
        OrderTitle = orderTitle;
    }

    public void setRoleCode(String roleCode) {
        RoleCode = roleCode;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    /**
     * Takes raw long units, the same form the Long getters return, not the converted double.
     */
    public void setTotalPrice(long totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setUnitPrice(long unitPrice) {
        UnitPrice = unitPrice;
    }

    /**
     * Must stay in step with the Parcel constructor field for field. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderTitle);
        dest.writeString(GameOrderNo);
        dest.writeString(ItemCode);
        dest.writeString(ItemName);
        dest.writeLong(UnitPrice);
        dest.writeLong(TotalPrice);
        dest.writeString(AreaCode);
        dest.writeString(AreaName);
        dest.writeString(RoleCode);
        dest.writeString(RoleName);
        dest.writeString(CallBackData);
    }
}
