/*
 * Keeps a few preference values through PrefStore and stores the account list as an encrypted JSON
 * file in the application cache directory. saveAccounts serializes with GsonUtil, encrypts with
 * StringUtil.encryptTrimmed under ScreenUtils.accountListKey and writes through FileIo;
 * loadAccounts reverses these steps, so both must use the same file name and key. The flag and the
 * marker are set, read and removed by their own methods, and clearAccountState removes both
 * together.
 */
package app.client.common.core.util;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.entity.Account;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.core.common.util.GsonUtil;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.ScreenUtils;
import app.core.common.util.StringUtil;
import pp.oll.pp.plapaoao.oololao.FileIo;
import app.client.common.core.StringResolver;

/**
 * Preference flags and file-based persistence of the account list.
 */
public class AccountStore {

    public static boolean isFlagSet() {
        return PrefStore.getInstance().getBoolean(StringResolver.resolve(""), false);
    }

    public static void markFlag() {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), true);
    }

    public static void clearFlags() {
        PrefStore.getInstance().remove(StringResolver.resolve(""));
    }

    /**
     * Serializes the account list, encodes it and writes it to a file in the application cache directory.
     */
    public static void saveAccounts(List<Account> accounts) {
        // A null or empty list returns without writing, so any earlier file stays in place and
        // loadAccounts keeps returning its contents.
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        String jsonResponse = GsonUtil.toJson(accounts);
        File file = new File(ApolloApplication.getAppContext().getCacheDir(), StringResolver.resolve(""));
        jsonResponse = StringUtil.encryptTrimmed(jsonResponse, ScreenUtils.accountListKey);
        FileIo.writeTextToFile(file, jsonResponse);
    }

    /**
     * Reads, decodes and deserializes the account list from the file in the application cache directory.
     *
     * @return the accounts, or {@code null} if none could be read
     */
    public static List<Account> loadAccounts() {
        File file = new File(ApolloApplication.getAppContext().getCacheDir(), StringResolver.resolve(""));
        String json = FileIo.readText(file.getAbsolutePath());
        // Decryption comes before parsing because saveAccounts wrote the file encrypted with this
        // same key.
        json = StringUtil.decryptTrimmed(json, ScreenUtils.accountListKey);
        if (StringUtil.isValid(json)) {
            try {
                // Any failure while parsing the array or an element is caught below, so the caller
                // gets null, never a partial list.
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                // An empty array falls through to null, the same result as a missing file; an
                // empty list is never returned.
                if (length > 0) {
                    List<Account> list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // Each element is read as a string and parsed separately into an Account.
                        String jsonObjectStr = jsonArray.getString(i);
                        Account decodedObject = GsonUtil.fromJson(jsonObjectStr, Account.class);
                        list.add(decodedObject);
                    }
                    return list;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * @return 已登录用户的 id, 未登录时为 null
     */
    public static String getCurrentAccount() {
        String userId = UserSession.getUserId();
        // An invalid id becomes null, so callers need only a null check.
        return StringUtil.isValid(userId) ? userId : null;
    }

    public static void storeValue() {
        PrefStore.getInstance().putString(StringResolver.resolve(""),
                StringResolver.resolve(""));
    }

    public static boolean isValueStored() {
        String value = PrefStore.getInstance().getString(StringResolver.resolve(""));
        return StringResolver.resolve("").equals(value);
    }

    public static boolean isMarkerSet() {
        return PrefStore.getInstance().getBoolean(StringResolver.resolve(""), false);
    }

    public static void setMarker() {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), true);
    }

    public static void clearAccountState() {
        // Only the flag and the marker are removed; the value written by storeValue stays.
        clearFlags();
        clearMarker();
    }

    public static void clearMarker() {
        PrefStore.getInstance().remove(StringResolver.resolve(""));
    }
}
