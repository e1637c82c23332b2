package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.google.gson.reflect.TypeToken;
import com.zenranor.android.sdk.constants.Constants;
import com.zenranor.android.sdk.entity.Menu;

import java.util.ArrayList;
import java.util.Map;

import app.core.common.util.StringUtil;
import app.core.common.util.GsonUtil;
import sdk.base.util.helper.PrefStore;
import app.client.common.core.util.UserSession;
import lib.sdk.core.main.text.StringResolver;

public class MenuParams extends BaseParamProvider {

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.MENU;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        try {
            PrefStore sp = PrefStore.getInstance();
            String menuJson = sp.getString(StringResolver.resolve(""));
            if (StringUtil.isValid(menuJson)) {
                ArrayList<Menu> menus = GsonUtil.fromJson(menuJson, new TypeToken<ArrayList<Menu>>() {
                }.getType());
                if (StringUtil.isNotNull(menus) && !menus.isEmpty()) {
                    for (Menu menu : menus) {
                        paramMap.put(menu.getMenuCode(), String.valueOf(UserSession.getStoredLong(menu.getMenuCode())));
                    }
                }
            }
        } catch (Exception e) {

        }

        return paramMap;
    }
}
