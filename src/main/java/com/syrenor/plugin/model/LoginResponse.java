/*
 * Holds a user code and a token as two plain fields, both null until set, in the same shape as
 * LoginInfo but without the numeric UserID.
 */
package com.syrenor.plugin.model;

public class LoginResponse { 
        /// <summary>
        /// 用户代码
        /// </summary>
        private String UserCode;
        /// <summary>
        /// 用户令牌
        /// </summary>
        private String UserToken;
		public String getUserCode() {
			return UserCode;
		}
		public String getUserToken() {
			return UserToken;
		}
		public void setUserCode(String UserCode) {
			this.UserCode = UserCode;
		}
		public void setUserToken(String UserToken) {
			this.UserToken = UserToken;
		}

}
