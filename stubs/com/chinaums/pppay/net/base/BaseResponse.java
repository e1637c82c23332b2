package com.chinaums.pppay.net.base;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): a server answer. */
public class BaseResponse {
    public String errCode;
    public String errInfo;
}
