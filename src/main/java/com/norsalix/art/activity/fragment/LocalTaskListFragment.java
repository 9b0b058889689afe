/*
 * Shows a two-column grid of the user's task previews filtered by status: one page for finished
 * works, one for those in progress. newInstance stores the done flag; onViewCreated turns it into
 * a status name and observes TaskRepository.Loader.localTasks, refilling WorksAdapter with the
 * matching ids on each change. Long presses in the adapter flip highlightOn and forward it through
 * onHighlightToggle, and scrolls go to onScrollListener; both callbacks are assigned from outside,
 * for example by MyWorksPagerAdapter.
 */
package com.norsalix.art.activity.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.TaskRepository;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A My works page of the user's own works (in progress or done). A tap on a work shows its detail
 * (PlaybackFragment); a long press turns highlight mode on, and another turns it off.
 */
public final class LocalTaskListFragment extends Fragment {

    public interface OnScrollListener {
        void onScrolled();
    }

    public RecyclerView mRvPaintingTaskList;
    public Function1<Boolean, Unit> onHighlightToggle;
    public OnScrollListener onScrollListener;
    /**
     * Starts false; each long press flips it, so successive presses alternate on and off.
     */
    public boolean highlightOn;
    public final WorksAdapter adapter = new WorksAdapter();

    /**
     * true lists finished works, false those in progress.
     */
    public static LocalTaskListFragment newInstance(boolean done) {
        LocalTaskListFragment fragment = new LocalTaskListFragment();
        Bundle args = new Bundle();
        args.putBoolean("done", done);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_works_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRvPaintingTaskList = view.findViewById(R.id.rv_works);
        mRvPaintingTaskList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvPaintingTaskList.setAdapter(adapter);
        mRvPaintingTaskList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView calls this for each scroll step and also after a layout with zero
                // deltas; the deltas are ignored here.
                if (onScrollListener != null) onScrollListener.onScrolled();
            }
        });
        // Set here rather than inside the adapter so the toggle reads and writes the fragment's
        // own state.
        adapter.onLongPress = () -> {
            highlightOn = !highlightOn;
            if (onHighlightToggle != null) onHighlightToggle.invoke(highlightOn);
        };
        // Statuses are matched by enum name, so a stored status with any other text appears on
        // neither page.
        String wanted = (requireArguments().getBoolean("done") ? ExecuteStatus.Done : ExecuteStatus.Processing).name();
        // Observing with the view's lifecycle stops updates once the view is destroyed and avoids
        // a second observer when the view is recreated.
        TaskRepository.Loader.localTasks.observe(getViewLifecycleOwner(), states -> {
            List<String> ids = new ArrayList<>();
            for (ExecuteState state : states) {
                // Calling equals on wanted rather than on state.status means a null status is
                // skipped instead of throwing.
                if (wanted.equals(state.status)) ids.add(state.taskId);
            }
            adapter.setTaskIds(ids);
        });
    }

    /** Works shown by their painted previews. */
    public static final class WorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<String> taskIds = new ArrayList<>();
        /** The user subscribes (ViewStateObserver 11). */
        public boolean subscribed;
        public Runnable onLongPress;

        public void setTaskIds(List<String> ids) {
            // Clears and copies rather than keeping the caller's list; notifyDataSetChanged then
            // redraws every cell.
            taskIds.clear();
            taskIds.addAll(ids);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_work, parent, false);
            return new RecyclerView.ViewHolder(item) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The item layout's root must be an ImageView, or this cast throws.
            ImageView preview = (ImageView) holder.itemView;
            String id = taskIds.get(position);
            preview.setContentDescription(id);
            // Decoded synchronously on each bind; decodeFile returns null when no preview file
            // exists, which leaves the cell blank.
            preview.setImageBitmap(BitmapFactory.decodeFile(PaintingTask.getPreviewPath(preview.getContext(), id)));
            preview.setOnClickListener(v -> {
                // The id is captured per bind, so a recycled cell opens the task it currently
                // shows.
                PlaybackFragment detail = PlaybackFragment.TaskDetailFactory.newInstance(id, null);
                detail.setCancelable(false);
                detail.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), "task_detail_dialog");
            });
            preview.setOnLongClickListener(v -> {
                if (onLongPress != null) onLongPress.run();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return taskIds.size();
        }
    }

    // ViewStateObserver 11: whether the user subscribes (the adapter shows every task open then).
    public static final String TAG = "LocalTaskListFragment";
    public boolean subscribed;
}
