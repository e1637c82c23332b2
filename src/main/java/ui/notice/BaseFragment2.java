package ui.notice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.common.util.ResourceUtil;
import app.model.base.ResponseInfo;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Base page of the SDK's screens: view lookups, pages started on top (for a result or not), closing the page
 * or its activity, back handling, a loading dialog, toasts and the default answers to a failed request.
 */
public class BaseFragment2 extends SupportFragment {

    public Activity hostActivity;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    public View findView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    public View findViewByName(String name) {
        return findView(ResourceUtil.getIdByName(name));
    }

    public TextView findTextView(String name) {
        return (TextView) findViewByName(name);
    }

    public void showDialog(ISupportFragment fragment) {
        start(fragment);
    }

    public void showDialog(ISupportFragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }

    /** Starts a page; with {@code replace} this page leaves the stack first. */
    public void startPage(ISupportFragment fragment, boolean replace) {
        SupportActivity activity = getSupportActivity();
        if (replace) {
            popPage();
        }
        activity.start(fragment);
    }

    public void popPage() {
        pop();
    }

    /** Closes this page, or the activity when it is the first page. */
    public void finishPage() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }

    public void finish() {
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    /** Shows this page's views again. */
    public void show() {
        View root = getView();
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
        onShow();
    }

    protected void onShow() {
    }

    public void setResult(int resultCode, Bundle data) {
        setFragmentResult(resultCode, data);
    }

    @Override
    public boolean onBackPressedSupport() {
        handleBack();
        return true;
    }

    public void handleBack() {
        finishPage();
    }

    public void onReload() {
    }

    public void onRequestFailed(int resultCode, String message, ResponseInfo responseInfo, Object... args) {
        hideLoading();
        showToast(message);
    }

    public void onRequestError(int resultCode, String message, String data) {
        hideLoading();
        showToast(message);
    }

    public void showLoading() {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(hostActivity);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message) && getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
