/*
 * Runs real-name verification with timed retries. start stores the identity info, resets the
 * attempt count and schedules the first attempt. Each run builds a RealNameRequest with the
 * current token and counts one attempt. Failures and one decoded error code are rescheduled with
 * growing delays, while other errors stop retrying and go to the listener. Once four attempts are
 * used, onRetriesExhausted is called. Listener calls are skipped whenever the listener is no
 * longer alive.
 */
package com.pelsatra.sdk.logic.verify;

import com.syrenor.plugin.model.RealNameInfo;
import com.pelsatra.sdk.StringDecoder;
import com.pelsatra.sdk.entity.RealName;
import com.pelsatra.sdk.log.Logger;
import com.pelsatra.sdk.logic.SquirrelHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.core.common.util.ResourceUtil;
import lib.common.core.http.callback.TaskCallback;
import lib.net.core.ErrorInfo;

public class RealNameTask extends lib.core.base.net.task.BaseTask<RealNameTask.VerifyListener> implements RealNameRequest.Listener, Runnable {

    // 延迟规则：1,3,5,10 秒，按 retryCount 取模
    private static final long[] DELAYS = {1, 3, 5, 10};
    private static final String TAG = StringDecoder.decode("");
    /**
     * This pool is static, so all instances share its three threads, and run executes on one of
     * them rather than on the caller's thread.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(3);
    private RealNameInfo realNameInfo;
    /**
     * Handle of the pending attempt; run clears it once the attempt fires.
     */
    private Future retryFuture;
    /**
     * Number of attempts started: verify raises it and start resets it to 0.
     */
    private int retryCount;


    public RealNameTask(Object target) {
        super(target);
    }

    private long currentDelay() {
        // retryCount 0 → 1s
        // retryCount 1 → 3s
        // retryCount 2 → 5s
        // retryCount 3 → 10s
        return DELAYS[retryCount % DELAYS.length];
    }

    private void scheduleRetry() {
        cancelRetry();

        if (retryCount < 4) {
            long delay = currentDelay();
            retryFuture = scheduler.schedule(this, delay, TimeUnit.SECONDS);
        } else {
            final VerifyListener vl = this.listener;
            if (!app.core.common.util.LifecycleUtil.isAlive(vl)) {
                return;
            }

            vl.onRetriesExhausted();
        }
    }

    private void cancelRetry() {
        Logger.d(TAG, StringDecoder.decode(""));

        // Cancels any existing future that is not both done and cancelled, with interruption.
        // Calling cancel on a completed future has no effect.
        if (null != retryFuture && !(retryFuture.isDone() && retryFuture.isCancelled())) {
            retryFuture.cancel(true);
        }
    }

    private void verify() {
        Logger.d(TAG, StringDecoder.decode(""));

        if (null != realNameInfo) {
            Logger.d(TAG, StringDecoder.decode(""), realNameInfo);

            final String token = SquirrelHandler.getInstance().getToken();

            // A missing token reports failure without counting an attempt and without scheduling
            // another one.
            if (!app.core.common.util.StringUtil.isValid(token)) {
                reportFailure();
                return;
            }

            if (retryCount < 4) {
                final RealNameRequest request = new RealNameRequest(realNameInfo, token);
                request.setListener(this);
                request.setContext(getTarget());
                ++retryCount;
            } else {
                final VerifyListener vl = this.listener;

                if (!app.core.common.util.LifecycleUtil.isAlive(vl)) {
                    return;
                }

                vl.onRetriesExhausted();
            }
        } else {
            reportFailure();
        }
    }

    private void reportFailure() {
        Logger.d(TAG, StringDecoder.decode(""));

        final VerifyListener vl = this.listener;

        if (!app.core.common.util.LifecycleUtil.isAlive(vl)) {
            return;
        }

        vl.onFailure(5, "", new ErrorInfo(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""))));
    }

    @Override
    public void onNameVerified(RealName realName) {
        Logger.d(TAG, StringDecoder.decode(""));

        // Stops any pending retry before reporting, even when realName is null; in that case the
        // listener hears nothing.
        cancelRetry();

        if (null != realName) {
            final VerifyListener vl = this.listener;

            if (!app.core.common.util.LifecycleUtil.isAlive(vl)) {
                return;
            }

            vl.onNameVerified(realName);
        }
    }

    @Override
    public void onRaw(String json) {

    }

    @Override
    public void onFailure(int status, String message, ErrorInfo error, Object... tags) {
        Logger.d(TAG, StringDecoder.decode(""));

        scheduleRetry();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(int status, String code, String message) {
        Logger.d(TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + retryCount);

        // Only this decoded code is retried. On the last attempt (retryCount 4), the server
        // message is shown as a toast before scheduleRetry reports exhaustion.
        if (StringDecoder.decode("").equals(code)) {
            if (retryCount >= 4) {
                SquirrelHandler.getInstance().showToast(message, 1);
            }

            scheduleRetry();
        } else {
            cancelRetry();
            final VerifyListener vl = this.listener;

            if (!app.core.common.util.LifecycleUtil.isAlive(vl)) {
                return;
            }

            vl.onError(status, code, message);
        }
    }

    @Override
    public void onStatus(int type, String tip, boolean end) {
        Logger.d(TAG, StringDecoder.decode(""));

        final VerifyListener vl = this.listener;
        if (!app.core.common.util.LifecycleUtil.isAlive(vl)) {
            return;
        }

        vl.onStatus(type, tip, end);
    }

    public void start(RealNameInfo realNameInfo) {
        this.realNameInfo = realNameInfo;

        // Resetting to 0 lets start be called again; the first attempt then runs after DELAYS[0],
        // which is 1 second.
        retryCount = 0;
        scheduleRetry();
    }

    @Override
    public void run() {
        // Cleared before verifying, so a later cancelRetry does not cancel the future that is
        // already running this method.
        retryFuture = null;
        verify();
    }

    /**
     * The default methods map request callbacks onto TaskCallback methods: errors become
     * onFailure, status updates become onProgress, and exhausted retries become onSkipped.
     */
    public interface VerifyListener extends RealNameRequest.Listener, TaskCallback {

        void onSkipped();

        default void onRetriesExhausted() {
            onSkipped();
        }

        default void onRaw(String json) {
        }

        default void onFailure(int status, String message, ErrorInfo error, Object... tags) {
            onFailure(status, message, String.valueOf(error));
        }

        default void onCancel() {
            onCancel(0, "", false);
        }

        default void onError(int status, String code, String message) {
            onFailure(status, code, message);
        }

        default void onStatus(int type, String tip, boolean end) {
            onProgress(tip);
        }
    }
}
