package com.pelsatra.sdk.ui.activity;

import me.yokeyword.fragmentation.SupportActivity;

/** Base of the SDK's fragment-hosting activities. */
public class BaseFragmentActivity extends SupportActivity {
    /** Whether the page's saved preference flag is set; a page that keeps one overrides this. */
    public boolean isPreferenceFlagSet() {
        return false;
    }
}
