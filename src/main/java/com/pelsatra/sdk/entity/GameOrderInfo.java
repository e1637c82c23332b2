/*
 * Carries the details of an in-game purchase order (title, order number, item, prices, area and
 * role) so it can be handed between Android components through a Parcel. writeToParcel writes
 * eight strings and two longs in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Fields start as "" and 0, so an object whose
 * setters were never called still parcels without nulls.
 */
package com.pelsatra.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏订单信息
 */
public class GameOrderInfo implements Parcelable {

    /**
     * Because these start as "" rather than null, unset strings survive a Parcel round trip as "";
     * a setter given null replaces that default, and null is then written and read back.
     */
    private String OrderTitle = "";
    private String GameOrderNo = "";
    private String ItemCode = "";
    private String ItemName = "";
    /**
     * Prices are whole numbers held as long, matching the writeLong and readLong calls; nothing
     * here ties TotalPrice to UnitPrice.
     */
    private long UnitPrice = 0;
    private long TotalPrice = 0;
    private String AreaCode = "";
    private String AreaName = "";
    private String RoleCode = "";
    private String RoleName = "";

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAreaName() {
        return AreaName;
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

    public long getTotalPrice() {
        return TotalPrice;
    }

    public long getUnitPrice() {
        return UnitPrice;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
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

    public void setTotalPrice(long totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setUnitPrice(long unitPrice) {
        UnitPrice = unitPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderTitle);
        dest.writeString(this.GameOrderNo);
        dest.writeString(this.ItemCode);
        dest.writeString(this.ItemName);
        dest.writeLong(this.UnitPrice);
        dest.writeLong(this.TotalPrice);
        dest.writeString(this.AreaCode);
        dest.writeString(this.AreaName);
        dest.writeString(this.RoleCode);
        dest.writeString(this.RoleName);
    }

    public GameOrderInfo() {
    }

    /**
     * Mirrors writeToParcel field by field. The two readLong calls must stay between ItemName and
     * AreaCode, or every later field is read from the wrong slot.
     */
    protected GameOrderInfo(Parcel in) {
        this.OrderTitle = in.readString();
        this.GameOrderNo = in.readString();
        this.ItemCode = in.readString();
        this.ItemName = in.readString();
        this.UnitPrice = in.readLong();
        this.TotalPrice = in.readLong();
        this.AreaCode = in.readString();
        this.AreaName = in.readString();
        this.RoleCode = in.readString();
        this.RoleName = in.readString();
    }

    public static final Parcelable.Creator<GameOrderInfo> CREATOR = new Parcelable.Creator<GameOrderInfo>() {
        @Override
        public GameOrderInfo createFromParcel(Parcel source) {
            return new GameOrderInfo(source);
        }

        @Override
        public GameOrderInfo[] newArray(int size) {
            return new GameOrderInfo[size];
        }
    };
}
