/*
 * Expanded floating menu that slides in from the left or right screen edge and offers four
 * shortcuts into the store SDK's menu. The constructor inflates a side-specific layout, finds the
 * animated container, starts the slide-in animation, then attaches click listeners to views found
 * by tag. Tapping the image plays the slide-out animation, and when it ends GameFloatWindowMgr
 * swaps the big window for the small one with winStatus set to 1. Tapping a shortcut makes that
 * swap at once, with no animation, before opening the menu page.
 */
package com.platform.king.dmm.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dmm.games.android.menu.DmmGamesAndroidMenu;
import com.dmm.games.android.sdk.store.DmmGamesStoreSdk;
import com.platform.king.dmm.util.LogUtil;
import app.core.common.util.ResourceUtil;

/**
 * 大的浮窗连扩容动画
 *
 */

public class GameFloatWindowBigView extends LinearLayout {
	/**
	 * Side codes compared against leftOrRight; in the constructor any value other than LEFT picks
	 * the right-edge layout.
	 */
	private final int LEFT = 0;
	private final int RIGHT = 1;
	private Context context;
	private View bigview;
	private View contentView;
	private int leftOrRight;
	private Handler handler;

	private LinearLayout mineIcon;
	private LinearLayout giftIcon;
	private LinearLayout newsIcon;
	private LinearLayout helpIcon;

	private ImageView imageView;

	/**
	 * leftOrRight picks the inflated layout and the slide-in and slide-out animations for the
	 * whole life of the view.
	 */
	public GameFloatWindowBigView(Context context, int leftOrRight) {
		super(context);

		this.leftOrRight = leftOrRight;
		this.context = context;
		if(this.leftOrRight == LEFT) {
			LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(this.context, "king_layout_big_float_left", "layout"), this);
		} else {
			LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(this.context, "king_layout_big_float_right", "layout"), this);
		}
		// These lookups must come after inflation, because the views exist only once the layout is
		// attached to this view; bigview is the part that slides in and out.
		bigview = findViewById(ResourceUtil.getResourceId(this.context, "game_big_float_view", "id"));
		contentView = findViewById(ResourceUtil.getResourceId(this.context, "game_float_content", "id"));

		bigFloatShowAnimation(this.leftOrRight);

		setupViews();
	}

	/**
	 * Starts the same slide-out-then-shrink sequence as tapping the image; exceptions from the
	 * animation code are printed and logged rather than passed on.
	 */
	Runnable closeRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				bigFloatExitAnimation(leftOrRight);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.e(e.getMessage(), e);
			}
		}
	};

	/**
	 * Immediate swap with no animation: sets winStatus to 1, removes the big window, then creates
	 * the small one, in that order.
	 */
	private void backSmall() {
		GameFloatWindowMgr.winStatus = 1;
		GameFloatWindowMgr.removeBigWindow(context);
		GameFloatWindowMgr.createSmallWindow(context);
	}

	/**
	 * Loads the slide-out animation for the given side; its end callback does the same swap as
	 * backSmall, so the big window stays on screen until the animation finishes.
	 */
	private void bigFloatExitAnimation(int leftOrRight) {
		Animation exitAnimation = null;
		if(leftOrRight == LEFT) {
			exitAnimation = AnimationUtils.loadAnimation(context,
					ResourceUtil.getResourceId(context, "king_slide_out_left", "anim"));//动画
		} else if(leftOrRight == RIGHT) {
			exitAnimation = AnimationUtils.loadAnimation(context,
					ResourceUtil.getResourceId(context, "king_slide_out_right", "anim"));//动画
		}
		bigview.startAnimation(exitAnimation);
		//设置动画监听
		exitAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				//当大的浮窗执行完收缩动画，立刻销毁大浮窗，创建小浮窗
				GameFloatWindowMgr.winStatus = 1;
				GameFloatWindowMgr.removeBigWindow(context);
				GameFloatWindowMgr.createSmallWindow(context);
			}
		});
	}

	/**
	 * Same slide-out animation, but when it ends it removes every floating window through
	 * removeAllwin and sets winStatus to 5 instead of returning to the small window.
	 */
	private void bigFloatExitAnimationShadow(int leftOrRight) {
		Animation exitAnimation = null;
		if(leftOrRight == LEFT) {
			exitAnimation = AnimationUtils.loadAnimation(context,
					ResourceUtil.getResourceId(context, "king_slide_out_left", "anim"));//动画
		} else if(leftOrRight == RIGHT) {
			exitAnimation = AnimationUtils.loadAnimation(context,
					ResourceUtil.getResourceId(context, "king_slide_out_right", "anim"));//动画
		}
		bigview.startAnimation(exitAnimation);
		//设置动画监听
		exitAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				GameFloatWindowMgr.removeAllwin(context);
				GameFloatWindowMgr.winStatus = 5;
			}
		});
	}

	/**
	 * The Handler is created only when bigview was found, and it binds to the looper of the thread
	 * that runs the constructor.
	 */
	private void bigFloatShowAnimation(int leftOrRight) {
		Animation showAnimation = null;
		if(leftOrRight == LEFT) {
			showAnimation = AnimationUtils.loadAnimation(context,
					ResourceUtil.getResourceId(context, "king_slide_in_left", "anim"));
		} else if(leftOrRight == RIGHT) {
			showAnimation = AnimationUtils.loadAnimation(context,
					ResourceUtil.getResourceId(context, "king_slide_in_right", "anim"));
		}

		if(null != bigview) {
			bigview.startAnimation(showAnimation);
			handler = new Handler();
		}
	}

	private void setupViews() {
		// Views are found by tag, not id, so both side-specific layouts must carry these tag
		// strings; the results are used without a null check.
		imageView = findViewWithTag("game_big_float_iv");
		imageView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				bigFloatExitAnimation(leftOrRight);
			}
		});

		mineIcon = findViewWithTag("game_float_mine");
		giftIcon = findViewWithTag("game_float_gift");
		newsIcon = findViewWithTag("game_float_news");
		helpIcon = findViewWithTag("game_float_help");
		// Each shortcut first swaps back to the small window and then opens its store menu page,
		// so the expanded menu is dismissed before the page opens.
		mineIcon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				backSmall();
				DmmGamesStoreSdk.getInstance().getMenu().openMenuItem(context, DmmGamesAndroidMenu.Kind.DMM_GAMES_STORE);
			}
		});
		giftIcon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				backSmall();
				DmmGamesStoreSdk.getInstance().getMenu().openMenuItem(context, DmmGamesAndroidMenu.Kind.POINT_CHARGE);
			}
		});
		newsIcon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				backSmall();
				DmmGamesStoreSdk.getInstance().getMenu().openMenuItem(context, DmmGamesAndroidMenu.Kind.TERM);
			}
		});
		helpIcon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				backSmall();
				DmmGamesStoreSdk.getInstance().getMenu().openMenuItem(context, DmmGamesAndroidMenu.Kind.INQUIRY);
			}
		});
	}

	/**
	 * Shows a long-duration toast using the context passed to the constructor.
	 */
	protected void showToast(String string) {
		Toast.makeText(context, string, Toast.LENGTH_LONG).show();
	}
}
