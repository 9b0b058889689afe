/*
 * Reads the bundled task catalogue once into LiveData and looks up single tasks in it. getTasks
 * parses the asset's "tasks" array into briefs on its first call and keeps the LiveData, so later
 * calls return the same list without reading the asset again. getTaskLiveData scans that list for
 * the id the factory stored in taskId.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.PaintingTaskBrief;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app's painting tasks, from the catalogue shipped in assets (search/tasks.json). */
public class PaintingTaskViewModel extends ViewModel {
    private final Application application;
    private MutableLiveData<List<PaintingTaskBrief>> tasks;

    public PaintingTaskViewModel(Application application) {
        this.application = application;
    }

    /**
     * Fills the LiveData with setValue on the caller's thread, so the first call must come from
     * the main thread.
     */
    public LiveData<List<PaintingTaskBrief>> getTasks() {
        if (tasks == null) {
            tasks = new MutableLiveData<>();
            List<PaintingTaskBrief> list = new ArrayList<>();
            try (InputStream in = application.getAssets().open("search/tasks.json")) {
                JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("tasks");
                for (int i = 0; i < array.length(); i++) {
                    list.add(PaintingTaskBrief.fromJson(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                // A read or parse failure part way through also drops the briefs already added, so
                // the catalogue is either complete or empty, never partial.
                list.clear();
            }
            tasks.setValue(list);
        }
        return tasks;
    }

    /** The task getTaskLiveData looks up (set by the factory). */
    public String taskId;

    /** The brief of the catalogue task taskId (null when the catalogue has none). */
    public LiveData<PaintingTaskBrief> getTaskLiveData() {
        MutableLiveData<PaintingTaskBrief> brief = new MutableLiveData<>();
        // The loop has no break, so with duplicate ids the last match becomes the value. With no
        // match, or a null taskId, no value is set and getValue returns null.
        for (PaintingTaskBrief task : getTasks().getValue()) {
            if (task.getId().equals(taskId)) {
                brief.setValue(task);
            }
        }
        return brief;
    }
}
