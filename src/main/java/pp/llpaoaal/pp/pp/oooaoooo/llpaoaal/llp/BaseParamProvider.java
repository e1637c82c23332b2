package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import app.lib.core.http.base.CallbackConfig;

/** Base of the Nut SDK's request parameters (see CallbackConfig). */
public abstract class BaseParamProvider extends CallbackConfig {
}
