/*
 * Holds one channel user's identity and profile as mutable strings, plus an optional map of extra
 * string values. Every string starts as the empty string rather than null, and clear() resets them
 * to that state so one instance can be reused; setters accept null, though.
 */
package com.syrenor.plugin.model;

import java.util.Map;

public class ChannelUserInfo {
    /**
	 * 统一UserId
	 * 
	 */
	private String Account = "";

	/**
	 * user昵称
	 * 
	 */
	private String NickName = "";

	/**
	 * user头像地址
	 * 
	 */
	private String FaceUrl = "";
	/**
	 * 渠道User
	 * 
	 */
	private String ChannelUID = "";
	/**
	 * 渠道User令牌
	 * 
	 */
	private String ChannelUserToken = "";
	/**
	 * 快手U统一ID
	 *
	 */
	private String KsUserGameID = "";

	/**
	 * 手机号码
	 * 
	 */
	private String Phone = "";

	/**
	 * Stays null until setExpandInfo is called; the setter keeps the caller's map reference, so
	 * later changes on either side are seen by both.
	 */
	private Map<String, String> ExpandInfo;


	public void clear() {
		Account = "";
		/**
		 * user昵称
		 * 
		 */
		NickName = "";
		/**
		 * user头像地址
		 * 
		 */
		FaceUrl = "";
		/**
		 * 渠道User
		 * 
		 */
		ChannelUID = "";
		/**
		 * 渠道User令牌
		 * 
		 */
		ChannelUserToken = "";
		/**
		 * 快手U统一ID
		 *
		 */
		KsUserGameID="";
		/**
		 * 手机号码
		 * 
		 */
		Phone = "";

		// The null check is needed because the map is never created here; it is emptied in place
		// rather than dropped, so a map shared with a caller is emptied for that caller too.
		if (this.ExpandInfo != null) {
			this.ExpandInfo.clear();
		}
	}

	public String getAccount() {
		return Account;
	}

	public String getChannelUID() {
		return ChannelUID;
	}

	public String getChannelUserToken() {
		return ChannelUserToken;
	}

	public Map<String, String> getExpandInfo() {
		return ExpandInfo;
	}

	public String getFaceUrl() {
		return FaceUrl;
	}

	public String getKsUserGameID() {
		return KsUserGameID;
	}

	public String getNickName() {
		return NickName;
	}

	public String getPhone() {
		return Phone;
	}

	public void setAccount(String Account) {
		this.Account = Account;
	}

	public void setChannelUID(String ChannelUID) {
		this.ChannelUID = ChannelUID;
	}

	public void setChannelUserToken(String ChannelUserToken) {
		this.ChannelUserToken = ChannelUserToken;
	}

	public void setExpandInfo(Map<String, String> ExpandInfo) {
		this.ExpandInfo = ExpandInfo;
	}

	public void setFaceUrl(String FaceUrl) {
		this.FaceUrl = FaceUrl;
	}

	public void setKsUserGameID(String KsUserGameID) {
		this.KsUserGameID = KsUserGameID;
	}

	public void setNickName(String NickName) {
		this.NickName = NickName;
	}

	public void setPhone(String Phone) {
		this.Phone = Phone;
	}

}
