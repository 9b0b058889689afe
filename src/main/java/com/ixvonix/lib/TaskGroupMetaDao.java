/*
 * Finds one task group by id in the JSON catalogue bundled in the app's assets. Each call reopens
 * and parses the whole file and scans its groups array in order, so nothing is cached between
 * calls.
 */
package com.ixvonix.lib;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/** The task groups of the catalogue shipped in assets/groups/task_groups.json. */
public final class TaskGroupMetaDao {
    private final Context context;

    public TaskGroupMetaDao(Context context) {
        this.context = context;
    }

    /** The group with this id, null when the catalogue has none. */
    public TaskGroupMeta findById(String id) {
        try (InputStream input = context.getAssets().open("groups/task_groups.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the asset in 4096-byte chunks until read returns -1, then decodes the
            // collected bytes as UTF-8.
            for (int n; (n = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray groups = new JSONObject(bytes.toString("UTF-8")).getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                // The first group whose id matches wins; a null id matches none and yields null.
                if (group.getString("id").equals(id)) {
                    JSONArray ids = group.getJSONArray("taskIds");
                    ArrayList<String> taskIds = new ArrayList<>();
                    for (int j = 0; j < ids.length(); j++) {
                        taskIds.add(ids.getString(j));
                    }
                    return new TaskGroupMeta(id, taskIds);
                }
            }
            return null;
        } catch (Exception e) {
            // Missing keys or unreadable JSON become an unchecked exception, unlike the null
            // returned for an absent group.
            throw new IllegalStateException("task group catalogue unreadable", e);
        }
    }
}
