/*
 * View model that works out, once, which past daily pictures are finished and serves them as a
 * success resource. It reads the daily catalogue through DailyTaskRepository and keeps only briefs
 * whose execute status is Done.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.repository.DailyTaskRepository;

import java.util.ArrayList;
import java.util.List;

/** The daily pictures the user has finished (each is a badge stamp), read from the daily catalogue and the saved painting states. */
public final class BadgeCountViewModel extends AndroidViewModel {
    /**
     * Null until the first getBadgeCounts call; later calls return this same LiveData without
     * reading again.
     */
    private MutableLiveData<Resource<PaintingTaskBriefList>> badgeCounts;

    public BadgeCountViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<PaintingTaskBriefList>> getBadgeCounts() {
        if (badgeCounts == null) {
            List<PaintingTaskBrief> finished = new ArrayList<>();
            // The past tasks are read synchronously on the calling thread; an empty catalogue
            // still gives a success resource holding an empty list.
            for (PaintingTaskBrief brief : new DailyTaskRepository(getApplication()).loadPastTasks()) {
                if (brief.getExecuteStatus() == ExecuteStatus.Done) {
                    finished.add(brief);
                }
            }
            // The result is set when the LiveData is made, so an observer gets it as soon as it
            // subscribes.
            badgeCounts = new MutableLiveData<>(Resource.Companion.success(new PaintingTaskBriefList(finished)));
        }
        return badgeCounts;
    }
}
