package app.notice.store;

import android.text.TextUtils;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.entity.SdcardUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** The saved accounts in SdcardUserDao's table: reads filter loadAll, each write rewrites the rows. */
public class SdcardUserRepository {
    private static SdcardUserRepository instance;
    private final SdcardUserDao dao;

    private SdcardUserRepository(SdcardUserDao dao) {
        this.dao = dao;
    }

    public static synchronized SdcardUserRepository getInstance() {
        if (instance == null) {
            instance = new SdcardUserRepository(new SdcardUserDao(ApolloApplication.getAppContext()));
        }
        return instance;
    }

    public ArrayList<SdcardUser> getUsers(String companyId) {
        return queryUsers(companyId, null, true);
    }

    /** The company's users, only the one with userId selection when it is given, by update time. */
    public ArrayList<SdcardUser> queryUsers(String companyId, String selection, boolean desc) {
        ArrayList<SdcardUser> users = new ArrayList<>();
        for (SdcardUser user : dao.loadAll()) {
            if (TextUtils.equals(companyId, user.getCompanyId())
                    && (TextUtils.isEmpty(selection) || selection.equals(user.getUserId()))) {
                users.add(user);
            }
        }
        Comparator<SdcardUser> byTime = Comparator.comparingLong(SdcardUser::getUpdatetime);
        Collections.sort(users, desc ? byTime.reversed() : byTime);
        return users;
    }

    public SdcardUser getUser(String accountName) {
        for (SdcardUser user : dao.loadAll()) {
            if (TextUtils.equals(accountName, user.getUser())) {
                return user;
            }
        }
        return null;
    }

    public void addUser(SdcardUser user) {
        ArrayList<SdcardUser> users = without(user.getUser());
        users.add(user);
        dao.replaceAll(users);
    }

    public void removeUser(String accountName) {
        dao.replaceAll(without(accountName));
    }

    public void updateUser(SdcardUser user) {
        ArrayList<SdcardUser> users = dao.loadAll();
        if (users.removeIf(saved -> TextUtils.equals(user.getUser(), saved.getUser()))) {
            users.add(user);
            dao.replaceAll(users);
        }
    }

    public void updateAccount(String currAccount, String nextAccount) {
        SdcardUser user = getUser(currAccount);
        if (user != null) {
            user.setNextAccountId(nextAccount);
            addUser(user);
        }
    }

    public void setAutoLogin(String userId, String companyId, boolean autoLogin) {
        ArrayList<SdcardUser> users = dao.loadAll();
        for (SdcardUser user : users) {
            if (TextUtils.equals(userId, user.getUserId()) && TextUtils.equals(companyId, user.getCompanyId())) {
                user.setAutoLogin(autoLogin);
            }
        }
        dao.replaceAll(users);
    }

    private ArrayList<SdcardUser> without(String accountName) {
        ArrayList<SdcardUser> users = dao.loadAll();
        users.removeIf(saved -> TextUtils.equals(accountName, saved.getUser()));
        return users;
    }
}
