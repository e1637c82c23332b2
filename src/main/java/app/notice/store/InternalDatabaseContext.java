package app.notice.store;

import android.content.Context;

public class InternalDatabaseContext extends DatabaseContext {

    public InternalDatabaseContext(Context base) {
        super(base);
    }

    /** Never via external storage. */
    @Override
    protected boolean isExternalAllowed() { return false; }
}
