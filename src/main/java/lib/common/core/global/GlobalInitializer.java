package lib.common.core.global;

import lib.common.core.http.engine.HttpEngine;
import lib.core.base.net.task.RequestTask;

/** Process start of the common library: requests use the platform's HTTP stack until the server picks one. */
public final class GlobalInitializer {
    private GlobalInitializer() {
    }

    public static void init() {
        RequestTask.setEngine(HttpEngine.DEFAULT);
    }
}
