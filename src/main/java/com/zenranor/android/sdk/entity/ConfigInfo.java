/*
 * Holds a single customer contact string, CustomerQQ, with a plain getter and setter.
 */
package com.zenranor.android.sdk.entity;

public class ConfigInfo {
    private String CustomerQQ;

    public String getCustomerQQ() {
        return CustomerQQ;
    }

    public void setCustomerQQ(String customerQQ) {
        CustomerQQ = customerQQ;
    }
}
