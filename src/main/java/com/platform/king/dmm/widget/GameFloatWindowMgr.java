package com.platform.king.dmm.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.platform.king.dmm.R;

/**
 * The DMM menu icon floating over the game screen: a small icon at posX/posY on the activity's content
 * view; a tap opens GameFloatWindowBigView on the side of the screen the icon is on.
 */
public class GameFloatWindowMgr {
    /** 1: the small icon shows, 2: the big menu shows, 5: all removed. */
    public static int winStatus;
    public static int posX = 0;
    public static int posY = 100;
    private static FrameLayout root;
    private static View smallWin;
    private static View bigWin;

    public static boolean isWindowShowing() {
        return smallWin != null || bigWin != null;
    }

    public static void showSmallWin(Activity activity) {
        root = activity.findViewById(android.R.id.content);
        createSmallWindow(activity);
    }

    public static void createSmallWindow(Context context) {
        if (root == null || smallWin != null) {
            return;
        }
        smallWin = LayoutInflater.from(context).inflate(R.layout.king_layout_small_float, root, false);
        smallWin.setOnClickListener(v -> createBigWindow(context));
        root.addView(smallWin, params());
        winStatus = 1;
    }

    private static void createBigWindow(Context context) {
        int leftOrRight = posX > root.getWidth() / 2 ? 1 : 0;
        root.removeView(smallWin);
        smallWin = null;
        bigWin = new GameFloatWindowBigView(context, leftOrRight);
        root.addView(bigWin, params());
        winStatus = 2;
    }

    public static void removeBigWindow(Context context) {
        if (bigWin != null) {
            root.removeView(bigWin);
            bigWin = null;
        }
    }

    public static void removeAllwin(Context context) {
        removeBigWindow(context);
        if (smallWin != null) {
            root.removeView(smallWin);
            smallWin = null;
        }
    }

    private static FrameLayout.LayoutParams params() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.leftMargin = posX;
        lp.topMargin = posY;
        return lp;
    }
}
