/*
 * Declares an abstract React Native module, registered under the name held in NAME, whose concrete
 * subclass must implement setBackground for JavaScript to call.
 */
package com.privadex;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeBackgroundcolorSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "Backgroundcolor";

  public NativeBackgroundcolorSpec(ReactApplicationContext context) {
    super(context);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * The ReactMethod annotation exposes this method to JavaScript, and its void return gives the
   * caller no result.
   */
  @ReactMethod
  public abstract void setBackground();
}
