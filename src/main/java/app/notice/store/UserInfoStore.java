package app.notice.store;

import com.zenranor.android.sdk.entity.UserInfo;

import app.common.lib.util.CheckUtil;
import app.common.lib.util.PreferenceUtil;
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
        if (CheckUtil.isNull(instance)) {
            instance = new UserInfoStore();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        UserInfo result = new UserInfo();
        result.setAccount(PreferenceUtil.getInstance().getString(ACCOUNT_KEY, ""));
        result.setPhone(PreferenceUtil.getInstance().getString(PHONE_KEY, ""));
        result.setNickName(PreferenceUtil.getInstance().getString(NICKNAME_KEY, ""));
        result.setSex(PreferenceUtil.getInstance().getInt(SEX_KEY, 0));
        result.setGoldValue(PreferenceUtil.getInstance().getFloat(GOLD_VALUE_KEY, 0f));
        result.setEmail(PreferenceUtil.getInstance().getString(EMAIL_KEY, ""));
        result.setSign(PreferenceUtil.getInstance().getString(SIGN_KEY, ""));
        result.setFaceUrl(PreferenceUtil.getInstance().getString(FACE_URL_KEY, ""));
        result.setQQ(PreferenceUtil.getInstance().getString(QQ_KEY, ""));
        return result;
    }

    public void setPhone(String phone) {
        PreferenceUtil.getInstance().putString(PHONE_KEY, phone);
    }

    public void saveUserInfo(UserInfo userInfo) {
        PreferenceUtil.getInstance().putString(ACCOUNT_KEY, userInfo.getAccount());
        PreferenceUtil.getInstance().putString(PHONE_KEY, userInfo.getPhone());
        PreferenceUtil.getInstance().putString(NICKNAME_KEY, userInfo.getNickName());
        PreferenceUtil.getInstance().putInt(SEX_KEY, userInfo.getSex());
        PreferenceUtil.getInstance().putFloat(GOLD_VALUE_KEY, (float) userInfo.getGoldValue());
        PreferenceUtil.getInstance().putString(EMAIL_KEY, userInfo.getEmail());
        PreferenceUtil.getInstance().putString(SIGN_KEY, userInfo.getSign());
        PreferenceUtil.getInstance().putString(FACE_URL_KEY, userInfo.getFaceUrl());
        PreferenceUtil.getInstance().putString(QQ_KEY, userInfo.getQQ());
    }

    public void clear() {
        PreferenceUtil.getInstance().putString(ACCOUNT_KEY, "");
        PreferenceUtil.getInstance().putString(PHONE_KEY, "");
        PreferenceUtil.getInstance().putString(NICKNAME_KEY, "");
        PreferenceUtil.getInstance().putInt(SEX_KEY, 0);
        PreferenceUtil.getInstance().putFloat(GOLD_VALUE_KEY, 0f);
        PreferenceUtil.getInstance().putString(EMAIL_KEY, "");
        PreferenceUtil.getInstance().putString(SIGN_KEY, "");
        PreferenceUtil.getInstance().putString(FACE_URL_KEY, "");
        PreferenceUtil.getInstance().putString(QQ_KEY, "");
    }

    public void setNickName(String nickname) {
        PreferenceUtil.getInstance().putString(NICKNAME_KEY, nickname);
    }

    public void setFaceUrl(String faceUrl) {
        PreferenceUtil.getInstance().putString(FACE_URL_KEY, faceUrl);
    }
}
