package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import android.text.TextUtils;

import com.zenranor.android.sdk.constants.Constants;
import com.zenranor.android.sdk.entity.SdcardUser;

import java.util.LinkedList;
import java.util.Map;

import lib.base.common.http.interceptor.ParamInterceptor;
import sdk.base.util.helper.PrefStore;
import app.exit.handlers.ExitHandler;
import app.exit.handlers.ExitCodeHandler;
import app.notice.store.SdcardUserManager;
import lib.sdk.core.main.text.StringResolver;

public class AccountSessionParams extends BaseParamProvider {

    private String accountName;

    public AccountSessionParams(String accountOri, String originAccount) {
        // Prefer the next account id stored for this user, if there is one
        SdcardUser user = SdcardUserManager.getInstance().getUser(originAccount);
        if (user != null && !TextUtils.isEmpty(user.getNextAccountId())) {
            accountName = user.getNextAccountId();
        } else {
            accountName = accountOri;
        }
        PrefStore.getInstance().putString(StringResolver.resolve(""), accountName);
    }

    @Override
    public int getType() {
        return 21;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.ACCOUNT_SESSION;
    }

    @Override
    public LinkedList<ParamInterceptor> getInterceptors() {
        return new LinkedList<ParamInterceptor>() {
            {
                push(new ExitHandler());
                push(new ExitCodeHandler());
            }
        };
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        paramMap.put(StringResolver.resolve(""), accountName);
        return paramMap;
    }
}
