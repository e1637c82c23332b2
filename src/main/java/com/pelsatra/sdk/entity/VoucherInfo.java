/*
 * Describes one voucher's value, threshold, dates and status as plain fields, and is Serializable
 * so it can be written with Java serialization. Identity rests on VoucherID alone: equals and
 * hashCode ignore every other field, and canUse reads nothing but Status.
 */
package com.pelsatra.sdk.entity;

/**
 * 代金券信息类
 */
public class VoucherInfo implements java.io.Serializable {

    private long VoucherID;
    private String VoucherName;
    /**
     * Value and threshold are doubles, unlike the long prices in GameOrderInfo and OrderAmount, so
     * comparing the two needs a conversion.
     */
    private double VoucherValue;
    private double RestrictValue;
    private String VoucherIcon;
    /**
     * The dates stay as text and are never parsed here, so canUse does not look at them.
     */
    private String StartDate;
    private String EndDate;
    private int Status;
    private String StatusName;

    public long getVoucherID() {
        return VoucherID;
    }

    public String getVoucherName() {
        return VoucherName;
    }

    public double getVoucherValue() {
        return VoucherValue;
    }

    public double getRestrictValue() {
        return RestrictValue;
    }

    public String getVoucherIcon() {
        return VoucherIcon;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setVoucherID(long voucherID) {
        VoucherID = voucherID;
    }

    public void setVoucherName(String voucherName) {
        VoucherName = voucherName;
    }

    public void setVoucherValue(double voucherValue) {
        VoucherValue = voucherValue;
    }

    public void setRestrictValue(double restrictValue) {
        RestrictValue = restrictValue;
    }

    public void setVoucherIcon(String voucherIcon) {
        VoucherIcon = voucherIcon;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    /** The server's texts for the voucher's limit, its order threshold and its expiry (the Nut wallet's list). */
    private String UseLimitDesc;
    private String RestrictValueDesc;
    private String ExpireDesc;

    public String getUseLimitDesc() {
        return UseLimitDesc;
    }

    public String getRestrictValueDesc() {
        return RestrictValueDesc;
    }

    public String getExpireDesc() {
        return ExpireDesc;
    }

    /**
     * Returns VoucherValue itself with nothing subtracted, so it always equals getVoucherValue.
     */
    public double getBalanceValue() {
        return VoucherValue;
    }

    /** Status 0 is a usable voucher; any other status says why it is not. */
    public boolean canUse() {
        return Status == 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two vouchers with the same VoucherID are equal even if their status or value differ. As
        // a result, a HashSet keeps only the first one added, and list.contains matches on the ID
        // alone.
        return o instanceof VoucherInfo && ((VoucherInfo) o).VoucherID == VoucherID;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal vouchers land in the same
        // bucket of a hash-based collection.
        return Long.hashCode(VoucherID);
    }
}
