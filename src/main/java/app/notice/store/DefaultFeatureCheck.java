package app.notice.store;

import android.content.Context;

public class DefaultFeatureCheck extends DatabaseContext {

    public DefaultFeatureCheck(Context base) {
        super(base);
    }

    /** Never via external storage. */
    @Override
    protected boolean isExternalAllowed() { return false; }
}
