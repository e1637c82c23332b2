package com.zenranor.android.sdk.view.loadWait;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoadWaitViewTest {

    @Test
    public void showsOneStateAtATimeAndHidesWhenLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadWaitView view = new LoadWaitView(activity);
        View empty = new View(activity), error = new View(activity), loading = new View(activity);
        view.setEmptyView(empty);
        view.setErrorView(error);
        view.setLoadingView(loading);
        assertEquals(3, view.getChildCount());
        assertStates(view, View.GONE, View.GONE, View.VISIBLE);
        view.showError();
        assertStates(view, View.GONE, View.VISIBLE, View.GONE);
        view.showNoNetwork();
        assertStates(view, View.GONE, View.VISIBLE, View.GONE);
        view.finishLoading();
        assertEquals(View.GONE, view.getVisibility());
        view.showLoading();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertStates(view, View.GONE, View.GONE, View.VISIBLE);
        View newError = new View(activity);
        view.setErrorView(newError);
        assertEquals("a replaced view leaves the layout", 3, view.getChildCount());
    }

    private static void assertStates(BaseLoadWaitView view, int empty, int error, int loading) {
        assertEquals(empty, view.getEmptyView().getVisibility());
        assertEquals(error, view.getErrorView().getVisibility());
        assertEquals(loading, view.getLoadingView().getVisibility());
    }
}
