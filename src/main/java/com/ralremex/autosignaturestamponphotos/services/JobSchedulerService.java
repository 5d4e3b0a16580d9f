/*
 * scheduleJob registers job 1001 with a content trigger on the external images URI and its
 * descendants; when it fires, onStartJob hands each triggered URI to its own StampImageAsync,
 * finishes the job and schedules it again.
 */
package com.ralremex.autosignaturestamponphotos.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

/**
 * Android 7 (API 24) and above: a job that runs when the media store's images change. Each new
 * image's URI goes to StampImageAsync. A content-trigger job fires once, so it schedules itself
 * again every time.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class JobSchedulerService extends JobService {
    private static final String TAG = "JobSchedulerService";
    private static final int JOB_ID = 1001;

    public static void scheduleJob(Context context) {
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, JobSchedulerService.class))
                .addTriggerContentUri(new JobInfo.TriggerContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS))
                .build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Reusing the fixed id 1001 replaces any pending job with that id rather than adding a
        // second one.
        jobScheduler.schedule(jobInfo);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Uri[] uris = params.getTriggeredContentUris();
        // The platform gives null when the job fired without URIs or too many changed to list;
        // then nothing is stamped for that run.
        if (uris != null) {
            for (Uri uri : uris) {
                Log.e(TAG, "onStartJob: " + uri);
                new StampImageAsync(getApplicationContext()).execute(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
        // The real work runs in the AsyncTasks, so the job is finished at once without a retry,
        // and false tells the system nothing is still running.
        jobFinished(params, false);
        scheduleJob(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
