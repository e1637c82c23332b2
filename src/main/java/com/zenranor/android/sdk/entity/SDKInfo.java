/*
 * Holds company details and three image strings (icon, logo and menu icon) as plain text;
 * accessors store and return values unchanged, and every field is null until set.
 */
package com.zenranor.android.sdk.entity;

public class SDKInfo {

    /**
     * No URL validation happens here; the string is returned exactly as it was set.
     */
    private String CompanyHomepage;
    /**
     * An ID kept as a String, so leading zeros or non-digit characters are preserved.
     */
    private String CompanyID;
    private String CompanyName;
    private String CompanyShortName;
    private String SDKIcon;
    private String SDKLogo;

    private String SDKMenuIcon;

    public String getCompanyHomepage() {
        return CompanyHomepage;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanyShortName() {
        return CompanyShortName;
    }

    public String getSDKIcon() {
        return SDKIcon;
    }

    public String getSDKLogo() {
        return SDKLogo;
    }

    public String getSDKMenuIcon() {
        return SDKMenuIcon;
    }

    public void setCompanyHomepage(String companyHomepage) {
        CompanyHomepage = companyHomepage;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCompanyShortName(String companyShortName) {
        CompanyShortName = companyShortName;
    }

    /**
     * Uses this. because the parameter has the same name as the field, and without it the
     * parameter would be assigned to itself.
     */
    public void setSDKIcon(String SDKIcon) {
        this.SDKIcon = SDKIcon;
    }

    public void setSDKLogo(String SDKLogo) {
        this.SDKLogo = SDKLogo;
    }

    public void setSDKMenuIcon(String SDKMenuIcon) {
        this.SDKMenuIcon = SDKMenuIcon;
    }
}
