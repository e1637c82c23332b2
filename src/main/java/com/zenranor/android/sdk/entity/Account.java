/*
 * Holds one account record as plain string fields set through setters, with identity based solely
 * on AccountID. equals and hashCode both read only AccountID, so two records with different names
 * or games but the same ID are equal and collide in hash sets and maps. isRecentlyActive and valid
 * derive booleans from RecentlyActive and AccountID.
 */
package com.zenranor.android.sdk.entity;

import java.util.Objects;

import app.core.common.util.StringUtil;
import support.core.common.util.StringResolver;

public class Account {

    private String AccountID;
    private String AccountName;
    private String GameIcon;
    private String GameName;
    private String KsUserGameID;
    private String RecentlyActive;
    private String UserGameID;

    /**
     * Non-Account arguments fall through to Object.equals, which compares identity, so they always
     * compare false. A null AccountID equals another null AccountID through Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Account) {
            Account other = (Account) obj;
            return Objects.equals(other.AccountID, AccountID);
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Must stay in step with equals: hashing only AccountID keeps equal records in the same
     * bucket, and a null ID hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(AccountID);
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getGameIcon() {
        return GameIcon;
    }

    public String getGameName() {
        return GameName;
    }

    public String getKsUserGameID() {
        return KsUserGameID;
    }

    public String getRecentlyActive() {
        return RecentlyActive;
    }

    public String getUserGameID() {
        return UserGameID;
    }

    /**
     * The resolved constant is the receiver, so a null RecentlyActive yields false rather than
     * throwing.
     */
    public boolean isRecentlyActive() {
        return StringResolver.resolve("").equals(RecentlyActive);
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setGameIcon(String gameIcon) {
        GameIcon = gameIcon;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public void setKsUserGameID(String ksUserGameID) {
        KsUserGameID = ksUserGameID;
    }

    public void setRecentlyActive(String recentlyActive) {
        RecentlyActive = recentlyActive;
    }

    public void setUserGameID(String userGameID) {
        UserGameID = userGameID;
    }

    /**
     * The record counts as usable only when StringUtil.isValid accepts AccountID. No other field
     * is checked.
     */
    public boolean valid() {
        if (StringUtil.isValid(AccountID)) {
            return true;
        } else {
            return false;
        }
    }
}
