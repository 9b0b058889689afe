/*
 * View model with two badge sources: the achievements in AchievementRegistry, gathered once into
 * LiveData on first access, and the catalogue's badge quests, loaded on each call.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.Achievement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The achievement badges the user has: the registered achievements. */
public final class BadgeViewModel extends AndroidViewModel {
    /**
     * Lazy, so the registry is read only on the first get; achievements registered after that do
     * not appear in this list.
     */
    public final Lazy<LiveData<List<Achievement>>> badges = LazyKt.lazy(() -> {
        List<Achievement> list = new ArrayList<>();
        for (Object value : AchievementRegistry.achievements.values()) {
            // Registry values that are not Achievement instances are left out.
            if (value instanceof Achievement) list.add((Achievement) value);
        }
        return new MutableLiveData<>(list);
    });

    public BadgeViewModel(Application application) {
        super(application);
    }

    /** The badge quests of the catalogue. */
    public final LiveData<List<Badge>> loadBadgeList() {
        // Each call loads again and returns a new LiveData, so observers of an earlier result
        // receive no update.
        return new MutableLiveData<>(Badge.Companion.loadAll(getApplication()));
    }
}
