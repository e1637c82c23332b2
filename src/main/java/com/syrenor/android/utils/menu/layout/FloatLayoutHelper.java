/*
 * Builds and edits the overlay window's WindowManager.LayoutParams and remembers whether the
 * window sits at the right screen edge. FloatView creates the parameters once, then moves them on
 * drags, snaps them on release and shifts them on configuration changes. Each change only takes
 * effect when the caller passes getLayoutParams() to the window manager.
 */
package com.syrenor.android.utils.menu.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.syrenor.android.utils.menu.FloatViewCallback;

public class FloatLayoutHelper {

  private final Context context;
  protected WindowManager.LayoutParams layoutParams;
  private FloatViewCallback callback;

  /**
   * Cached screen width in pixels, refreshed by initLayoutParams and onConfigChanged.
   */
  private int screenWidth;

  /**
   * True when the window was last placed at the right edge; decides where onConfigChanged puts it.
   */
  private boolean atRightEdge;

  public FloatLayoutHelper(Context context) {
    this.context = context;
  }

  public final WindowManager.LayoutParams getLayoutParams() {
    if (layoutParams == null) {
      initLayoutParams();
    }

    return layoutParams;
  }

  public void setOpaque() {
    if (layoutParams == null) {
      initLayoutParams();
    }

    layoutParams.alpha = 1.0f;
  }

  public void initLayoutParams() {
    screenWidth = context.getResources().getDisplayMetrics().widthPixels;

    // A new object on each call, so references fetched earlier no longer reflect later changes.
    layoutParams = new WindowManager.LayoutParams();

    // API 26 and up refuse toast and phone windows for overlays and take an application overlay;
    // API 23 to 25 use a toast window; older releases use a phone window.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
    } else {
      layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    }

    layoutParams.format = PixelFormat.RGBA_8888;
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

    if (callback != null) {
      layoutParams.x = callback.getX();
      layoutParams.y = callback.getY();

      // Any positive starting x counts as the right edge until the first snap.
      atRightEdge = layoutParams.x > 0;
    } else {
      atRightEdge = false;
    }

    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
  }

  public void snapToEdge() {
    if (screenWidth <= 0) {
      screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    // layoutParams must already exist here. With a 1080 px width the midpoint is 540: x 600 moves
    // to 1080 and marks the right edge, while x 300 moves to 0.
    if (layoutParams.x >= screenWidth / 2) {
      layoutParams.x = screenWidth;
      atRightEdge = true;
    } else if (layoutParams.x < screenWidth / 2) {
      layoutParams.x = 0;
      atRightEdge = false;
    }

    if (callback != null) {
      // The callback hears the edge after every snap, even when the edge has not changed.
      callback.onEdgeChanged(atRightEdge);
    }
  }

  public void updatePosition(int x, int y) {
    if (layoutParams == null) {
      initLayoutParams();
    }

    layoutParams.x = x;
    layoutParams.y = y;
  }

  public void onConfigChanged(Configuration newConfig) {
    if (layoutParams == null) {
      initLayoutParams();
    }
    screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    final int originalX = layoutParams.x;
    final int originalY = layoutParams.y;

    // A right-edge window follows the new width, for example from 1080 to 2340 after rotation;
    // otherwise x and y stay as they were.
    if (atRightEdge) {
      layoutParams.x = screenWidth;
      layoutParams.y = originalY;
    } else {
      layoutParams.x = originalX;
      layoutParams.y = originalY;
    }

  }

  public void setCallback(FloatViewCallback callback) {
    this.callback = callback;
  }
}
