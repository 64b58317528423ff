/*
 * Builds fresh SharedStorage, AudioUtils and BackgroundcolorModule instances around the given
 * context each time it is asked. Callers find them by getName(): "SharedStorage",
 * "SolnorexAudioUtilsModule" and "Backgroundcolor". No custom views are contributed.
 */
package es.solnorex.laycosandroid;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.privadex.BackgroundcolorModule;

import es.solnorex.laycosandroid.audioUtilsModule.AudioUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hands the app's native modules to React Native; MainApplication lists it among its packages.
 */
public class AppModulesPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list and new instances on every call, so two callers never share module objects.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new SharedStorage(reactContext));
        modules.add(new AudioUtils(reactContext));
        modules.add(new BackgroundcolorModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty, immutable list: the app registers no native UI components.
        return Collections.emptyList();
    }
}
