package com.chinaums.pppay.unify;

/** Stand-in for ChinaUMS unify pay (a vendor SDK not to be had): a pay request. */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
