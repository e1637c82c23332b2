package com.chinaums.pppay.model;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): the card chosen to pay with. */
public class DefaultPayInfo {
    public String paymentMedium;
    public String bankCode;
    public String cardNum;
    public String payChannel;
}
