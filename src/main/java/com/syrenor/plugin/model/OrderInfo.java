/*
 * Describes one payment order: item, server and role details, prices, callback data and an
 * optional map of extra string values. The string fields start empty rather than null and the
 * prices start at 0. getProductName picks a display name from four of the text fields, while every
 * other member just stores or returns a value.
 */
package com.syrenor.plugin.model;

import android.text.TextUtils;

import java.util.Map;

public class OrderInfo {
	/**
	 * 厂商订单号
	 * 
	 */
	private String CpOrderNo = "";
	/**
	 * 订单标题
	 * 
	 */
	private String OrderTitle = "";
	/**
	 * 订单备注
	 * 
	 */
	private String OrderRemark = "";
	/**
	 * 物品ID
	 * 
	 */
	private String ItemCode = "";
	/**
	 * 物品名称
	 * 
	 */
	private String ItemName = "";
	/**
	 * 物品描述
	 * 
	 */
	private String ItemDesc = "";
	/**
	 * 区服ID
	 * 
	 */
	private String AreaCode = "";
	/**
	 * 区服名称
	 * 
	 */
	private String AreaName = "";
	/**
	 * 角色ID
	 * 
	 */
	private String RoleCode = "";
	/**
	 * 角色名
	 * 
	 */
	private String RoleName = "";
	/**
	 * 单价
	 * 
	 */
	private long UnitPrice = 0;
	/**
	 * 数量
	 * 
	 */
	private int Amount = 0;
	/**
	 * 总金额
	 * 
	 */
	private long TotalPrice = 0;
	/**
	 * 回调数据
	 * 
	 */
	private String CallBackData = "";

	/**
	 * Null until setExpandInfo stores the caller's map reference as given.
	 */
	private Map<String, String> ExpandInfo;
	
	
	/**
	 * 获取此次支付的产品名：依次取物品名称、物品描述、订单标题、订单备注中第一个非空的值
	 */
	public String getProductName() {
		// TextUtils.isEmpty counts both null and the empty string as empty, but a string of spaces
		// is not empty and will be chosen. For example, with ItemName "" and ItemDesc "100 gems",
		// the first test passes, the second fails, and "100 gems" is returned without looking at
		// OrderTitle.
		if (TextUtils.isEmpty(this.ItemName)) {
			if (TextUtils.isEmpty(this.ItemDesc)) {
				if (TextUtils.isEmpty(this.OrderTitle)) {
					if (TextUtils.isEmpty(this.OrderRemark)) {
						// Reached only when all four fields are null or empty, so callers must
						// handle a null product name.
						return null;
					} else {
						return this.OrderRemark;
					}
				} else {
					return this.OrderTitle;
				}
			} else {
				return this.ItemDesc;
			}
		} else {
			return this.ItemName;
		}
	}

	public int getAmount() {
		return Amount;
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

	public String getCpOrderNo() {
		return CpOrderNo;
	}

	public Map<String, String> getExpandInfo() {
		return ExpandInfo;
	}

	public String getItemCode() {
		return ItemCode;
	}

	public String getItemDesc() {
		return ItemDesc;
	}

	public String getItemName() {
		return ItemName;
	}

	public String getOrderRemark() {
		return OrderRemark;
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
	 * TotalPrice is stored on its own; nothing here computes it from UnitPrice and Amount, so
	 * callers must keep the three consistent.
	 */
	public long getTotalPrice() {
		return TotalPrice;
	}

	public long getUnitPrice() {
		return UnitPrice;
	}

	public void setAmount(int amount) {
		this.Amount = amount;
	}

	public void setAreaCode(String areaCode) {
		this.AreaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.AreaName = areaName;
	}

	public void setCallBackData(String callBackData) {
		this.CallBackData = callBackData;
	}

	public void setCpOrderNo(String cpOrderNo) {
		this.CpOrderNo = cpOrderNo;
	}

	public void setExpandInfo(Map<String, String> expandInfo) {
		this.ExpandInfo = expandInfo;
	}

	public void setItemCode(String itemCode) {
		this.ItemCode = itemCode;
	}

	public void setItemDesc(String itemDesc) {
		this.ItemDesc = itemDesc;
	}

	public void setItemName(String itemName) {
		this.ItemName = itemName;
	}

	public void setOrderRemark(String orderRemark) {
		this.OrderRemark = orderRemark;
	}

	public void setOrderTitle(String orderTitle) {
		this.OrderTitle = orderTitle;
	}

	public void setRoleCode(String roleCode) {
		this.RoleCode = roleCode;
	}

	public void setRoleName(String roleName) {
		this.RoleName = roleName;
	}

	public void setTotalPrice(long totalPrice) {
		this.TotalPrice = totalPrice;
	}

	public void setUnitPrice(long unitPrice) {
		this.UnitPrice = unitPrice;
	}
}
