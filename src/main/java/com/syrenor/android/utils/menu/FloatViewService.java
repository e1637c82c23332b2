/*
 * Abstract service that builds the floating view on the main thread after onCreate returns. The
 * subclass's prepareFloat runs first, then its layout helper and callback are passed to a new
 * FloatView, which adds itself to the window. onCreate is final, so subclasses hook in only
 * through the three abstract methods.
 */
package com.syrenor.android.utils.menu;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.syrenor.android.utils.menu.layout.FloatLayoutHelper;

public abstract class FloatViewService extends Service {

  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private FloatView floatView;

  @Override
  public IBinder onBind(Intent intent) {
    return new ServiceBinder();
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        prepareFloat();
        floatView = new FloatView(FloatViewService.this, createLayoutHelper(), createCallback());
      }
    });
  }

  protected abstract FloatLayoutHelper createLayoutHelper();

  protected abstract FloatViewCallback createCallback();

  protected abstract void prepareFloat();

  public class ServiceBinder extends Binder {

  }
}
