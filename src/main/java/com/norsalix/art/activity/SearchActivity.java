/*
 * Searches a catalogue held in memory. The catalogue is read once from a bundled JSON asset in
 * onCreate. A query reaches search() from the search icon, the keyboard's search or enter key, or
 * a tapped recent or hot-word row. search() first restores each task's collected flag and
 * execution status, then matches, then updates the adapter. The "search" preferences file keeps
 * recent queries as a JSON array string and collected task ids as a string set. A tapped task ends
 * the screen with its id as the result.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.ExecuteStateStore;
import com.ixvonix.lib.cp1;
import com.ixvonix.lib.m50;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.PaintingTaskSearchAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The search screen: recent queries and hot words until the user searches, then the tasks of the
 * catalogue (assets search/tasks.json) whose name or keywords hold the query, with the
 * catalogue's hot tasks to try below. A picked task is
 * handed back to the screen that opened the search (started for REQUEST_CODE).
 */
public class SearchActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1001;
    public static final int DEFAULT_PAGE = 0;
    /** The id of the task picked, in the result intent. */
    public static final String EXTRA_TASK_ID = "task_id";
    /**
     * All three keys share one preferences file. Clearing the recent queries removes only
     * KEY_RECENT, so collected tasks survive it.
     */
    private static final String PREFS = "search";
    private static final String KEY_RECENT = "recent_queries";
    private static final String KEY_COLLECTED = "collected_tasks";

    public PaintingTaskSearchAdapter searchAdapter;
    /**
     * The trimmed text of the latest search, or "" after a blank one.
     */
    public String lastKeyword = "";
    private EditText searchBox;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private View emptyView;
    /**
     * The same task objects are changed by every search, which sets their collect and status
     * values, so the adapter always sees current flags.
     */
    private final List<PaintingTaskBrief> catalogue = new ArrayList<>();
    /**
     * Ids from the catalogue's "hot" array. A hot task is listed only under a non-blank query, and
     * only when it did not match that query itself.
     */
    private final Set<String> hotTaskIds = new HashSet<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchBox = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.rv_search);
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.tv_empty);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_search).setOnClickListener(v -> search(searchBox.getText().toString()));
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            // The soft keyboard's search action comes with actionId set. The enter key is accepted
            // only on ACTION_UP, so one press searches once, not on both down and up. Returning
            // true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        cp1.b.load(this);
        readCatalogue();
        recyclerView.setLayoutManager(new GridLayoutManager(this, m50.d(this) ? 4 : 2));
        resetAdapter();
        // Posting to the search box runs this after the box is laid out and attached, so the focus
        // and keyboard requests can take effect.
        searchBox.post(() -> handlePostedTask(this));
    }

    /** Focuses the search box and opens the keyboard once the screen is up. */
    public static void handlePostedTask(SearchActivity activity) {
        activity.searchBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the keyboard is simply not opened.
        if (imm != null) {
            imm.showSoftInput(activity.searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void resetAdapter() {
        // Each new adapter reads the recent queries again, so it reflects saveRecent and clearing.
        searchAdapter = new PaintingTaskSearchAdapter(this, readRecent(), new TaskClickListener());
        recyclerView.setAdapter(searchAdapter);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Searches the catalogue. A blank query goes back to the recent queries and hot words; any
     * other is remembered as the newest recent query.
     */
    public void search(String keyword) {
        // A null keyword becomes "" and whitespace is trimmed. For example, "  cat " becomes
        // "cat", and "   " becomes "", which counts as blank.
        String query = keyword == null ? "" : keyword.trim();
        lastKeyword = query;
        showLoading();
        if (!query.isEmpty()) {
            // The query is saved before matching, so even a query with no results is remembered.
            saveRecent(query);
        }
        List<PaintingTaskBrief> results = new ArrayList<>();
        List<PaintingTaskBrief> hot = new ArrayList<>();
        // Both sides are lowercased with Locale.ROOT, so matching does not depend on the device
        // language. The query "Cat" matches the name "Black CAT".
        String needle = query.toLowerCase(Locale.ROOT);
        Set<String> collected = getSharedPreferences(PREFS, MODE_PRIVATE).getStringSet(KEY_COLLECTED, new HashSet<>());
        Map<String, String> states = new HashMap<>();
        // Maps task id to status name. If the store holds the same id twice, the later entry wins.
        for (ExecuteState state : ExecuteStateStore.getAll()) {
            states.put(state.taskId, state.status);
        }
        for (PaintingTaskBrief task : catalogue) {
            task.setCollect(collected.contains(task.getId()) ? 1 : 0);
            String status = states.get(task.getId());
            // A stored status that is not the name of an ExecuteStatus constant makes valueOf
            // throw IllegalArgumentException.
            task.setExecuteStatus(status == null ? ExecuteStatus.None : ExecuteStatus.valueOf(status));
            // With "sun", the name "Sunflower" puts a task in results. A hot task whose text lacks
            // "sun" goes to hot. Because of the else, no task lands in both lists.
            if (!needle.isEmpty() && (task.getName().toLowerCase(Locale.ROOT).contains(needle)
                    || task.getKeywords().toLowerCase(Locale.ROOT).contains(needle))) {
                results.add(task);
            } else if (!needle.isEmpty() && hotTaskIds.contains(task.getId())) {
                hot.add(task);
            }
        }
        // A blank query goes back to the first view with a new adapter. Both lists are empty in
        // that case anyway, because the needle is empty.
        if (query.isEmpty()) {
            resetAdapter();
        } else {
            searchAdapter.updateResults(query, results, hot);
        }
        // The empty view shows only for a non-blank query with nothing in either list. After a
        // blank query it is hidden.
        setEmptyVisible(!query.isEmpty() && results.isEmpty() && hot.isEmpty());
        loadingView.setVisibility(View.GONE);
    }

    private void readCatalogue() {
        // The asset must be an object with a "tasks" array of task objects and a "hot" array of id
        // strings.
        try (InputStream in = getAssets().open("search/tasks.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray tasks = json.getJSONArray("tasks");
            for (int i = 0; i < tasks.length(); i++) {
                catalogue.add(PaintingTaskBrief.fromJson(tasks.getJSONObject(i)));
            }
            JSONArray hot = json.getJSONArray("hot");
            for (int i = 0; i < hot.length(); i++) {
                hotTaskIds.add(hot.getString(i));
            }
        } catch (IOException | JSONException e) {
            // Any read or parse failure leaves no partial catalogue, so later searches find
            // nothing. Hot ids read before the failure have no effect, since they are only checked
            // against catalogue tasks.
            catalogue.clear();
        }
    }

    private ArrayList<String> readRecent() {
        ArrayList<String> recent = new ArrayList<>();
        try {
            // When nothing has been stored yet, "[]" gives an empty list.
            JSONArray array = new JSONArray(getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_RECENT, "[]"));
            for (int i = 0; i < array.length(); i++) {
                recent.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A stored value that cannot be parsed yields an empty list rather than part of one.
            recent.clear();
        }
        return recent;
    }

    private void saveRecent(String query) {
        ArrayList<String> recent = readRecent();
        // Removing any earlier copy keeps each query listed once, newest first. For example,
        // ["dog","cat"] plus "cat" gives ["cat","dog"]. The list has no length limit.
        recent.remove(query);
        recent.add(0, query);
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_RECENT, new JSONArray(recent).toString()).apply();
    }

    /** What the search list's rows ask of the screen. */
    public class TaskClickListener implements PaintingTaskSearchAdapter.TaskActionListener {
        @Override
        public void onQuerySubmitted(String query) {
            // Puts the tapped query into the box so it matches what search() then runs and saves.
            searchBox.setText(query);
            search(query);
        }

        @Override
        public void onRecentCleared() {
            // After only the recent queries are removed, the rebuilt adapter shows an empty recent
            // list.
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(KEY_RECENT).apply();
            resetAdapter();
        }

        @Override
        public void onTaskClicked(PaintingTaskBrief task) {
            // The opening screen finds the chosen task's id under EXTRA_TASK_ID.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TASK_ID, task.getId()));
            finish();
        }

        /** A long-pressed task is collected, or uncollected if it already was. */
        @Override
        public void onTaskFlyToCollection(int[] pos, PaintingTaskBrief task, Bitmap scaledBitmap, boolean deferAnim) {
            SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
            // A copy is edited and then written back with putStringSet. The set read from
            // preferences is not changed in place.
            Set<String> collected = new HashSet<>(prefs.getStringSet(KEY_COLLECTED, new HashSet<>()));
            // remove returns false when the id is absent, and then the id is added, so each long
            // press toggles it. For example, with {"a"}, pressing "a" gives {} and collect 0, and
            // pressing "b" gives {"b"} and collect 1.
            if (!collected.remove(task.getId())) {
                collected.add(task.getId());
            }
            task.setCollect(collected.contains(task.getId()) ? 1 : 0);
            prefs.edit().putStringSet(KEY_COLLECTED, collected).apply();
        }

        /**
         * These row actions do nothing on this screen.
         */
        @Override
        public void onOverlayToggled(boolean isShown, View v, View overlay) {
        }

        @Override
        public void onTaskPreviewChanged(PaintingTaskBrief task, String previewPath) {
        }

        @Override
        public void onMoreClicked() {
        }
    }
}
