package sdk.core.main.app.facade.advert.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenranor.android.sdk.entity.Notice;

import java.util.List;

import app.exit.callback.TimedCallbackBridge;
import app.lib.core.http.api.ResponseListener;
import app.notice.store.NoticeDao;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.EmptyParams;
import sdk.errors.code.ErrorCode;
import sdk.facade.SdkManager2;

/**
 * The pre-login step of login: fetches the notices due before login and stores them (NoticeDao), then onSuccess.
 * onWarn carries the server's refusal message, onError a request that got no answer.
 */
public class LoginFlow extends TimedCallbackBridge<String, ResponseListener> {

    private final SdkManager2 manager;
    private Callback listener;

    public LoginFlow(SdkManager2 manager) {
        super(new EmptyParams(), String.class);
        this.manager = manager;
        super.setCallback(new ResponseListener() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onFailed(int code, String where, String message) {
                if (listener != null) {
                    listener.onWarn(code, where, message);
                }
            }

            @Override
            public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
                if (listener != null) {
                    listener.onError(code, where, errorCode, args);
                }
            }

            @Override
            public void onStatus(int code, String where, boolean finished) {
                if (listener != null) {
                    listener.onStatus(code, where, finished);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.listener = callback;
    }

    public void start() {
        start(manager);
    }

    @Override
    public boolean recordResult(int type, String data, String extra) {
        if (data != null && data.startsWith("[")) {
            List<Notice> notices = new Gson().fromJson(data, new TypeToken<List<Notice>>() {
            }.getType());
            NoticeDao dao = NoticeDao.getInstance();
            if (dao != null) {
                dao.saveNotices(notices);
            }
        }
        if (listener != null) {
            listener.onSuccess();
        }
        return super.recordResult(type, data, extra);
    }

    public interface Callback {
        void onSuccess();

        void onError(int code, String where, ErrorCode errorCode, Object... args);

        void onToken(String msg);

        void onCancel();

        void onIdle();

        void onStatus(int delta, String eventCode, boolean flag);

        void onWarn(int code, String where, String message);
    }
}
