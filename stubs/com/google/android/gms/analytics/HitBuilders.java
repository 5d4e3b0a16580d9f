package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders: builds a screen-view hit for Tracker.send.
 */
public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            return Collections.singletonMap("&t", "screenview");
        }
    }
}
