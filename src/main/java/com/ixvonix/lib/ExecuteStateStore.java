/*
 * Reads painting states from the execute_state preferences, where each key is a task id and each
 * value a status name, and turns them into ExecuteState records, filtered by status when asked.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.util.ArrayList;
import java.util.Map;

/** Painting states kept on the device: task id -> ExecuteStatus name. */
public final class ExecuteStateStore {

    public static ArrayList<ExecuteState> getAll() {
        ArrayList<ExecuteState> states = new ArrayList<>();
        SharedPreferences prefs = Analytics.appContext.getSharedPreferences("execute_state", 0);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // String.valueOf turns any stored value into text, so no entry is dropped because of
            // its type.
            states.add(new ExecuteState(entry.getKey(), String.valueOf(entry.getValue())));
        }
        return states;
    }

    public static ArrayList<ExecuteState> getStatesByStatus(ExecuteStatus status) {
        ArrayList<ExecuteState> states = new ArrayList<>();
        for (ExecuteState state : getAll()) {
            // Entries match by name: for example, Done keeps only entries stored as "Done".
            if (status.name().equals(state.status)) {
                states.add(state);
            }
        }
        return states;
    }
}
