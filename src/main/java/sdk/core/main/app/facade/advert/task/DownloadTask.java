package sdk.core.main.app.facade.advert.task;

import app.exit.callback.TimedCallbackBridge;
import app.lib.core.http.api.ResponseListener;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.ExtraParams;
import sdk.facade.SdkManager2;

/** The logout request: tells the server that the cached user leaves; the answer is the user id it saved. */
public class DownloadTask extends TimedCallbackBridge<String, DownloadTask.Listener> {

    public DownloadTask() {
        super(new ExtraParams(SdkManager2.getInstance().getCachedUserId()), String.class);
    }

    public void setListener(Listener listener) {
        setCallback(listener);
    }

    @Override
    public boolean recordResult(int type, String data, String extra) {
        if (callback != null) {
            callback.onUpdate(data);
            callback.onComplete();
        }
        return super.recordResult(type, data, extra);
    }

    public interface Listener extends ResponseListener {
        void onComplete();

        void onUpdate(String saveUserID);
    }
}
