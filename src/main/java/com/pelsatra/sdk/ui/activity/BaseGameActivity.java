package com.pelsatra.sdk.ui.activity;

import android.app.Activity;

/** Base of the game activity whose events SquirrelGameActivity hands to the SDK. */
public class BaseGameActivity extends Activity {
}
