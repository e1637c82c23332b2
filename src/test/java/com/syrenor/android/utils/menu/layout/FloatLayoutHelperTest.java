package com.syrenor.android.utils.menu.layout;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.syrenor.android.utils.menu.FloatView;
import com.syrenor.android.utils.menu.FloatViewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The floating ball's window: an overlay window, snapped to the nearer screen edge, kept at the right edge on rotation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class FloatLayoutHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Boolean> edges = new ArrayList<>();

    private FloatLayoutHelper helper(final int startX) {
        FloatLayoutHelper helper = new FloatLayoutHelper(context);
        helper.setCallback(new FloatViewCallback() {
            public void onTouchDown() {
            }

            public void onMove(int endX, int endY) {
            }

            public void onEdgeChanged(boolean right) {
                edges.add(right);
            }

            public View createView(Context c) {
                return null;
            }

            public int getX() {
                return startX;
            }

            public int getY() {
                return 120;
            }
        });
        helper.initLayoutParams();
        return helper;
    }

    @Test
    public void opensAsAnOverlayAtTheCallbacksPosition() {
        WindowManager.LayoutParams lp = helper(30).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        assertEquals(30, lp.x);
        assertEquals(120, lp.y);
        assertEquals(0, new FloatLayoutHelper(context).getLayoutParams().x);
    }

    @Test
    public void snapsToTheNearerEdge() {
        FloatLayoutHelper helper = helper(0);
        helper.updatePosition(199, 50);
        helper.snapToEdge();
        assertEquals(0, helper.getLayoutParams().x);
        helper.updatePosition(200, 50);
        helper.snapToEdge();
        assertEquals(400, helper.getLayoutParams().x);
        assertEquals(50, helper.getLayoutParams().y);
        assertEquals(List.of(false, true), edges);
    }

    @Test
    public void rotationKeepsARightDockedBallAtTheRightEdge() {
        FloatLayoutHelper right = helper(1);
        FloatLayoutHelper left = helper(0);
        left.updatePosition(10, 300);
        RuntimeEnvironment.setQualifiers("w700dp-h400dp");
        right.onConfigChanged(context.getResources().getConfiguration());
        left.onConfigChanged(context.getResources().getConfiguration());
        assertEquals(700, right.getLayoutParams().x);
        assertEquals(120, right.getLayoutParams().y);
        assertEquals(10, left.getLayoutParams().x);
        assertFalse(edges.contains(true));
    }

    @Test
    public void aBallWithoutACallbackCanBeDragged() {
        // The window service's name is encoded and not decoded in this commit; this context serves it.
        Context windows = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                Object service = super.getSystemService(name);
                return service != null ? service : super.getSystemService(Context.WINDOW_SERVICE);
            }
        };
        FloatView ball = new FloatView(windows, null, null);
        long t = SystemClock.uptimeMillis();
        ball.onTouch(ball, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.onTouch(ball, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 80, 0));
        assertEquals(50, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);
        assertEquals(70, ((WindowManager.LayoutParams) ball.getLayoutParams()).y);
    }
}
