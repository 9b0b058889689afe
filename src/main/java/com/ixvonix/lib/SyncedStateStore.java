/*
 * Reads the synced painting states back from the synced_execute_state preferences file as
 * ExecuteState objects, one per stored task id.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.database.entity.ExecuteState;

import java.util.ArrayList;
import java.util.Map;

/** Painting states as the last saved-games sync brought them: task id -> ExecuteStatus name. */
public final class SyncedStateStore {
    public static final String PREFS = "synced_execute_state";

    public static ArrayList<ExecuteState> loadExecuteStates() {
        ArrayList<ExecuteState> states = new ArrayList<>();
        SharedPreferences prefs = Analytics.appContext.getSharedPreferences(PREFS, 0);
        // An empty file gives an empty list. The order is the map's iteration order, and a
        // non-string value is turned into text, so true becomes "true".
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            states.add(new ExecuteState(entry.getKey(), String.valueOf(entry.getValue())));
        }
        return states;
    }
}
