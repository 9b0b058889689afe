/*
 * Backs the Discover page: it reads the exhibition and flop task lists named in a bundled JSON
 * asset and marks each task with its stored painting state. It also keeps a daily flip budget and
 * the set of flipped card ids in the app's preferences. Both lists and the flip count reach the
 * page through live data. requestFlopCount resets the budget when the day changes, while useFlop
 * and addFlop only adjust the stored count and push the new value to the screen.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Discover page: the exhibition pictures and the lucky flop cards (both named in
 * assets/discover/discover.json), and today's flips left, kept on the device.
 */
public final class DiscoverViewModel extends AndroidViewModel {
    /**
     * These are the preference keys for today's flips left, the day that count belongs to, and the
     * ids of the cards already flipped.
     */
    public static final String PREF_FLOP_COUNT = "prefDiscoverFlopCount";
    public static final String PREF_FLOP_DAY = "prefDiscoverFlopDay";
    public static final String PREF_FLIPPED = "prefDiscoverFlipped";

    public final MutableLiveData<List<PaintingTaskBrief>> exhibitionList = new MutableLiveData<>();
    public final MutableLiveData<List<PaintingTaskBrief>> flopList = new MutableLiveData<>();
    public final MutableLiveData<Long> flopCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public DiscoverViewModel(Application application) {
        super(application);
    }

    /** The app's context as the stores read it (Analytics.appContext, like ExecuteStateStore). */
    private static android.content.Context context() {
        return Analytics.appContext;
    }

    private SharedPreferences prefs() {
        return PrefsUtils.getPrefs(context());
    }

    private List<PaintingTaskBrief> readList(String name) {
        List<PaintingTaskBrief> list = new ArrayList<>();
        try (InputStream in = context().getAssets().open("discover/discover.json")) {
            // Reads the whole asset and takes the array stored under name, such as "exhibition" or
            // "flop"; ids that the catalogue lacks are skipped.
            JSONArray ids = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray(name);
            SharedPreferences states = context().getSharedPreferences("execute_state", 0);
            for (int i = 0; i < ids.length(); i++) {
                PaintingTaskBrief brief = EventRepository.getTaskBrief(ids.getString(i));
                if (brief == null) continue;
                String status = states.getString(brief.getId(), null);
                // An unknown status name makes valueOf throw, and the catch then returns only the
                // briefs read so far.
                brief.setExecuteStatus(status == null ? ExecuteStatus.None : ExecuteStatus.valueOf(status));
                list.add(brief);
            }
        } catch (Exception e) {
            LogUtils.debug("DiscoverViewModel", "read " + name + " failed: " + e);
        }
        return list;
    }

    public void setLoading(boolean value) {
        loading.setValue(value);
    }

    public void loadExhibitions(boolean force) {
        // Without force, the list is read once, the first time it is asked for.
        if (force || exhibitionList.getValue() == null) {
            setLoading(true);
            exhibitionList.setValue(readList("exhibition"));
        }
    }

    /** The flop cards, those flipped before shown face up. */
    public void loadFlops() {
        Set<String> flipped = prefs().getStringSet(PREF_FLIPPED, new HashSet<>());
        List<PaintingTaskBrief> cards = readList("flop");
        for (PaintingTaskBrief card : cards) {
            card.setFlipped(flipped.contains(card.getId()));
        }
        flopList.setValue(cards);
    }

    /** Today's flips left: a new day starts with the remote Discover_Flop_Times (3 when unset). */
    public void requestFlopCount(int reason) {
        String today = TimeUtils.formatDate(0L, 3);
        // A day key that differs from the stored one starts a new day: the remote limit replaces
        // the count, or 3 does when the limit is 0 or below; the flipped ids are not cleared.
        if (!today.equals(prefs().getString(PREF_FLOP_DAY, null))) {
            long times = FirebaseRemoteConfigManager.getInstance().getLong("Discover_Flop_Times", 3L);
            prefs().edit().putString(PREF_FLOP_DAY, today).putLong(PREF_FLOP_COUNT, times <= 0L ? 3L : times).apply();
        }
        flopCount.setValue(prefs().getLong(PREF_FLOP_COUNT, 0L));
    }

    /** Spends one flip on the card. */
    public void useFlop(PaintingTaskBrief card) {
        // The set is copied because the one returned by getStringSet must not be modified in
        // place.
        Set<String> flipped = new HashSet<>(prefs().getStringSet(PREF_FLIPPED, new HashSet<>()));
        flipped.add(card.getId());
        // The count is clamped at zero, so a count of 0 stays 0 while the card is still recorded
        // as flipped.
        long left = Math.max(0L, prefs().getLong(PREF_FLOP_COUNT, 0L) - 1L);
        prefs().edit().putStringSet(PREF_FLIPPED, flipped).putLong(PREF_FLOP_COUNT, left).apply();
        flopCount.setValue(left);
    }

    /** A watched ad gives one more flip. */
    public void addFlop() {
        long left = prefs().getLong(PREF_FLOP_COUNT, 0L) + 1L;
        prefs().edit().putLong(PREF_FLOP_COUNT, left).apply();
        flopCount.setValue(left);
    }

    public void refresh(int reason) {
        // Exhibitions are read again even if they are already loaded.
        loadExhibitions(true);
        loadFlops();
    }
}
