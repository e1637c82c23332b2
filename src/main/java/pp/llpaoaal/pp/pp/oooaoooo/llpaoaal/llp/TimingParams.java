package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

import java.util.LinkedList;
import java.util.Map;

import lib.base.common.http.interceptor.ParamInterceptor;
import app.exit.handlers.ActionDispatcher;
import lib.sdk.core.main.text.StringResolver;

public class TimingParams extends BaseParamProvider {

    private long startTime;
    private long endTime;
    private long elapsedTime;
    private long count;

    public TimingParams(long startTime, long endTime, long elapsedTime, long count) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.elapsedTime = elapsedTime;
        this.count = count;
    }

    @Override
    public int getType() {
        return 26;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.TIMING;
    }

    @Override
    public LinkedList<ParamInterceptor> getInterceptors() {
        LinkedList<ParamInterceptor> interceptors = super.getInterceptors();
        interceptors.add(new ActionDispatcher());
        return interceptors;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        paramMap.put(StringResolver.resolve(""), String.valueOf(startTime));
        paramMap.put(StringResolver.resolve(""), String.valueOf(endTime));
        paramMap.put(StringResolver.resolve(""), String.valueOf(elapsedTime));
        paramMap.put(StringResolver.resolve(""), String.valueOf(count));
        return paramMap;
    }
}
