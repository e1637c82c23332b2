package lib.feature.sdk.core.manager.logic.login;

import android.app.Activity;

import com.zenranor.android.sdk.entity.Menu;
import com.zenranor.android.sdk.entity.UserInfoData;
import com.zenranor.android.sdk.entity.VersionUpdate;
import com.zenranor.android.sdk.view.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

import app.lib.core.http.api.ResponseListener;
import app.lib.core.http.base.HttpCallback;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.MenuParams;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.MessageParams;
import sdk.errors.code.ErrorCode;

/**
 * Loads the home page: first its menus (MenuParams, answered as a VersionUpdate), which become the tabs, then the
 * user's info with the menus' red-dot times (MessageParams, a UserInfoData). Without menus the page closes.
 */
public class LoginLogic implements ResponseListener {

    private final Activity activity;
    private Callback callback;

    public LoginLogic(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        HttpCallback<VersionUpdate, ResponseListener> request =
                new HttpCallback<VersionUpdate, ResponseListener>(new MenuParams(), VersionUpdate.class) {
                    @Override
                    public boolean recordResult(int reqType, VersionUpdate data, String extra) {
                        onMenus(data == null ? null : data.getMenus());
                        return true;
                    }
                };
        request.setCallback(this);
        request.start(activity);
    }

    void onMenus(ArrayList<Menu> values) {
        if (activity.isFinishing() || callback == null) {
            return;
        }
        if (values == null || values.isEmpty()) {
            callback.onFinishRequested(true);
            return;
        }
        List<TabItem> labels = new ArrayList<>();
        for (Menu menu : values) {
            labels.add(new TabItem(menu.getTitle(), menu.getNormalIcon(), menu.getClickIcon()));
        }
        callback.onMenusLoaded(values, labels);
        HttpCallback<UserInfoData, ResponseListener> request =
                new HttpCallback<UserInfoData, ResponseListener>(new MessageParams(), UserInfoData.class) {
                    @Override
                    public boolean recordResult(int reqType, UserInfoData data, String extra) {
                        if (data != null && !activity.isFinishing()) {
                            LoginLogic.this.callback.onUserInfoLoaded(values, data);
                        }
                        return true;
                    }
                };
        request.start(activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailed(int code, String where, String message) {
        onMenus(null);
    }

    @Override
    public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
        onMenus(null);
    }

    @Override
    public void onStatus(int code, String where, boolean finished) {
    }

    public interface Callback {
        void onUserInfoLoaded(ArrayList<Menu> menus, UserInfoData userInfo);

        void onMenusLoaded(ArrayList<Menu> menus, List<TabItem> labels);

        void onFinishRequested(boolean onlyTab);
    }
}
