/*
 * Builds the empty, error and loading child views that BaseLoadWaitView switches between. Subclass
 * constructors call setMessages, which first runs createViews to inflate each layout by a resolved
 * name, hand it to the base setter and paint its background by type, then fills in any non-empty
 * texts. A tap on the empty or error view checks connectivity: with no network it sends a message
 * through SdkManager2, otherwise it runs the listener given to setRetryListener. The background
 * setters and setLoadingDrawable work on the views and progress bar that createViews made.
 */
package com.zenranor.android.sdk.view.loadWait;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.common.util.DeviceUtil;
import app.core.common.util.ResourceUtil;
import corelib.base.common.utils.StringResolver;
import sdk.facade.SdkManager2;

/**
 * 加载等待视图，包含以下视图：<br>
 * <b>EmptyView</b>：空视图<br>
 * <b>ErrorView</b>：错误视图<br>
 * <b>LoadingView</b>：加载视图<br>
 * 点击空视图或错误视图时，无网络则提示消息，否则回调重试监听。
 * <ul>
 * <li>{@link BlackLoadWaitView}
 * <li>{@link WhiteLoadWaitView}
 * </ul>
 */
public class LoadWaitView extends BaseLoadWaitView {
	/**
	 * Spinner found inside the loading layout by createViews; it is null until then, which
	 * setLoadingDrawable checks.
	 */
	private ProgressBar progressBar;
	/**
	 * The click handlers read this field on each tap rather than copying it, so it can be set
	 * before or after the views exist; while it is null, a tap with network does nothing.
	 */
	private View.OnClickListener retryListener;
	/**
	 * 构建新的加载等待视图
	 *
	 * @param context 上下文对象
	 */
	public LoadWaitView(Context context) {
		super(context);
	}

	public LoadWaitView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadWaitView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Each call inflates new views and passes them to setEmptyView, setErrorView and
	 * setLoadingView. type 3 gives transparent, 2 gives the color resource or black, and any other
	 * value gives white.
	 */
	private void createViews(int type) {
		// --> 添加空视图
		LayoutInflater lif = LayoutInflater.from(getContext());
		int layoutId = ResourceUtil.getLayoutIdByName(StringResolver.resolve(""));
		// With attachToRoot false, this view only supplies layout params and nothing is attached
		// here.
		View emptyView = lif.inflate(layoutId, this, false);
		if (emptyView != null) {
			emptyView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Connectivity is checked on every tap, so retryListener runs only when a
					// network is reported as connected.
					if (!DeviceUtil.isNetworkConnected(getContext())) {
						SdkManager2.getInstance().sendMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}), 1);
					}else if(retryListener!=null){
						retryListener.onClick(v);
					}

				}
			});
			setEmptyView(emptyView);
		}


		// --> 添加错误视图
		lif = LayoutInflater.from(getContext());
		layoutId = ResourceUtil.getLayoutIdByName(StringResolver.resolve(""));
		View errorView = lif.inflate(layoutId, this, false);
		if (errorView != null) {
			errorView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!DeviceUtil.isNetworkConnected(getContext())) {
						SdkManager2.getInstance().sendMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}), 1);
					}else if(retryListener!=null){
						retryListener.onClick(v);
					}

				}
			});
			setErrorView(errorView);
		}

		// --> 添加加载动画时视图
		lif = LayoutInflater.from(getContext());
		layoutId = ResourceUtil.getLayoutIdByName(StringResolver.resolve(""));
		View loadingView = lif.inflate(layoutId, this, false);
		progressBar = (ProgressBar) loadingView.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
		setLoadingView(loadingView);
		// 3：透明背景
		if(type == 3) {
			emptyView.setBackgroundColor(Color.TRANSPARENT);
			errorView.setBackgroundColor(Color.TRANSPARENT);
			loadingView.setBackgroundColor(Color.TRANSPARENT);
		}
		// 2：黑色背景
		else if(type == 2) {
			//try get color by name
			int colorId = 0;
			// A failed lookup is swallowed and leaves colorId at 0, which falls through to plain
			// black.
			try {
				colorId = ResourceUtil.getColorIdByName(StringResolver.resolve(""));
			}catch (Exception e) {

			}
			// Only a positive id counts as found; 0 or less uses Color.BLACK.
			if (colorId >0){
				emptyView.setBackgroundResource(colorId);
				errorView.setBackgroundResource(colorId);
				loadingView.setBackgroundResource(colorId);
			}else{
				emptyView.setBackgroundColor(Color.BLACK);
				errorView.setBackgroundColor(Color.BLACK);
				loadingView.setBackgroundColor(Color.BLACK);
			}
		}
		// 其他：白色背景
		else {
			emptyView.setBackgroundColor(Color.WHITE);
			errorView.setBackgroundColor(Color.WHITE);
			loadingView.setBackgroundColor(Color.WHITE);
		}
	}

	@Override
	public View getEmptyView() {
		return super.getEmptyView();
	}

	@Override
	public View getErrorView() {
		return super.getErrorView();
	}

	@Override
	public View getLoadingView() {
		return super.getLoadingView();
	}
	/**
	 * 设置视图中的提示消息
	 *
	 * @param errorMessage 错误消息
	 * @param emptyMessage 空白消息
	 * @param type 背景类型
	 */
	protected void setMessages(String errorMessage, String emptyMessage, int type) {
		// The views are rebuilt before the texts are set, so the lookups below find the new views;
		// an empty message keeps the layout's own text.
		createViews(type);

		// Each text update has its own try, so a failure on the empty view, such as the id not
		// being a TextView, does not skip the error text.
		try {
			if (!TextUtils.isEmpty(emptyMessage)) {
				View view = getEmptyView();
				if (view != null) {
					TextView textView = (TextView) view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
					if (textView != null)
						textView.setText(emptyMessage);
				}
			}
		} catch (Exception ignored) {
		}

		try {
			if (!TextUtils.isEmpty(errorMessage)) {
				View view = getErrorView();
				if (view != null)
					((TextView) view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")))).setText(errorMessage);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * 设置此控件三个 inView （空视图、错误视图 和 加载视图）的背景颜色
	 * @param color 背景颜色
	 */
	public void setInViewBackgroundColor(int color){
		// This replaces whatever background createViews chose for the type; null views are
		// skipped.
		View emptyView = getEmptyView();
		View errorView = getErrorView();
		View loadingView = getLoadingView();
		if(emptyView != null) emptyView.setBackgroundColor(color);
		if(errorView != null) errorView.setBackgroundColor(color);
		if(loadingView != null) loadingView.setBackgroundColor(color);					
	}
	
	/**
	 * 设置此控件三个 inView （空视图、错误视图 和 加载视图）的背景资源
	 * @param resId 背景资源
	 */
	public void setInViewBackgroundResource(int resId){
		View emptyView = getEmptyView();
		View errorView = getErrorView();
		View loadingView = getLoadingView();
		if(emptyView != null) emptyView.setBackgroundResource(resId);
		if(errorView != null) errorView.setBackgroundResource(resId);
		if(loadingView != null) loadingView.setBackgroundResource(resId);				
	}

	/**
	 * 更换加载等待的Drawable
	 * @param drawable 加载等待的Drawable
	 */
	public void setLoadingDrawable(Drawable drawable){
		try {
			if (progressBar != null) {
				progressBar.setIndeterminateDrawable(drawable);
			}
		}catch (Exception ignored){}
	}

	/**
	 * The new listener applies from the next tap, because the handlers read the field on each
	 * click.
	 */
	public void setRetryListener(OnClickListener retryListener) {
		this.retryListener = retryListener;
	}
}
