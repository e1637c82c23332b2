package sdk.base.util.helper.keys;

import sdk.facade.SdkManager2;

/** Builds the per-game preference key for a name. */
public class PrefKeys {

    public static String keyFor(String name) {
        return SdkManager2.getInstance().getKeyPrefix() + name;
    }
}
