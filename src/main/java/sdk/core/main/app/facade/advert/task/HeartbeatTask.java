package sdk.core.main.app.facade.advert.task;

import app.exit.callback.TimedCallbackBridge;
import app.lib.core.http.api.ResponseListener;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.TimingParams;
import sdk.facade.SdkManager2;

/** One heartbeat of the online time: since when the heart services run, now, the time between and the beat count. */
public class HeartbeatTask extends TimedCallbackBridge<String, ResponseListener> {

    /** Time between two beats. */
    public static final long INTERVAL_MS = 60_000L;
    private static long startTime;
    private static long count;

    private HeartbeatTask(TimingParams params) {
        super(params, String.class);
    }

    public static synchronized void begin() {
        startTime = System.currentTimeMillis();
        count = 0;
    }

    public static synchronized void beat() {
        long now = System.currentTimeMillis();
        new HeartbeatTask(new TimingParams(startTime, now, now - startTime, ++count)).start(SdkManager2.getInstance());
    }
}
