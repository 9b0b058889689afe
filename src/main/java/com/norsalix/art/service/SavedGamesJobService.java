package com.norsalix.art.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The scheduled job that syncs the user's works with Play Games saved games. */
public class SavedGamesJobService extends JobService {
    public static final int JOB_ID = 9001;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false means no work goes on; the job ends at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped job is not rescheduled.
        return false;
    }
}
