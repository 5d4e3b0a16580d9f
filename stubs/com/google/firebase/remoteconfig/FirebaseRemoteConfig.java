package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (remote config server: none here). The defaults XML resource
 * (<defaultsMap><entry><key/><value/></entry>...) is parsed and its values are the active ones;
 * fetchAndActivate completes at once and activates over them only what serve handed in (nothing
 * unless a caller plays the server).
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig sInstance;

    private final Context mContext;
    private final Map<String, String> mValues = new HashMap<>();
    private final Map<String, String> mServed = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new FirebaseRemoteConfig(context);
        }
        return sInstance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public void setDefaultsAsync(int resourceId) {
        try {
            XmlResourceParser parser = mContext.getResources().getXml(resourceId);
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        mValues.put(key, value != null ? value : "");
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            parser.close();
        } catch (Exception e) {
            Log.e(TAG, "setDefaultsAsync: " + e.getMessage());
        }
    }

    /** A value the remote config server holds for key: from now on it is served over the default. */
    public void serve(String key, String value) {
        mServed.put(key, value);
    }

    public Task<Boolean> fetchAndActivate() {
        // nothing is fetched beyond what serve handed in
        return Tasks.forResult(!mServed.isEmpty());
    }

    public String getString(String key) {
        String value = mServed.containsKey(key) ? mServed.get(key) : mValues.get(key);
        return value != null ? value : "";
    }
}
