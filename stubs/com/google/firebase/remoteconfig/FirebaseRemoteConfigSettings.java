package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings: with no server there is no fetch to space out,
 * so the settings hold nothing.
 */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
