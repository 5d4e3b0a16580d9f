/*
 * While the service lives, a ContentObserver registered in onCreate on the external images URI,
 * descendants included, starts a new StampImageAsync for each changed URI, wrapped as an
 * ACTION_VIEW intent; onDestroy unregisters it. START_STICKY asks the system to recreate the
 * service after killing it, so watching resumes.
 */
package com.ralremex.autosignaturestamponphotos.services;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

/**
 * Android 6 (API 23) and below: watches the media store's images while it runs and hands each
 * change to StampImageAsync.
 */
public class ImageStampingService extends Service {
    private ContentObserver mContentObserver;

    @Override
    public void onCreate() {
        super.onCreate();
        mContentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // onChange can arrive with a null URI, which is skipped because StampImageAsync
                // needs a URI to query for the file path.
                if (uri != null) {
                    new StampImageAsync(getApplicationContext()).execute(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mContentObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(mContentObserver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
