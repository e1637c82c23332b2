/*
 * Hosts a WebView page inside a fragment. onCreate reads the title, url, back-button flag and
 * fallback url from the arguments, and onViewCreated finds the views, picks a light or dark header
 * from a url query parameter, installs the page and chrome clients and loads the url. Navigations
 * pass through a UrlActionHandler whose listener callbacks lead to picking an image, optionally
 * handing it to a second activity, and uploading it; the upload result is then either loaded into
 * the page or stored before the page reloads. A local broadcast triggers reloads, deferred through
 * reloadPending while the WebView is gone. Lifecycle hooks pause, resume and destroy the WebView
 * and add or remove a layout listener that resizes the root view to the visible window height.
 */
package app.client.base.core.ui.notice.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.constants.SdkConstants;
import com.zenranor.android.sdk.view.loadWait.BaseLoadWaitView;
import com.zenranor.android.sdk.view.web.WebViewHandler;
import com.zenranor.android.sdk.view.web.WebViewWithProgress;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import app.client.base.core.StringResolver;
import app.client.common.core.util.ButtonBinder;
import app.client.base.core.helper.IntentHelper;
import app.client.common.core.util.PictureLoader;
import app.client.common.core.util.UserSession;
import sdk.facade.SdkManager2;
import sdk.platform.core.common.facade.action.UrlActionHandler;
import app.notice.store.UserInfoStore;
import app.client.base.core.sdk.upload.task.AvatarUploadTask;
import app.client.base.core.sdk.upload.task.ImageUploadTask;
import sdk.facade.AlertDialogBuilder;
import app.client.base.core.ui.dialog.ChooserDialog;
import ui.notice.BaseFragment;
import ui.notice.BaseFragment2;
import app.common.base.net.task.BaseTask;
import app.common.base.ui.listener.ReloadListener;
import app.core.common.util.Logger;
import app.core.common.util.DeviceUtil;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;
import app.model.base.ResponseInfo;

public class WebFragment extends BaseFragment2 implements
    ViewTreeObserver.OnGlobalLayoutListener,
    ReloadListener,
    AvatarUploadTask.NoticeCallback, ImageUploadTask.ActionCallback,
    UrlActionHandler.ActionListener,
    WebViewHandler {

  /**
   * Action string, built from the package name plus a resolved suffix, that the receiver
   * registered in onCreate listens for; a LocalBroadcastManager broadcast with this action reloads
   * the page.
   */
  public static final String RELOAD_ACTION =
      SdkManager2.getInstance().getPackageName() + StringResolver.resolve("");

  private TextView titleView;
  private ImageButton backButton;
  private View headerView;
  private WebViewWithProgress webView;
  private UrlActionHandler urlActionHandler;
  private BaseLoadWaitView loadWaitView;

  /**
   * Last visible window height applied by onGlobalLayout; 0 means no height has been recorded yet.
   */
  private int lastHeight;
  private boolean backVisible;
  /**
   * Set by onPageStop and cleared by every navigation routed through handleUrlLoading; while set,
   * onPageFinished skips both its error check and the loading UI updates.
   */
  private boolean ignoreFinish;
  /**
   * Set when a reload broadcast arrives while webView is null; onHiddenChanged consumes it once
   * the fragment is shown again.
   */
  private boolean reloadPending;

  private String pageTitle;
  /**
   * Absolute path of the file created in saveAndShareImage; request code 2 in onActivityResult
   * uploads from this path.
   */
  private String capturedFilePath;
  private ChooserDialog chooserDialog;

  private String url;
  private String fallbackUrl;
  /**
   * Value handed over by onValueReceived. When it holds a value, a picked image goes to
   * ImageUploadTask and the result is loaded into the page; when it is empty, the image takes the
   * avatar path. onRefresh resets it to empty.
   */
  private String resultUrl = "";
  private UrlReloadReceiver urlReloadReceiver = new UrlReloadReceiver();

  /**
   * Reloads from the url stored in the arguments, not from the page currently shown.
   */
  @Override
  public void onLoadRequested() {
    loadInitialUrl();
  }

  /**
   * A fallback url takes precedence: it opens a new WebFragment and nothing is popped. Otherwise
   * the previous fragment decides: with none the page finishes; a WebFragment or BaseFragment with
   * a valid url is popped back to; one without a url finishes the page; any other type gets the
   * base behaviour.
   */
  @Override
  public void handleBack() {
    if (!handleFallback()) {
      me.yokeyword.fragmentation.ISupportFragment previousFragment = getPreFragment();
      if (StringUtil.isNull(previousFragment)) {
        finishPage();
      } else {
        if (previousFragment instanceof WebFragment) {
          if (StringUtil.isValid(((WebFragment) previousFragment).url)) {
            popPage();
          } else {
            finishPage();
          }
        } else if (previousFragment instanceof BaseFragment) {
          if (StringUtil.isValid(((BaseFragment) previousFragment).url)) {
            popPage();
          } else {
            finishPage();
          }
        } else {
          super.handleBack();
        }
      }
    }
  }

  private boolean handleFallback() {
    if (StringUtil.isValid(fallbackUrl)) {
      // The new fragment gets an empty title and only the fallback url, so it has no fallback of
      // its own.
      startPage(newInstanceWithTitle("", fallbackUrl), true);
      return true;
    }
    return false;
  }

  /**
   * The theme controls two entries: a valid theme is stored together with a true flag, and
   * otherwise only a false flag is stored. Keys come from StringResolver, so readArguments must
   * resolve the same keys to find these values.
   */
  public static WebFragment newInstance(String title, String url, String theme) {
    Bundle args = new Bundle();
    args.putString(StringResolver.resolve(""), title);
    args.putString(StringResolver.resolve(""), url);
    if (StringUtil.isValid(theme)) {
      args.putString(StringResolver.resolve(""), theme);
      args.putBoolean(StringResolver.resolve(""), true);
    } else {
      args.putBoolean(StringResolver.resolve(""), false);
    }
    WebFragment fragment = new WebFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Stores only the title and url, so the flags that readArguments reads keep their defaults.
   */
  public static WebFragment newInstanceWithTitle(String title, String url) {
    Bundle args = new Bundle();
    args.putString(StringResolver.resolve(""), title);
    args.putString(StringResolver.resolve(""), url);
    WebFragment fragment = new WebFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Stores the caller's flag directly, with no theme entry.
   */
  public static WebFragment newInstanceWithFlag(String title, String url, boolean flag) {
    Bundle args = new Bundle();
    args.putString(StringResolver.resolve(""), title);
    args.putString(StringResolver.resolve(""), url);
    args.putBoolean(StringResolver.resolve(""), flag);
    WebFragment fragment = new WebFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Clearing ignoreFinish here means a stop reported through onPageStop no longer suppresses
   * onPageFinished once a new navigation is intercepted.
   */
  private boolean handleUrlLoading(WebView view, String url) {
    ignoreFinish = false;
    return delegateUrlLoading(view, url);
  }

  /**
   * A true result tells the WebView not to load the url itself. While the handler exists (from
   * setupViews until onDestroy) it decides. Without it, an empty url is consumed, and so is any
   * url that starts with neither resolved prefix; && binds tighter than ||, so the test reads
   * empty OR (not prefix A AND not prefix B).
   */
  private boolean delegateUrlLoading(final WebView view, final String url) {
    if (urlActionHandler != null) {
      return urlActionHandler.handleUrl(this, view, url);
    } else {
      return TextUtils.isEmpty(url)
                || !url.startsWith(StringResolver.resolve(""))
                && !url.startsWith(StringResolver.resolve(""));
    }
  }

  /**
   * Fallback used by saveAndShareImage when no target file can be made or the launch fails.
   * Confirming resolves the uri to a file path and sends it through handleResult to the avatar
   * upload. The method returns early without an activity, with a finishing one, or when the
   * fragment is detached, since the dialog would then have no usable window.
   */
  private void showPickerDialog(Uri uri) {
    Activity activity = hostActivity;
    if (activity == null) {
      activity = getActivity();
    }
    if (activity == null || activity.isFinishing() || !isAdded()) {
      return;
    }

    final Uri finalUri = uri;
    new AlertDialogBuilder(activity)
        .create().setTitle(StringResolver.resolve(""))
        .setMessage(StringResolver.resolve(""))
        .setNegativeButton(StringResolver.resolve(""), null)
        .setPositiveButton(StringResolver.resolve(""), new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String path =
                IntentHelper.getPath(ApolloApplication.getAppContext(), finalUri);
            handleResult(path);
          }
        })
        .show();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Views are set up before loadInitialUrl because that call dereferences webView.
    super.onViewCreated(view, savedInstanceState);
    setupViews();
    loadInitialUrl();
  }

  private void loadInitialUrl() {
    // webView is non-null only between setupViews and releaseWebView, so this must not run outside
    // that window.
    webView.loadPage(url);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(ResourceUtil.getLayoutIdByName(StringResolver.resolve("")), container, false);
  }

  /**
   * Order matters: applyTheme uses backButton, titleView, headerView and loadWaitView, so all four
   * must be found first; loadWaitView is used there without a null check.
   */
  private void setupViews() {
    loadWaitView = (BaseLoadWaitView) findView(ResourceUtil.getIdByName(StringResolver.resolve("")));
    backButton = (ImageButton) findView(ResourceUtil.getIdByName(StringResolver.resolve("")));
    titleView = (TextView) findView(ResourceUtil.getIdByName(StringResolver.resolve("")));
    headerView = findView(ResourceUtil.getIdByName(StringResolver.resolve("")));
    webView = (WebViewWithProgress) findView(ResourceUtil.getIdByName(StringResolver.resolve("")));
    applyTheme();

    if (backVisible) {
      backButton.setVisibility(View.VISIBLE);
    } else {
      backButton.setVisibility(View.GONE);
    }

    // Without a valid url the WebView stays hidden, leaving only the header and the loading view.
    if (StringUtil.isValid(url)) {
      webView.setVisibility(View.VISIBLE);
    } else {
      webView.setVisibility(View.GONE);
    }

    webView.setWebViewClient(new WebPageClient());
    webView.setWebViewHandler(this);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Invalid titles, and a title equal to the resolved value, are ignored so the header keeps
        // its previous text.
        if (!StringUtil.isValid(title)) {
          return;
        }
        if (title.equals(StringResolver.resolve(""))) {
          return;
        }
        pageTitle = title;
        pageTitle = view.getTitle();
        if (titleView != null) {
          titleView.setText(pageTitle);
        }
      }
    });
    // Created here, so delegateUrlLoading uses its prefix test only before setupViews or after
    // onDestroy.
    urlActionHandler = new UrlActionHandler();
    urlActionHandler.setListener(this);
  }

  @Override
  public String getPageTitle() {
    return pageTitle;
  }

  @Override
  public void hideWebProgress() {
    webView.hideProgress();
  }

  /**
   * The query is parsed with unregistered parameters allowed, since UrlQuerySanitizer otherwise
   * drops every parameter it has no rule for. The light theme is used only when a resolved
   * parameter is present and its value equals a resolved name, ignoring case; an invalid url, a
   * missing parameter or any other value gives the dark theme.
   */
  private void applyTheme() {
    boolean isWhiteTheme = false;
    if (StringUtil.isValid(url)) {
      UrlQuerySanitizer s = new UrlQuerySanitizer();
      s.setAllowUnregisteredParamaters(true);
      s.parseUrl(url);
      if (s.hasParameter(StringResolver.resolve(""))) {
        String theme = s.getValue(StringResolver.resolve(""));
        isWhiteTheme = StringResolver.resolve("").equalsIgnoreCase(theme);
      }
    }
    if (isWhiteTheme) {
      int backResId = ResourceUtil.getDrawableIdByName(StringResolver.resolve(""));
      // An id of 0 or less is treated as not found, so the current icon stays.
      if (backResId > 0) {
        if (backButton!=null) {
          backButton.setImageResource(backResId);
        }
      }
      if (titleView!=null) {
        titleView.setTextColor(Color.BLACK);
      }
      if (headerView!=null) {
        headerView.setBackgroundResource(android.R.color.white);
      }
      // 0xd8ffffff is white with alpha 0xd8 (216 of 255, about 85% opaque), so the page shows
      // faintly through the loading overlay; the dark branch uses the same alpha over black.
      loadWaitView.setBackgroundColor(0xd8ffffff);
    } else {
      int backResId = ResourceUtil.getDrawableIdByName(StringResolver.resolve(""));
      if (backResId > 0) {
        if (backButton!=null) {
          backButton.setImageResource(backResId);
        }
      }
      if (titleView!=null) {
        titleView.setTextColor(Color.WHITE);
      }
      if (headerView!=null) {
        headerView.setBackgroundResource(android.R.color.black);
      }
      loadWaitView.setBackgroundColor(0xd8000000);
    }
  }

  private void showErrorState() {
    // Separates a missing connection from a page failure so the loading view shows the matching
    // state.
    if (DeviceUtil.isNetworkConnected(ApolloApplication.getAppContext())) {
      loadWaitView.showError();
    } else {
      loadWaitView.showNoNetwork();
    }
  }

  @Override
  public void configureBackButton(String result) {
    // The three configure methods delegate to ButtonBinder with this fragment as the target.
    ButtonBinder.bindBackButton(this, result);
  }

  @Override
  public void configureImageAction(String actionName, String actionValue) {
    ButtonBinder.bindImageAction(this, actionName, actionValue);
  }

  @Override
  public void configureTextAction(String actionName, int result, String actionValue) {
    ButtonBinder.bindTextAction(this, actionName, result, actionValue);
  }

  private void showAppChooser(String mimeType) {
    // The dialog is built once and reused, so its listener keeps the mimeType of the first call;
    // later calls only show it again.
    if (chooserDialog == null) {
      chooserDialog = new ChooserDialog(hostActivity);
      chooserDialog.setListener(new ChooserDialog.Listener() {
        @Override
        public void onConfirm() {
          startExternalIntent(mimeType);
        }
      });
    }
    chooserDialog.show();
  }

  /**
   * Request code 0 marks a pick result in onActivityResult. If building or starting the intent
   * throws (for example, when no activity matches), the stack trace is printed and nothing starts.
   */
  private void startExternalIntent(String mimeType) {
    try {
      Intent intent = IntentHelper.buildIntent(mimeType);
      if (null != intent) {
        startActivityForResult(intent, 0);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void handleResult(String originPath) {
    // Serves only the avatar path: it returns when resultUrl holds a value and does nothing for an
    // invalid path. Otherwise it shows loading and starts AvatarUploadTask with this fragment as
    // callback, so completion arrives in onUploadSuccess, onRequestFailed or onRequestError.
    if (!StringUtil.isNullOrInvalid(resultUrl)) {
      return;
    }
    if (StringUtil.isValid(originPath)) {
      showLoading();
      BaseTask<String, AvatarUploadTask.NoticeCallback> task = new AvatarUploadTask(originPath);
      task.setCallback(this);
      task.start(this);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 0 is a picked file from startExternalIntent and 2 is the result of the activity
    // launched by saveAndShareImage. Non-OK results are dropped for both, so cancelling the second
    // activity uploads nothing.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 0:
        if (StringUtil.isNull(data)) {
          return;
        }
        Uri pictureUri = data.getData();
        String originPath = IntentHelper.getPath(ApolloApplication.getAppContext(), pictureUri);
        // With resultUrl set, the picked file is uploaded directly. Otherwise it goes to
        // saveAndShareImage, preferring a file uri built from the resolved path and falling back
        // to the original uri when no path resolves.
        if (!TextUtils.isEmpty(resultUrl)) {
          if (StringUtil.isValid(originPath)) {
            showLoading();
            BaseTask<String, ImageUploadTask.ActionCallback> task = new ImageUploadTask(originPath);
            task.setCallback(this);
            task.start(this);
          }
        } else {
          if (StringUtil.isNullOrInvalid(originPath)) {
            saveAndShareImage(pictureUri);
          } else {
            saveAndShareImage(Uri.fromFile(new File(originPath)));
          }
        }
        break;

      case 2:
        handleResult(capturedFilePath);
        break;
    }
  }

  /**
   * Creates an empty image file, then launches an activity on the picture with several resolved
   * extras and fixed values, passing the new file's uri as output; its result returns under
   * request code 2.
   */
  private void saveAndShareImage(Uri picture) {
    try {
      File imageFile = PictureLoader.createImageFile(ApolloApplication.getAppContext());
      if (imageFile != null) {
        Intent intent = new Intent(StringResolver.resolve(""));
        intent.setDataAndType(picture, StringResolver.resolve(""));
        intent.putExtra(StringResolver.resolve(""), StringResolver.resolve(""));
        intent.putExtra(StringResolver.resolve(""), 1);
        intent.putExtra(StringResolver.resolve(""), 1);
        intent.putExtra(StringResolver.resolve(""), 200);
        intent.putExtra(StringResolver.resolve(""), 200);
        intent.putExtra(StringResolver.resolve(""), true);

        // Stored before the launch so the request code 2 branch can upload whatever ends up in
        // this file.
        capturedFilePath = imageFile.getAbsolutePath();
        Uri uri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", imageFile);
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                          Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          intent.setClipData(ClipData.newRawUri(StringResolver.resolve(""),
                                                uri));
        }
        intent.putExtra(StringResolver.resolve(""), uri);
        intent.putExtra(StringResolver.resolve(""),
                        Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(StringResolver.resolve(""), true);
        intent.putExtra(StringResolver.resolve(""), false);
        startActivityForResult(intent, 2);
      } else {
        showPickerDialog(picture);
      }
    } catch (Exception e) {
      // Any failure here falls back to the confirm dialog, which uploads the picture as picked.
      e.printStackTrace();
      showPickerDialog(picture);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Arguments are read before any view exists, so setupViews can rely on url and backVisible.
    // The receiver is registered with the application context's LocalBroadcastManager, and
    // onDestroy unregisters it.
    super.onCreate(savedInstanceState);
    readArguments();

    LocalBroadcastManager.getInstance(ApolloApplication.getAppContext())
        .registerReceiver(urlReloadReceiver, new IntentFilter(RELOAD_ACTION));
  }

  private void readArguments() {
    // Cleared on every create, so a reload pending from an earlier instance state is not replayed.
    reloadPending = false;
    Bundle bundle = getArguments();
    // Without a bundle the fields keep their current values; url then stays null and the WebView
    // is hidden.
    if (StringUtil.isNotNull(bundle)) {
      pageTitle = bundle.getString(StringResolver.resolve(""));
      url = bundle.getString(StringResolver.resolve(""));
      backVisible = bundle.getBoolean(StringResolver.resolve(""), false);
      fallbackUrl = bundle.getString(StringResolver.resolve(""));
      bundle.getInt(StringResolver.resolve(""));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // releaseWebView returns early on a null webView, so running it after onDestroyView already
    // did is harmless.
    releaseWebView();
    // Unregistration happens only while hostActivity is non-null.
    if (StringUtil.isNotNull(hostActivity)) {
      LocalBroadcastManager.getInstance(ApolloApplication.getAppContext())
          .unregisterReceiver(urlReloadReceiver);
    }
    if (urlActionHandler != null) {
      // Clearing the listener drops the handler's reference back to this fragment.
      urlActionHandler.setListener(null);
      urlActionHandler = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    releaseWebView();
  }

  /**
   * Detaches the WebView from its parent, clears both clients so no callback reaches this
   * fragment, destroys it and nulls the field. Later code that touches webView must check for
   * null, as resume, pause, onHiddenChanged and the receiver do.
   */
  private void releaseWebView() {
    if (StringUtil.isNull(webView)) {
      return;
    }

    ViewGroup viewGroup = (ViewGroup) webView.getParent();
    if (viewGroup != null) {
      viewGroup.removeView(webView);
    }
    webView.setWebChromeClient(null);
    webView.setWebViewClient(null);
    webView.destroy();

    webView = null;
  }

  @Override
  public void onPause() {
    // The WebView is paused before the base pause runs; onResume mirrors this by resuming it after
    // the base resume.
    pauseWebView();
    super.onPause();
    removeGlobalLayoutListener();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumeWebView();
    registerLayoutListener();
  }

  private void registerLayoutListener() {
    // The listener is added only for the two mode values checked; any other soft input mode leaves
    // the root height alone. Exceptions while adding it are ignored.
    int keyboardMode = SdkManager2.getInstance().getSoftInputMode();
    if (keyboardMode == 0 || keyboardMode == 6) {
      try {
        View rootView = getView();
        if (rootView != null) {
          ViewTreeObserver treeObserver = rootView.getViewTreeObserver();
          treeObserver.addOnGlobalLayoutListener(this);
        }
      } catch (Exception ignore) {
      }
    }
  }

  private void removeGlobalLayoutListener() {
    try {
      View rootView = getView();
      if (rootView != null) {
        ViewTreeObserver treeObserver = rootView.getViewTreeObserver();
        treeObserver.removeOnGlobalLayoutListener(this);
      }
    } catch (Exception ignore) {
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Shown again: layout tracking restarts and a reload deferred by the receiver runs now. With
    // webView still null, the flag stays set for a later showing.
    if (!hidden) {
      registerLayoutListener();
      if (reloadPending) {
        if (StringUtil.isNull(webView)) {
          return;
        }
        if (StringUtil.isValid(url)) {
          webView.reload();
        }
        reloadPending = false;
      }
    } else {
      removeGlobalLayoutListener();
    }
  }

  @Override
  public void onGlobalLayout() {
    // The first positive height is only recorded; later changes resize the root view. Example: the
    // first layout stores 1800; the keyboard opens and 1100 arrives, so the params height becomes
    // 1100 and lastHeight 1100; closing it brings 1800, which restores the height. A repeated
    // height returns early, which stops the requestLayout from triggering endless passes.
    try {
      if (!isAdded()) {
        return;
      }
      View rootView = getView();
      if (rootView == null) {
        return;
      }
      int visibleHeight = UserSession.getVisibleWindowHeight(rootView);
      if (visibleHeight <= 0) {
        return;
      }
      if (lastHeight == visibleHeight) {
        return;
      }
      if (lastHeight == 0) {
        lastHeight = visibleHeight;
        return;
      }
      ViewGroup.LayoutParams params = rootView.getLayoutParams();
      if (params == null) {
        return;
      }
      params.height = visibleHeight;
      rootView.requestLayout();
      lastHeight = visibleHeight;
    } catch (Exception ignore) {
    }
  }

  /**
   * getMethod finds only public methods, including inherited ones; a missing method or a failing
   * call is ignored so that resuming carries on.
   */
  private void resumeWebView() {
    if (StringUtil.isNull(webView)) {
      return;
    }

    // looked up by name and invoked reflectively
    try {
      final Method method = webView.getClass().getMethod(StringResolver.resolve(""));
      method.invoke(webView, (Object[]) null);
    } catch (final Exception ignore) {
    }
  }

  /**
   * Same lookup as resumeWebView but with a different resolved name; a failure is ignored so that
   * pausing continues.
   */
  private void pauseWebView() {
    if (StringUtil.isNull(webView)) {
      return;
    }

    // looked up by name and invoked reflectively
    try {
      final Method method = webView.getClass().getMethod(StringResolver.resolve(""));
      method.invoke(webView, (Object[]) null);
    } catch (final Exception ignore) {
    }
  }

  @Override
  public void onPageStop() {
    // Marks the current load as stopped, so its onPageFinished does no error or loading handling.
    ignoreFinish = true;
  }

  @Override
  public void onResultOk() {
    // Both onResultOk and onSettingChanged refresh the current page through onReload.
    onReload();
  }

  @Override
  public void onSettingChanged() {
    onReload();
  }

  @Override
  public void onValueReceived(String value) {
    // Storing the value routes the next picked image to ImageUploadTask in onActivityResult, whose
    // result is loaded into the page.
    resultUrl = value;
    showAppChooser(StringResolver.resolve(""));
  }

  @Override
  public void onReload() {
    // Base handling runs first, then the WebView reloads its current page, not the initial url.
    super.onReload();
    webView.reload();
  }

  @Override
  public void onRequestFailed(int resultCode, String message,
      ResponseInfo responseInfo, Object... args) {
    // Loading is hidden either way, since both upload paths call showLoading. Result code 7 shows
    // a toast from a resolved string resource instead of the base handling; onRequestError below
    // follows the same rule.
    hideLoading();
    if (resultCode == 7) {
      showToast(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
    } else {
      super.onRequestFailed(resultCode, message, responseInfo, args);
    }
  }

  @Override
  public void onRequestError(int resultCode, String message, String data) {
    hideLoading();
    if (resultCode == 7) {
      showToast(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
    } else {
      super.onRequestError(resultCode, message, data);
    }
  }

  @Override
  public void onFragmentResult(int requestCode, int mode, Bundle data) {
    // Forwards fragment results to the url handler so that actions it started can finish.
    super.onFragmentResult(requestCode, mode, data);
    if (urlActionHandler != null) {
      urlActionHandler.onActivityResult(requestCode, mode, data);
    }
  }

  @Override
  public void onUploadSuccess(String path, String message) {
    hideLoading();
    showToast(message);
    if (StringUtil.isValid(resultUrl)) {
      String url = StringResolver.resolve("") + resultUrl +
                   StringResolver.resolve("") + path +
                   StringResolver.resolve("");

      webView.loadUrl(url);
    } else {
      UserInfoStore.getInstance().setFaceUrl(path);
      loadInitialUrl();
    }
  }

  @Override
  public void onRefresh() {
    // Clearing resultUrl sends the next picked image down the avatar path.
    resultUrl = "";
    showAppChooser(StringResolver.resolve(""));
  }

  /**
   * Routes navigations to handleUrlLoading, turns main-frame failures into a load of a resolved
   * url, and decides at page finish whether to show an error state or end the loading UI.
   */
  class WebPageClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (ignoreFinish) {
        return;
      }
      // A page is treated as failed when the stored title, or the checks in isErrorPage, match;
      // otherwise focus moves to the WebView and the loading view and progress are finished.
      boolean isErrorPage = !TextUtils.isEmpty(pageTitle) &&
                            Arrays.asList(SdkConstants.Web.ERROR_TITLES).contains(pageTitle);
      if (isErrorPage || isErrorPage(view)) {
        showErrorState();
      } else {
        view.requestFocus();
        loadWaitView.finishLoading();

        if (view instanceof WebViewWithProgress) {
          ((WebViewWithProgress) view).hideProgress();
        }
        if (StringUtil.isNotNull(view)) {
          if (view instanceof WebViewWithProgress) {
            ((WebViewWithProgress) view).finishProgress();
          }
        }
      }
    }

    /**
     * Without a host activity nothing counts as an error, while a null view does. A title in the
     * error list, or a url equal to the resolved value, also marks the page as failed.
     */
    private boolean isErrorPage(WebView view) {
      if (StringUtil.isNull(hostActivity)) {
        return false;
      }
      if (StringUtil.isNull(view)) {
        return true;
      }
      final String title = view.getTitle();
      boolean containsErrorText = !TextUtils.isEmpty(title) &&
                                  Arrays.asList(SdkConstants.Web.ERROR_TITLES).contains(title);
      if (containsErrorText) {
        return true;
      }
      if (StringResolver.resolve("").equals(view.getUrl())) {
        return true;
      }
      return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // Only failures of the page currently shown replace the content; errors from other resources
      // are only logged.
      Logger.getInstance().debug(StringResolver.resolve(""),
                                 failingUrl,
                                 StringResolver.resolve(""),
                                 webView.getCurrentUrl());
      if (failingUrl.equals(webView.getCurrentUrl())) {
        view.loadUrl(StringResolver.resolve(""));
      }
    }

    @Override
    public void onReceivedHttpError(WebView view,
        WebResourceRequest request, WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);
      Logger.getInstance().debug(StringResolver.resolve(""),
                                  request.getUrl(),
                                  StringResolver.resolve(""),
                                  webView.getCurrentUrl());
      // Integer division by 100 gives the status class: 404 gives 4 and 503 gives 5, both handled,
      // while 302 gives 3 and is ignored.
      int statusCode = errorResponse.getStatusCode() / 100;
      if (statusCode == 4 || statusCode == 5) {
        if (request.getUrl().toString().equals(webView.getCurrentUrl())) {
          view.loadUrl(StringResolver.resolve(""));
        }
      }
    }

    /**
     * Both shouldOverrideUrlLoading overloads route through handleUrlLoading, so newer and older
     * WebViews behave the same; a false result leaves the decision to the base client.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (handleUrlLoading(view, url)) {
        return true;
      }
      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      String url = request.getUrl().toString();
      if (handleUrlLoading(view, url)) {
        return true;
      }
      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // the default implementation cancels the load
      super.onReceivedSslError(view, handler, error);
    }
  }

  /**
   * Reloads the page when the action matches RELOAD_ACTION; if the WebView has already been
   * released, it sets reloadPending so the reload waits for the fragment to be shown.
   */
  private class UrlReloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (StringUtil.isNull(intent)) {
        return;
      }
      final String action = intent.getAction();
      if (RELOAD_ACTION.equals(action)) {
        if (StringUtil.isNull(webView)) {
          reloadPending = true;
        } else {
          webView.reload();
        }
      }
    }
  }
}
