/*
 * Carries initialization values as plain fields with getters and setters and no logic; the strings
 * start null and the two int fields start at 0 until set.
 */
package com.syrenor.plugin.model;

public class InitInfo {

	private String Content;
	/**
	 * Held as a String, not a boolean, so callers must compare its text; nothing here parses it.
	 */
	private String IsEnableOkHttp;
	private int IsUpdate;
	private int SdkStatus;
	private String Title;
	private String UnParm;
	/**
	 * Returns null until setUpdateUrl is called, and no check ties it to IsUpdate.
	 */
	private String UpdateUrl;

	/**
	 * 更新内容
	 */
	public String getContent() {
		return Content;
	}

	/**
	 * 是否启用OkHttp组件
	 */
	public String getIsEnableOkHttp() {
		return IsEnableOkHttp;
	}

	/**
	 * 是否有更新
	 */
	public int getIsUpdate() {
		return IsUpdate;
	}

	/**
	 * SDK状态
	 */
	public int getSdkStatus() {
		return SdkStatus;
	}

	/**
	 * 更新标题
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * 补充参数
	 */
	public String getUnParm() {
		return UnParm;
	}

	public String getUpdateUrl() {
		return UpdateUrl;
	}

	public void setContent(String value) {
		this.Content = value;
	}

	public void setIsEnableOkHttp(String value) {
		this.IsEnableOkHttp = value;
	}

	public void setIsUpdate(int value) {
		this.IsUpdate = value;
	}

	public void setSdkStatus(int value) {
		this.SdkStatus = value;
	}

	public void setTitle(String value) {
		this.Title = value;
	}

	public void setUnParm(String value) {
		this.UnParm = value;
	}

	public void setUpdateUrl(String value) {
		this.UpdateUrl = value;
	}
}
