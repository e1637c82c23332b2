/*
 * Describes one role as a flat set of strings covering area, merged area, party, pro, role and VIP
 * details, plus an extra ExpandInfo string. Every value is kept as text, including levels, gold
 * value and create date, so any parsing or formatting is left to the caller, and each field stays
 * null until set.
 */
package com.zenranor.android.sdk.entity;

public class RoleInfo {

    /**
     * Area code and name are set independently, and nothing keeps the pair consistent.
     */
    private String AreaCode;
    private String AreaName;
    private String ExpandInfo;
    /**
     * A String here, unlike the numeric gold values in RechargeInfo and UserInfo.
     */
    private String GoldValue;
    /**
     * Stored beside AreaCode and AreaName as a separate pair; reading one never falls back to the
     * other.
     */
    private String MergedAreaCode;
    private String MergedAreaName;
    /**
     * The four Party fields are independent strings with no grouping object.
     */
    private String PartyChairman;
    private String PartyCode;
    private String PartyLevel;
    private String PartyName;
    private String ProCode;
    private String ProName;
    private String RoleCode;
    /**
     * Kept as the text supplied; no date parsing or format check happens here.
     */
    private String RoleCreateDate;
    /**
     * Levels stay strings, so comparing them as text gives lexical order; for example, "10" sorts
     * before "9".
     */
    private String RoleLevel;
    private String RoleName;
    /**
     * Not converted to the int form that UserInfo.getSex uses.
     */
    private String RoleSex;
    private String VipLevel;

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getExpandInfo() {
        return ExpandInfo;
    }

    public String getGoldValue() {
        return GoldValue;
    }

    public String getMergedAreaCode() {
        return MergedAreaCode;
    }

    public String getMergedAreaName() {
        return MergedAreaName;
    }

    public String getPartyChairman() {
        return PartyChairman;
    }

    public String getPartyCode() {
        return PartyCode;
    }

    public String getPartyLevel() {
        return PartyLevel;
    }

    public String getPartyName() {
        return PartyName;
    }

    public String getProCode() {
        return ProCode;
    }

    public String getProName() {
        return ProName;
    }

    public String getRoleCode() {
        return RoleCode;
    }

    public String getRoleCreateDate() {
        return RoleCreateDate;
    }

    public String getRoleLevel() {
        return RoleLevel;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getRoleSex() {
        return RoleSex;
    }

    public String getVipLevel() {
        return VipLevel;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setExpandInfo(String expandInfo) {
        ExpandInfo = expandInfo;
    }

    public void setGoldValue(String goldValue) {
        GoldValue = goldValue;
    }

    public void setMergedAreaCode(String mergedAreaCode) {
        MergedAreaCode = mergedAreaCode;
    }

    public void setMergedAreaName(String mergedAreaName) {
        MergedAreaName = mergedAreaName;
    }

    public void setPartyChairman(String partyChairman) {
        PartyChairman = partyChairman;
    }

    public void setPartyCode(String partyCode) {
        PartyCode = partyCode;
    }

    public void setPartyLevel(String partyLevel) {
        PartyLevel = partyLevel;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public void setProCode(String proCode) {
        ProCode = proCode;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public void setRoleCode(String roleCode) {
        RoleCode = roleCode;
    }

    public void setRoleCreateDate(String roleCreateDate) {
        RoleCreateDate = roleCreateDate;
    }

    public void setRoleLevel(String roleLevel) {
        RoleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public void setRoleSex(String roleSex) {
        RoleSex = roleSex;
    }

    public void setVipLevel(String vipLevel) {
        VipLevel = vipLevel;
    }
}
