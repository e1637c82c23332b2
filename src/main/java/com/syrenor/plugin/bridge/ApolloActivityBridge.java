/*
 * Activity lifecycle and result hooks that a channel integration can receive; CommonBridge
 * forwards each of its own calls to the instance returned by getActivityBridge.
 */
package com.syrenor.plugin.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity生命周期接口
 */
public interface ApolloActivityBridge {

  void onCreate(Activity activity);

  void onStart(Activity activity);

  void onResume(Activity activity);

  void onPause(Activity activity);

  void onRestart(Activity activity);

  void onStop(Activity activity);

  void onDestroy(Activity activity);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  /**
   * Returning true tells CommonBridge the back press is handled, so it skips its exit dialog.
   */
  boolean onBackPressed(Activity activity);

  void onNewIntent(Intent intent);

  void onConfigurationChanged(Configuration newConfig);

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
