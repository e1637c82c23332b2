/*
 * Loads channel settings from ConfigStore into one object. createConfig builds an instance and
 * immediately runs loadConfig, which reads a stored string with a context-free fallback, decrypts
 * it when it came from the first key, parses it as JSON and fills the fields through the private
 * setters. The outcome is kept in result as DEFAULT, SUC or FAILURE. Each getter that returns a
 * string reruns loadConfig while result is not SUC, so a failed load is retried on every such read
 * and the getters then return whatever the fields hold.
 */
package com.zenranor.android.sdk.entity;

import android.text.TextUtils;

import org.json.JSONObject;

import app.core.common.util.CryptoUtil;
import app.core.common.util.StringUtil;
import support.core.common.util.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import support.core.common.util.data.ConfigStore;

public class ChannelConfig {
    /**
     * Outcome codes for result: DEFAULT means no readable stored value, SUC means a parsed
     * configuration, and FAILURE means a value that could not be used.
     */
    public static final int DEFAULT = 0x01;
    public static final int SUC = 0x02;
    public static final int FAILURE = 0x03;
    private String chId = StringResolver.resolve("");//渠道id
    private String signId = StringResolver.resolve("");
    private String promoteId = StringResolver.resolve("");
    private String appVer = StringResolver.resolve("");//版本
    private String appVerNo = StringResolver.resolve("");
    private String mgKey = "";
    private String appSc = "";
    private String appSign = "";
    /**
     * Starts as DEFAULT, so the string getters trigger a load until a parse succeeds.
     */
    private int result = DEFAULT;

    private ChannelConfig() {
    }

    /**
     * Static and synchronized, so concurrent callers each get their own fully loaded instance. The
     * constructor is private, so callers outside this class have no other way to obtain one.
     */
    public static synchronized ChannelConfig createConfig() {
        ChannelConfig config = new ChannelConfig();
        config.loadConfig();
        return config;
    }

    /**
     * Tries the first key in context-based storage and then in context-free storage, and only a
     * value found there is decrypted. If both reads are empty, a second key is read the same way
     * and its value is taken as plain JSON, treated as usable without decryption.
     */
    private synchronized void loadConfig() {
        String value = null;
        try {
            value = ConfigStore.read(ApolloApplication.getAppContext(), StringResolver.resolve(""));
        } catch (Exception ignored) {
        }
        // Falls back to the context-free read when the context read threw or returned nothing
        // usable.
        if (StringUtil.isNullOrInvalid(value)) {
            value = ConfigStore.read(StringResolver.resolve(""));
        }
        // a value left unchanged by decryption is not accepted
        boolean existUserConfig;
        // Nothing was found under the first key, so the value from the second lookup skips
        // decryption and is parsed directly.
        if (StringUtil.isNullOrInvalid(value)) {
            try {
                value = ConfigStore.read(ApolloApplication.getAppContext(), StringResolver.resolve(""));
            } catch (Exception ignored) {

            }

            if (StringUtil.isNullOrInvalid(value)) {
                value = ConfigStore.read(StringResolver.resolve(""));
            }
            existUserConfig = true;
        } else {
            // Trimming first keeps surrounding whitespace away from the decryptor and out of the
            // unchanged-value comparison below.
            String trimmed = value.trim();
            value = CryptoUtil.decryptBytesToString(trimmed, StringResolver.resolve(""));
            existUserConfig = !trimmed.equals(value);
        }
        // Reached with DEFAULT when no step produced a valid string. FAILURE covers both a JSON
        // body that cannot be parsed and an encrypted value that decryption left as it was.
        if (StringUtil.isValid(value)) {
            if (existUserConfig) {
                try {
                    JSONObject object = new JSONObject(value);
                    // optLong yields 0 for a missing or non-numeric key, so an absent id becomes
                    // the string "0" rather than null.
                    long CHID = object.optLong(StringResolver.resolve(""));
                    long SIGNID = object.optLong(StringResolver.resolve(""));
                    long PROMOTEID = object.optLong(StringResolver.resolve(""));
                    long VER = object.optLong(StringResolver.resolve(""));
                    // optString returns an empty string for missing keys, and setAppSC and
                    // setAppSign store "" for that case as well.
                    String VERNO = object.optString(StringResolver.resolve(""));
                    String MGKEY = object.optString(StringResolver.resolve(""));
                    String APPSC = object.optString(StringResolver.resolve(""));
                    String APPSIGN = object.optString(StringResolver.resolve(""));
                    setChId(String.valueOf(CHID));
                    setSignId(String.valueOf(SIGNID));
                    setPromoteId(String.valueOf(PROMOTEID));
                    setMgKey(MGKEY);
                    setAppVer(String.valueOf(VER));
                    setAppVerNo(VERNO);
                    setAppSC(APPSC);
                    setAppSign(APPSIGN);
                    // Set last, after every field is assigned, so the getters stop reloading only
                    // once all values are in place.
                    result = SUC;
                } catch (Exception e) {
                    result = FAILURE;
                }
            } else
                result = FAILURE;
        } else {
            result = DEFAULT;
        }
    }

    /**
     * Replaces one resolved sentinel value with a resolved default before storing it. Any other
     * input, including null, is kept as given. The other private setters follow the same pattern.
     */
    private void setAppVer(String appVer) {
        if (StringResolver.resolve("").equals(appVer))
            this.appVer = StringResolver.resolve("");
        else
            this.appVer = appVer;
    }

    private void setAppVerNo(String appVerNo) {
        if (StringResolver.resolve("").equals(appVerNo))
            this.appVerNo = StringResolver.resolve("");
        else
            this.appVerNo = appVerNo;
    }

    private void setChId(String chId) {
        if (StringResolver.resolve("").equals(chId))
            this.chId = StringResolver.resolve("");
        else
            this.chId = chId;
    }

    private void setMgKey(String mgKey) {
        if (StringResolver.resolve("").equals(mgKey))
            this.mgKey = "";
        else
            this.mgKey = mgKey;
    }

    private void setPromoteId(String promoteId) {
        if (StringResolver.resolve("").equals(promoteId))
            this.promoteId = StringResolver.resolve("");
        else
            this.promoteId = promoteId;
    }

    private void setSignId(String signId) {
        if (StringResolver.resolve("").equals(signId))
            this.signId = StringResolver.resolve("");
        else
            this.signId = signId;
    }

    /**
     * Reloads whenever the last load did not succeed or the field is null, then returns the field
     * as it stands. After a failed reload this is still the initial or previously stored value.
     */
    public String getAppSC() {
        if (appSc == null || result != SUC) {
            loadConfig();
        }
        return appSc;
    }

    public String getAppSign() {
        if (appSign == null || result != SUC) {
            loadConfig();
        }
        return appSign;
    }

    public String getAppVer() {
        if (appVer == null || result != SUC) {
            loadConfig();
        }
        return appVer;
    }

    public String getAppVerNo() {

        if (appVerNo == null || result != SUC) {
            loadConfig();
        }
        return appVerNo;
    }

    public String getChId() {
        if (chId == null || result != SUC) {
            loadConfig();
        }
        return chId;
    }

    public String getMgKey() {
        if (mgKey == null || result != SUC) {
            loadConfig();
        }
        return mgKey;
    }

    public String getPromoteId() {
        if (promoteId == null || result != SUC) {
            loadConfig();
        }
        return promoteId;
    }

    /**
     * Unlike the other getters, this never triggers a load, so it reports the outcome of the most
     * recent attempt.
     */
    public int getResult() {
        return result;
    }

    public String getSignId() {
        if (signId == null || result != SUC) {
            loadConfig();
        }
        return signId;
    }

    /**
     * Empty and null inputs both collapse to "", so the field is never null after this runs.
     */
    public void setAppSC(String appSC) {
        if (!TextUtils.isEmpty(appSC)) {
            this.appSc = appSC;
        } else
            this.appSc = "";
    }

    public void setAppSign(String appSign) {
        if (!TextUtils.isEmpty(appSign)) {
            this.appSign = appSign;
        } else
            this.appSign = "";
    }
}
