/*
 * Lets the host supply the overlay's content view and starting position, and hear about touches,
 * moves and edge snaps.
 */
package com.syrenor.android.utils.menu;

import android.content.Context;
import android.view.View;

public interface FloatViewCallback {

  void onTouchDown();

  void onMove(int endX, int endY);

  void onEdgeChanged(boolean right);

  View createView(Context context);

  int getX();
  int getY();
}
