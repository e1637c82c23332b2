/*
 * Describes a game role: its server, the server it was merged into, level, creation date, sex,
 * profession, party, VIP level and gold, plus an optional map of extra string values. Every
 * descriptive field is a String that starts empty, and the class only stores and returns values
 * without parsing or checking them.
 */
package com.syrenor.plugin.model;

import java.util.Map;

public class RoleInfo {

	/**
	 * 角色区服Code
	 * 
	 */
	private String AreaCode = "";
	/**
	 * 角色区服名称
	 * 
	 */
	private String AreaName = "";
	/**
	 * 角色合服后新服ID
	 * 
	 */
	private String MergedAreaCode = "";
	/**
	 * 角色合服后新服名称
	 * 
	 */
	private String MergedAreaName = "";
	/**
	 * 角色代码
	 * 
	 */
	private String RoleCode = "";
	/**
	 * 角色名
	 * 
	 */
	private String RoleName = "";
	/**
	 * 角色等级
	 * 
	 */
	private String RoleLevel = "";

	/**
	 * 角色创建时间
	 * 
	 */
	private String RoleCreateDate = "";
	/**
	 * 角色性别
	 * 
	 */
	private String RoleSex = "";
	/**
	 * 职业ID
	 * 
	 */
	private String ProCode = "";
	/**
	 * 职业名称
	 * 
	 */
	private String ProName = "";
	/**
	 * 帮派代码
	 * 
	 */
	private String PartyCode = "";
	/**
	 * 帮派名称
	 * 
	 */
	private String PartyName = "";
	/**
	 * 帮派等级
	 * 
	 */
	private String PartyLevel = "";
	/**
	 * 帮主名称
	 * 
	 */
	private String PartyChairman = "";
	/**
	 * VIP等级
	 * 
	 */
	private String VipLevel = "";
	/**
	 * 元宝数量
	 * 
	 */
	private String GoldValue = "";

	/**
	 * Null until setExpandInfo is called; the setter keeps the caller's map reference rather than
	 * a copy, so changes on either side are shared.
	 */
	private Map<String, String> ExpandInfo;

	public String getAreaCode() {
		return AreaCode;
	}

	public String getAreaName() {
		return AreaName;
	}

	public Map<String, String> getExpandInfo() {
		return ExpandInfo;
	}

	/**
	 * Gold is text as well, so a value such as "1500" is stored exactly as given and any sum needs
	 * parsing first.
	 */
	public String getGoldValue() {
		return GoldValue;
	}

	/**
	 * MergedAreaCode is kept apart from AreaCode, and no method here fills one from the other, so
	 * both must be set when a server has been merged.
	 */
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

	/**
	 * The creation date is free text; no format is enforced here.
	 */
	public String getRoleCreateDate() {
		return RoleCreateDate;
	}

	/**
	 * The level is returned as text, so a caller that compares levels must parse it and handle the
	 * empty default.
	 */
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

	/**
	 * Like every setter here, it accepts null, which replaces the empty default.
	 */
	public void setAreaCode(String value) {
		this.AreaCode = value;
	}

	public void setAreaName(String value) {
		this.AreaName = value;
	}

	public void setExpandInfo(Map<String, String> value) {
		this.ExpandInfo = value;
	}

	public void setGoldValue(String value) {
		this.GoldValue = value;
	}

	public void setMergedAreaCode(String value) {
		this.MergedAreaCode = value;
	}

	public void setMergedAreaName(String value) {
		this.MergedAreaName = value;
	}

	public void setPartyChairman(String value) {
		this.PartyChairman = value;
	}

	public void setPartyCode(String value) {
		this.PartyCode = value;
	}

	public void setPartyLevel(String value) {
		this.PartyLevel = value;
	}

	public void setPartyName(String value) {
		this.PartyName = value;
	}

	public void setProCode(String value) {
		this.ProCode = value;
	}

	public void setProName(String value) {
		this.ProName = value;
	}

	public void setRoleCode(String value) {
		this.RoleCode = value;
	}

	public void setRoleCreateDate(String value) {
		this.RoleCreateDate = value;
	}

	public void setRoleLevel(String value) {
		this.RoleLevel = value;
	}

	public void setRoleName(String value) {
		this.RoleName = value;
	}

	public void setRoleSex(String value) {
		this.RoleSex = value;
	}

	public void setVipLevel(String value) {
		this.VipLevel = value;
	}
}
