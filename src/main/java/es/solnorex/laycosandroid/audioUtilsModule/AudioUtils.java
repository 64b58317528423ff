/*
 * React Native bridge module that reports an audio file's length to JavaScript in whole seconds.
 * getAudioDuration first checks that the path names an existing file with existFile, then
 * getDuration reads the duration metadata with MediaMetadataRetriever. Any failure along the way
 * leaves the reported value at 0.
 */
package es.solnorex.laycosandroid.audioUtilsModule;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.IOException;

public class AudioUtils extends ReactContextBaseJavaModule {
    ReactApplicationContext mContext;

    public AudioUtils(ReactApplicationContext reactContext) {
        super(reactContext); //required by React Native
        mContext = reactContext;
    }

    //mandatory function getName that specifies the module name
    @Override
    public String getName() {
        // JavaScript looks the module up by this name, so changing it breaks every caller on that
        // side.
        return "SolnorexAudioUtilsModule";
    }

    @ReactMethod
    public void getAudioDuration(String path, Callback callback) {
        int res = 0;
        if(existFile(path)) {
            try {
                res = getDuration(path);
            } catch (Exception e) {
                Log.v("AudioUtils", "getAudioDuration ERROR");
            }
        }
        callback.invoke(res);
    }

    /**
     * The string is checked here as a plain file path, while getDuration parses the same string as
     * a Uri, so one value must work both ways.
     */
    private Boolean existFile(String path) {
        Boolean res = false;
        try {
            File file = new File(path);
            res = file.exists();
        } catch (Exception e) {
            Log.v("AudioUtils", "existFile ERROR");
        }
        return res;
    }

    private Integer
    getDuration(String path) throws IOException {
        Uri myUri = Uri.parse(path);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(mContext, myUri);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds and integer division truncates, so "2500" gives
            // 2. If the key is missing, parseInt throws and the caller reports 0.
            return Integer.parseInt(durationStr) / 1000;
        } finally {
            // Releasing in finally frees the retriever even when setDataSource or parsing throws.
            mmr.release();
        }
    }

}
