package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

import java.util.LinkedList;

import lib.base.common.http.interceptor.ParamInterceptor;
import app.exit.handlers.ExitHandler;
import app.exit.handlers.ExitCodeHandler;

public class MessageParams extends BaseParamProvider {
    @Override
    public String getKeyName() {
        return Constants.Router.MSG;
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
}
