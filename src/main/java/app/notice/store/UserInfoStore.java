package app.notice.store;

import com.zenranor.android.sdk.entity.UserInfo;

import app.core.common.util.StringUtil;
import sdk.base.util.helper.PrefStore;
import app.core.lib.base.StringResolver;

public class UserInfoStore {
    public static final String ACCOUNT_KEY = StringResolver.resolve("");
    private static final String PHONE_KEY = StringResolver.resolve("");
    private static final String NICKNAME_KEY = StringResolver.resolve("");
    private static final String SEX_KEY = StringResolver.resolve("");
    private static final String GOLD_VALUE_KEY = StringResolver.resolve("");
    private static final String EMAIL_KEY = StringResolver.resolve("");
    private static final String SIGN_KEY = StringResolver.resolve("");
    private static final String FACE_URL_KEY = StringResolver.resolve("");
    private static final String QQ_KEY = StringResolver.resolve("");
    private static UserInfoStore instance;

    public static UserInfoStore getInstance() {
        if (StringUtil.isNull(instance)) {
            instance = new UserInfoStore();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        UserInfo result = new UserInfo();
        result.setAccount(PrefStore.getInstance().getString(ACCOUNT_KEY, ""));
        result.setPhone(PrefStore.getInstance().getString(PHONE_KEY, ""));
        result.setNickName(PrefStore.getInstance().getString(NICKNAME_KEY, ""));
        result.setSex(PrefStore.getInstance().getInt(SEX_KEY, 0));
        result.setGoldValue(PrefStore.getInstance().getFloat(GOLD_VALUE_KEY, 0f));
        result.setEmail(PrefStore.getInstance().getString(EMAIL_KEY, ""));
        result.setSign(PrefStore.getInstance().getString(SIGN_KEY, ""));
        result.setFaceUrl(PrefStore.getInstance().getString(FACE_URL_KEY, ""));
        result.setQQ(PrefStore.getInstance().getString(QQ_KEY, ""));
        return result;
    }

    public void setPhone(String phone) {
        PrefStore.getInstance().putString(PHONE_KEY, phone);
    }

    public void saveUserInfo(UserInfo userInfo) {
        PrefStore.getInstance().putString(ACCOUNT_KEY, userInfo.getAccount());
        PrefStore.getInstance().putString(PHONE_KEY, userInfo.getPhone());
        PrefStore.getInstance().putString(NICKNAME_KEY, userInfo.getNickName());
        PrefStore.getInstance().putInt(SEX_KEY, userInfo.getSex());
        PrefStore.getInstance().putFloat(GOLD_VALUE_KEY, (float) userInfo.getGoldValue());
        PrefStore.getInstance().putString(EMAIL_KEY, userInfo.getEmail());
        PrefStore.getInstance().putString(SIGN_KEY, userInfo.getSign());
        PrefStore.getInstance().putString(FACE_URL_KEY, userInfo.getFaceUrl());
        PrefStore.getInstance().putString(QQ_KEY, userInfo.getQQ());
    }

    public void clear() {
        PrefStore.getInstance().putString(ACCOUNT_KEY, "");
        PrefStore.getInstance().putString(PHONE_KEY, "");
        PrefStore.getInstance().putString(NICKNAME_KEY, "");
        PrefStore.getInstance().putInt(SEX_KEY, 0);
        PrefStore.getInstance().putFloat(GOLD_VALUE_KEY, 0f);
        PrefStore.getInstance().putString(EMAIL_KEY, "");
        PrefStore.getInstance().putString(SIGN_KEY, "");
        PrefStore.getInstance().putString(FACE_URL_KEY, "");
        PrefStore.getInstance().putString(QQ_KEY, "");
    }

    public void setNickName(String nickname) {
        PrefStore.getInstance().putString(NICKNAME_KEY, nickname);
    }

    public void setFaceUrl(String faceUrl) {
        PrefStore.getInstance().putString(FACE_URL_KEY, faceUrl);
    }
}
