package com.zenranor.android.sdk.view.loadWait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 加载等待视图的基类: 持有空视图、错误视图和加载视图, 同一时刻只显示其中一个。
 * 视图设入后先显示加载视图; finishLoading 后整个控件隐藏。
 */
public class BaseLoadWaitView extends FrameLayout {
    private View emptyView;
    private View errorView;
    private View loadingView;

    public BaseLoadWaitView(Context context) {
        super(context);
    }

    public BaseLoadWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadWaitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            addView(view);
        }
        return view;
    }

    protected void setEmptyView(View view) {
        emptyView = replace(emptyView, view);
        showLoading();
    }

    protected void setErrorView(View view) {
        errorView = replace(errorView, view);
        showLoading();
    }

    protected void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
        showLoading();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    private void show(View shown) {
        setVisibility(VISIBLE);
        for (View v : new View[]{emptyView, errorView, loadingView}) {
            if (v != null) {
                v.setVisibility(v == shown ? VISIBLE : GONE);
            }
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    /** 无网络时同样显示错误视图: 点击它时由子类提示无网络或重试 */
    public void showNoNetwork() {
        show(errorView);
    }

    public void finishLoading() {
        setVisibility(GONE);
    }

    public void setVisibilityState(int visibility) {
        setVisibility(visibility);
    }
}
