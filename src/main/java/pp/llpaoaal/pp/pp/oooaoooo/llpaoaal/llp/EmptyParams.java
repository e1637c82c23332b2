package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

public class EmptyParams extends BaseParamProvider {

    @Override
    public String getKeyName() {
        return Constants.Router.EMPTY;
    }

}
