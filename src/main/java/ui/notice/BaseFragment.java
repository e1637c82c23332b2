package ui.notice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenranor.android.sdk.view.loadWait.LoadWaitView;
import com.zenranor.android.sdk.view.web.WebViewWithProgress;

/**
 * Base of the notice pages (notices, pop-up activity, prompt): a page over the game that shows {@link #url}
 * in its web view once loading is over, closes on back when {@link #allowBack()}, and retries from its
 * load-wait view.
 */
public class BaseFragment extends BaseFragment2 {

    public String url;
    protected LoadWaitView progressBar;
    protected WebViewWithProgress webView;
    private String loadedUrl;

    /** The page under this one gets no touches. */
    protected void prepareViews() {
        View root = getView();
        if (root != null) {
            root.setClickable(true);
        }
    }

    /** Starts the page with nothing loaded. */
    protected void initBase() {
        loadedUrl = null;
    }

    protected String getTitle() {
        return null;
    }

    public boolean allowBack() {
        return false;
    }

    @Override
    public void handleBack() {
        if (allowBack()) {
            dismiss();
        }
    }

    /** Retry: the next {@link #hideLoading()} loads the page again. */
    public void onRefresh() {
        loadedUrl = null;
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        refreshView();
    }

    /** Loads {@link #url} into the web view if it is not showing yet. */
    protected void refreshView() {
        if (webView == null || TextUtils.isEmpty(url) || url.equals(loadedUrl)) {
            return;
        }
        loadedUrl = url;
        if (progressBar != null) {
            progressBar.setRetryListener(v -> onRefresh());
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                webView.finishProgress();
                if (progressBar != null) {
                    progressBar.finishLoading();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null) {
                    progressBar.showError();
                }
            }
        });
        webView.loadPage(url);
    }

    protected void onClose() {
    }

    /** Closes the page (after the fragment transaction under way, if any). */
    public void dismiss() {
        onClose();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded()) {
                finishPage();
            }
        });
    }
}
