/*
 * Requests the pop-up activity list and parses the JSON array response into PopActivity objects.
 * Each object gets an id, url, pop-up interval, frequency and cycle, read with resolved key names.
 * The parsed list is saved to PopActivityStore and then passed to the callback. Parsing runs only
 * when a callback is set and the data is valid, and the superclass onResult runs in every case.
 */
package core.platform.lib.base.service.net.request;

import com.zenranor.android.sdk.entity.PopActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import core.common.lib.http.callback.RequestCallback;
import app.core.common.util.StringUtil;
import core.platform.lib.base.StringResolver;
import app.exit.callback.TimedCallbackBridge;
import core.platform.lib.base.service.net.params.PopListParams;
import app.notice.store.PopActivityStore;

public class PopActivityParser extends TimedCallbackBridge<String, PopActivityParser.PopListCallback> {
    public PopActivityParser() {
        super(new PopListParams(), String.class);
    }

    @Override
    public boolean onResult(int status, String data, String msg) {
        // Only checks for null here, not whether the callback is still alive.
        if (this.callback != null && StringUtil.isValid(data)) {
            try {
                JSONArray array = new JSONArray(data);
                int length = array.length();
                List<PopActivity> list = new ArrayList<>();
                // An empty array skips the loop but still saves and reports an empty list.
                if (length > 0) {
                    for (int index = 0; index < length; ++index) {
                        // A non-object element yields null here; the exception this causes is
                        // caught below, so neither the store nor the callback receives any list.
                        JSONObject obj = array.optJSONObject(index);
                        PopActivity pop = new PopActivity();
                        // optString and optInt return defaults for missing keys, so absent fields
                        // do not stop parsing.
                        pop.setID(obj.optString(StringResolver.resolve("")));
                        pop.setUrl(obj.optString(StringResolver.resolve("")));
                        pop.setPopUpInterval(obj.optInt(StringResolver.resolve("")));
                        pop.setFrequency(obj.optInt(StringResolver.resolve("")));
                        pop.setCycle(obj.optInt(StringResolver.resolve("")));
                        list.add(pop);
                    }
                }

                PopActivityStore.getInstance().saveNotices(list);
                this.callback.onPopsLoaded(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return super.onResult(status, data, msg);
    }

    public interface PopListCallback extends RequestCallback {
        void onPopsLoaded(List<PopActivity> activities);
    }
}
