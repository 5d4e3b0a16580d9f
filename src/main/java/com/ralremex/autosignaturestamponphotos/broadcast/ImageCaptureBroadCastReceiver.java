/*
 * Each received intent goes to a new StampImageAsync as its only parameter. The task is given the
 * application context rather than the receiver's, since that context can outlive this call.
 */
package com.ralremex.autosignaturestamponphotos.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.ralremex.autosignaturestamponphotos.services.StampImageAsync;

public class ImageCaptureBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        doTheTask(new StampImageAsync(context.getApplicationContext()), intent);

    }

    private void doTheTask(StampImageAsync mStampImageAsync, Intent intent) {
        // From KitKat on, execute runs these tasks one at a time on AsyncTask's serial executor;
        // on older versions the thread pool lets them run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStampImageAsync.execute(intent);
        } else {
            mStampImageAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, intent);
        }
    }
}
