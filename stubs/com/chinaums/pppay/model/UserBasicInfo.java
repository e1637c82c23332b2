package com.chinaums.pppay.model;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): the signed-in user. */
public class UserBasicInfo {
    public static String MOBILE;
    public static String ACCOUNTNO;
}
