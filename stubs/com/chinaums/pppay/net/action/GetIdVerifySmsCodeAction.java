package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): the request for an SMS verify code. */
public class GetIdVerifySmsCodeAction {
    public static class Request {
        public static final String SMS_SERVICE_6 = "6";
        public String mobileNo;
        public String smsServiceId;
        public String keyId;
    }

    public static class Response extends BaseResponse {
    }
}
