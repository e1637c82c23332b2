package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

import java.util.Map;

import app.core.common.util.StringUtil;
import lib.base.common.util.codec.EncodeUtil;
import lib.sdk.core.main.text.StringResolver;

public class IdentifyParams extends BaseParamProvider {

    private String signature;
    private String nonce;
    private String payload;
    private String extra;

    public IdentifyParams(String nonce, String payload) {
        this.signature = StringResolver.resolve("");
        this.nonce = nonce;
        this.payload = payload;
        this.extra = null;
    }

    public IdentifyParams(String nonce, String payload, String extra) {
        this.signature = StringResolver.resolve("");
        this.nonce = nonce;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.IDENTIFY;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        paramMap.put(StringResolver.resolve(""), signature);
        paramMap.put(StringResolver.resolve(""), nonce);
        paramMap.put(StringResolver.resolve(""), EncodeUtil.encode(payload));
        if (StringUtil.isNotNull(extra)) {
            paramMap.put(StringResolver.resolve(""), extra);
        }
        return paramMap;
    }



}
