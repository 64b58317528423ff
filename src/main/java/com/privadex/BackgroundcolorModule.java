/*
 * A React Native module that paints the current activity's window white when JavaScript calls
 * setBackground. The change is posted to the UI thread, so test callers idle the main looper
 * before reading the window's color.
 */
package com.privadex;

import android.app.Activity;
import android.graphics.Color;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;

public class BackgroundcolorModule extends NativeBackgroundcolorSpec {

  public BackgroundcolorModule(ReactApplicationContext context) {
    super(context);
  }

  /**
   * Paints the current activity's window plain white, on the UI thread. Without a current
   * activity it does nothing.
   */
  @Override
  public void setBackground() {
    final Activity activity = getCurrentActivity();
    if (activity == null) {
      return;
    }
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
      }
    });
  }
}
