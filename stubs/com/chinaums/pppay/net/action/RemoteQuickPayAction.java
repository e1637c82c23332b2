package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): the quick pay request. */
public class RemoteQuickPayAction {
    public static class Request {
        public String msgType;
        public String pAccount;
        public String saleType;
        public String issuerNo;
        public String mobileId;
        public String carderMobileId;
        public String acctAuthCode;
        public String accountNo;
        public String payChannel;
        public String orderId;
        public String billsMID;
        public String realTimeRiskPhoneNumber;
        public String realTimeRiskVerifyCode;
    }

    public static class Response extends BaseResponse {
    }
}
