package com.zenranor.android.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import gamesdk.common.lib.permission.Flags;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Base of the SDK's activities: pages (fragments) on the Fragmentation host; a page opened as a setting or
 * web page (the launcher's flag) closes on a touch outside its window, a dialog page does not. Permission grants
 * go back to the request task that asked.
 */
public class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(isSettingEnabled());
    }

    public boolean isSettingEnabled() {
        return false;
    }

    /** Hands a grant back to the request task that asked for it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Flags.onRequestPermissionsResult(requestCode, grantResults);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /** Starts a page on top of the current one; with {@code withPop} the current one leaves the stack first. */
    public void startFragment(ISupportFragment fragment, boolean withPop) {
        if (withPop) {
            pop();
        }
        start(fragment);
    }
}
