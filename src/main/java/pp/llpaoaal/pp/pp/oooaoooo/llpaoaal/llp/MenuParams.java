package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.google.gson.reflect.TypeToken;
import com.zenranor.android.sdk.constants.Constants;
import com.zenranor.android.sdk.entity.Menu;

import java.util.ArrayList;
import java.util.Map;

import lib.base.common.util.CheckUtil;
import app.core.common.util.GsonUtil;
import lib.base.common.util.PreferenceStore;
import lib.sdk.core.main.menu.MenuTimeStore;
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
            PreferenceStore sp = PreferenceStore.getInstance();
            String menuJson = sp.getString(StringResolver.resolve(""));
            if (CheckUtil.isValid(menuJson)) {
                ArrayList<Menu> menus = (ArrayList<Menu>) GsonUtil.fromJson2(menuJson, new TypeToken<ArrayList<Menu>>() {
                }.getType());
                if (CheckUtil.isNotNull(menus) && !menus.isEmpty()) {
                    for (Menu menu : menus) {
                        paramMap.put(menu.getMenuCode(), String.valueOf(MenuTimeStore.getStoredLong(menu.getMenuCode())));
                    }
                }
            }
        } catch (Exception e) {

        }

        return paramMap;
    }
}
