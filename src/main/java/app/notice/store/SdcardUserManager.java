/*
 * Fronts SdcardUserRepository with a lazily created singleton whose methods delegate to the
 * repository. isEnabled always returns true, so every guarded call reaches the repository. The
 * delegating methods catch exceptions themselves: list queries fall back to an empty list, lookups
 * to null, and writes swallow or log the error. saveUser and savePassword combine queryUsers and
 * updateUser to change every matching saved account of the current company.
 */
package app.notice.store;

import android.text.TextUtils;

import com.zenranor.android.sdk.entity.SdcardUser;

import java.util.ArrayList;

import app.sdk.core.common.StringDecoder;
import sdk.facade.SdkManager2;
import app.core.common.util.StringUtil;

/**
 * SdcardUserManager 类说明：
 * 　抽象存储介质层，用于统一上层调用管理
 */
public class SdcardUserManager {
	private static SdcardUserManager instance;

	private boolean isEnabled() {
		return true;
	}

	public static SdcardUserManager getInstance() {
		// The instance is created on the first call, and later calls return the same object.
		if (StringUtil.isNull(instance)) {
			instance = new SdcardUserManager();
		}
		return instance;
	}

	public synchronized ArrayList<SdcardUser> getUsers(String companyId) {
		try {
			if (isEnabled()) {
				// An empty or null company id is replaced by a decoded default before the lookup.
				if (TextUtils.isEmpty(companyId)) {
					companyId = StringDecoder.decode("");
				}

				return SdcardUserRepository.getInstance().getUsers(
						companyId);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<SdcardUser>();
	}

	public synchronized void addUser(SdcardUser user) {
		try {
			if (isEnabled()) {
				SdcardUserRepository dao = SdcardUserRepository
						.getInstance();
				// The caller's company id is overwritten with the current one from SdkManager2
				// before the user is stored.
				user.setCompanyId(SdkManager2.getInstance().getCompanyId());
				dao.addUser(user);
			}
		} catch (Exception e) {
		}
	}

	public synchronized void removeUser(String user) {
		try {
			if (isEnabled()) {
				SdcardUserRepository
						.getInstance().removeUser(user);
			}
		} catch (Exception e) {
		}
	}

	public synchronized SdcardUser getUser(String accountName) {
		try {
			// Names rejected by StringUtil.isValid return null without touching the repository.
			if (isEnabled() && StringUtil.isValid(accountName)) {
				return SdcardUserRepository
						.getInstance().getUser(
								accountName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public synchronized ArrayList<SdcardUser> queryUsers(String companyId, String selection, boolean desc) {
		try {
			if (isEnabled()) {
				if (TextUtils.isEmpty(companyId)) {
					companyId = StringDecoder.decode("");
				}

				return SdcardUserRepository
						.getInstance().queryUsers(companyId, selection, desc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<SdcardUser>();
	}

	public synchronized void updateUser(SdcardUser user) {
		try {
			if (isEnabled()) {
				SdcardUserRepository
						.getInstance().updateUser(user);
			}
		} catch (Exception e) {
		}
	}

	public synchronized void updateAccount(String currAccount, String nextAccount) {
		try {
			if (isEnabled()) {
				SdcardUserRepository
						.getInstance().updateAccount(currAccount, nextAccount);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Marks the saved user with this id as the one that signed in last (the token's login). */
	public synchronized void saveUser(String userId, String token) {
		// queryUsers and updateUser are synchronized on this same object, and Java monitors are
		// reentrant, so calling them while holding the lock does not block. Each match gets the
		// current time as its update time.
		for (SdcardUser user : queryUsers(SdkManager2.getInstance().getCompanyId(), userId, true)) {
			user.setUpdatetime(System.currentTimeMillis());
			updateUser(user);
		}
	}

	/**
	 * Unlike the other public methods, this one does not take the manager's lock; it passes along
	 * the current company id.
	 */
	public void setAutoLogin(String userId, boolean autoLogin) {
		if (isEnabled()) {
			try {
				SdcardUserRepository
						.getInstance().setAutoLogin(userId, SdkManager2.getInstance().getCompanyId(), autoLogin);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Saves a new password into the company's saved account with this user id. */
	public synchronized void savePassword(String userId, String passwd) {
		// Every account the query returns for this id gets the same password; if none is found,
		// nothing is written.
		for (SdcardUser user : queryUsers(SdkManager2.getInstance().getCompanyId(), userId, true)) {
			user.setPasswd(passwd);
			updateUser(user);
		}
	}
}
