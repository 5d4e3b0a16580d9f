/*
 * getExternalStorage turns each non-null entry of getExternalFilesDirs(null) into a Device, in the
 * platform's order, the first being the primary storage. Each Device works out a type, an
 * availability flag and an access level once in its constructor from that app-specific folder; the
 * getters only return these.
 */
package com.ralremex.autosignaturestamponphotos.utilitis;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the storage volumes the app can see (one per entry of getExternalFilesDirs), with their
 * type, whether they are mounted and how far the app may write to them.
 */
public class EnvironmentSDCard {
    public static final String TAG = "EnvironmentSDCard";

    public static Device[] getExternalStorage(Context context) {
        ArrayList<Device> devices = new ArrayList<>();
        for (File filesDir : context.getExternalFilesDirs(null)) {
            // Entries are null for volumes not currently usable, such as an unmounted card, so
            // they are dropped.
            if (filesDir != null) {
                devices.add(new Device(context, filesDir));
            }
        }
        return devices.toArray(new Device[0]);
    }

    public static class Device {
        private final String mType;
        private final boolean mAvailable;
        private final String mAccess;

        Device(Context context, File filesDir) {
            String state = Environment.getExternalStorageState(filesDir);
            // A read-only mount still counts as available; any other state, such as removed or
            // unmounted, does not.
            mAvailable = Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
            String type = "intern";
            try {
                // Non-removable storage stays "intern"; a removable volume is "MicroSD" unless,
                // from API 24, its description contains "USB" in any letter case.
                if (Environment.isExternalStorageRemovable(filesDir)) {
                    type = "MicroSD";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                        StorageVolume volume = storageManager.getStorageVolume(filesDir);
                        if (volume != null && volume.getDescription(context).toUpperCase().contains("USB")) {
                            type = "USB";
                        }
                    }
                }
            } catch (Exception e) {
                // An IllegalArgumentException for a path not on a known volume lands here, keeping
                // the type set so far.
                Log.e(TAG, "Device: " + e.getMessage());
            }
            mType = type;
            // The volume's root lies above <root>/Android/data/<package>/files.
            String path = filesDir.getAbsolutePath();
            int androidDir = path.indexOf("/Android/data/");
            // Example: /storage/card/Android/data/pkg/files gives root /storage/card; without that
            // segment, or with it at index 0, the folder itself is used.
            File root = androidDir > 0 ? new File(path.substring(0, androidDir)) : filesDir;
            // Any state but mounted gives "readonly"; a writable root gives "readwrite", otherwise
            // "apponly", as the app may still write its own folder.
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                mAccess = "readonly";
            } else if (root.canWrite()) {
                mAccess = "readwrite";
            } else {
                mAccess = "apponly";
            }
        }

        /** "MicroSD", "USB", or "intern" for the built-in storage. */
        public String getType() {
            return mType;
        }

        public boolean isAvailable() {
            return mAvailable;
        }

        /** "readwrite", "apponly" (only the app's own folder) or "readonly". */
        public String getAccess() {
            return mAccess;
        }
    }
}
