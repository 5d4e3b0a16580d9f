/*
 * When the broadcast arrives, restarts the stamping work: on API 23 and below it starts
 * ImageStampingService directly, and on later versions it calls JobSchedulerService.scheduleJob
 * instead.
 */
package com.ralremex.autosignaturestamponphotos.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralremex.autosignaturestamponphotos.services.ImageStampingService;
import com.ralremex.autosignaturestamponphotos.services.JobSchedulerService;

public class BootBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            context.startService(new Intent(context, ImageStampingService.class));//ANDROID MARSHMALLOW & BELOW
        } else {
            JobSchedulerService.scheduleJob(context);//ANDROID NOUGAT & ABOVE
        }
    }
}
