/*
 * Shows a draggable overlay window that holds the callback's view, follows the finger while
 * dragged and snaps to the left or right screen edge on release. Construction asks
 * FloatLayoutHelper for window parameters and adds the view through the window manager. After
 * that, each touch or configuration change edits those parameters through the helper and pushes
 * them with updateViewLayout. The callback hears about touch-down and moves directly, and about
 * edge changes through the helper.
 */
package com.syrenor.android.utils.menu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syrenor.android.utils.menu.layout.FloatLayoutHelper;

import app.core.common.util.StringDecoder;

public class FloatView extends FrameLayout implements View.OnTouchListener {

  /**
   * Owns the WindowManager.LayoutParams; always re-read them through getLayoutParams, since
   * initLayoutParams replaces the object.
   */
  private FloatLayoutHelper layoutHelper;
  private WindowManager windowManager;

  private FloatViewCallback callback;

  /**
   * Finger position inside the view at touch-down, used to keep that point under the finger while
   * dragging; zeroed when a drag ends.
   */
  private float touchOffsetX;
  private float touchOffsetY;

  public FloatView(Context context, FloatLayoutHelper layoutHelper, FloatViewCallback callback) {
    super(context);

    setup(context, layoutHelper, callback);
  }

  private void setup(Context context, FloatLayoutHelper layoutHelper, FloatViewCallback callback) {
    windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("0YNHulyBhok="));

    if (layoutHelper == null) {
      layoutHelper = new FloatLayoutHelper(context);
    }
    this.layoutHelper = layoutHelper;
    // The callback must be set before initLayoutParams below, which reads the starting x and y
    // from it.
    this.layoutHelper.setCallback(callback);

    if (callback != null) {
      View callbackView = callback.createView(context);
      if (callbackView != null) {
        addView(callbackView);
        bringToFront();
      }
    }

    setBackgroundColor(Color.RED);
    this.callback = callback;

    this.layoutHelper.initLayoutParams();
    setOnTouchListener(this);

    // Adding the window needs the parameters built just above; the touch listener is set first so
    // the first touch is seen.
    windowManager.addView(this, this.layoutHelper.getLayoutParams());
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    layoutHelper.onConfigChanged(newConfig);
    // The helper may have moved x to the new right edge, so the window must be updated for that to
    // show.
    windowManager.updateViewLayout(this, layoutHelper.getLayoutParams());
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    final int x = (int) event.getRawX();
    final int y = (int) event.getRawY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchOffsetX = event.getX();
        touchOffsetY = event.getY();

        if (callback != null) {
          callback.onTouchDown();
        }
        // The new alpha only takes effect once updateViewLayout runs on the next move or release.
        layoutHelper.setOpaque();
        break;
      case MotionEvent.ACTION_MOVE:
        float curX = event.getX();
        float curY = event.getY();
        // Either axis must move more than 3 px. For example, a move from (10,10) to (20,11) gives 10
        // and 1, so the view follows.
        if (Math.abs(touchOffsetX - curX) > 3 || Math.abs(touchOffsetY - curY) > 3) {
          // Raw screen point minus the touch offset gives the window's top-left corner; a touch at
          // (30,40) inside the view with the finger at raw (500,600) puts the window at (470,560).
          int startX = (int) (x - touchOffsetX);
          int startY = (int) (y - touchOffsetY);

          layoutHelper.updatePosition(startX, startY);

          windowManager.updateViewLayout(this, layoutHelper.getLayoutParams());

          if (callback != null) {
            callback.onMove(startX, startY);
          }
          return false;
        }
        break;

      default:
        // any other action ends the drag and snaps the view to the nearest edge
        layoutHelper.snapToEdge();

        touchOffsetX = 0;
        touchOffsetY = 0;

        windowManager.updateViewLayout(this, layoutHelper.getLayoutParams());
        break;
    }

    // Returning false leaves every event unconsumed here, passing it on to the view's own touch
    // handling.
    return false;
  }
}
