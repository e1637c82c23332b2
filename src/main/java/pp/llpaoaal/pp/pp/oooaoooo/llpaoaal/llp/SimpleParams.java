package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

public class SimpleParams extends BaseParamProvider {

    @Override
    public int getType() {
        return super.getType();
    }

    @Override
    public String getKeyName() {
        return Constants.Router.SIMPLE;
    }
}
