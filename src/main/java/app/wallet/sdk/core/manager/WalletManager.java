package app.wallet.sdk.core.manager;

import com.zenranor.android.sdk.entity.Account;

import java.util.List;

import app.client.common.core.util.AccountStore;

/** The wallet's managers: the player's linked accounts, kept by {@link AccountStore}. */
public class WalletManager {

    private static final UserManager USER_MANAGER = new UserManager();

    public static UserManager getUserManager() {
        return USER_MANAGER;
    }

    public static class UserManager {

        /** Unbinds a linked account: drops it from the stored list. */
        public void removeAccount(String accountId) {
            List<Account> accounts = AccountStore.loadAccounts();
            Account account = new Account();
            account.setAccountID(accountId);
            if (accounts != null && accounts.remove(account)) {
                AccountStore.saveAccounts(accounts);
            }
        }
    }
}
