package com.zenranor.android.sdk.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syrenor.android.utils.menu.FloatView;
import com.syrenor.android.utils.menu.FloatViewCallback;

import sdk.core.lib.main.ui.launch.ActivityLauncher;

/** The floating-ball menu: a FloatView overlay whose tap opens the home page (page 5) with its menus. */
public class MenuManager implements FloatViewCallback {

    private static MenuManager instance;
    private Context context;
    private FloatView floatView;
    private int x;
    private int y;

    public static synchronized MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
        if (floatView == null) {
            floatView = new FloatView(this.context, null, this);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPanel();
                }
            });
        }
    }

    public void show() {
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void showPanel() {
        if (context != null) {
            ActivityLauncher.openPage(context, -1);
        }
    }

    /** A menu's red-dot time was seen: redraw the ball. */
    public void notifyMenuChanged() {
        if (floatView != null) {
            floatView.invalidate();
        }
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onMove(int endX, int endY) {
        x = endX;
        y = endY;
    }

    @Override
    public void onEdgeChanged(boolean right) {
    }

    @Override
    public View createView(Context context) {
        TextView ball = new TextView(context);
        ball.setText("Menu");
        ball.setTextColor(Color.WHITE);
        return ball;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }
}
