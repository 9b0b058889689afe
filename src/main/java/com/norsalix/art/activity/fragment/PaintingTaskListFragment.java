package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** A My works page of tasks from the library: the collected ones, or the user's uploads. */
public final class PaintingTaskListFragment extends Fragment {
    public RecyclerView recyclerView;
    public final LocalTaskListFragment.WorksAdapter adapter = new LocalTaskListFragment.WorksAdapter();

    public static PaintingTaskListFragment newInstance(boolean upload) {
        PaintingTaskListFragment fragment = new PaintingTaskListFragment();
        Bundle args = new Bundle();
        args.putBoolean("upload", upload);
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
        recyclerView = view.findViewById(R.id.rv_works);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> ids = new ArrayList<>();
        if (!requireArguments().getBoolean("upload")) {
            ids.addAll(requireContext().getSharedPreferences("search", Context.MODE_PRIVATE)
                    .getStringSet("collected_tasks", new HashSet<>()));
        }
        adapter.setTaskIds(ids);
    }



    /** Told after the adapter took a changed list (RunnableDispatcher 14): the page scrolls back to its top. */
    public void onTaskListChanged() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    // ViewStateObserver 14: the shared task selection.
    public static final String TAG = "PaintingTaskListFragment";
    public final java.util.Set<String> selectedIds = new HashSet<>();

    /** Where the list's rewarded ads come from unless remote config names other ad units. */
    public static final List<com.ixvonix.lib.AdLocation> DEFAULT_AD_LOCATIONS =
            java.util.Collections.singletonList(new com.ixvonix.lib.AdLocation("admob_rewarded_ad"));

    /** Where the page's last load stands. */
    public com.ixvonix.lib.LoadState loadState = com.ixvonix.lib.LoadState.LOADING;
    /** Unlocks the page's locked tasks (set when the page has locked tasks). */
    public androidx.lifecycle.ViewModel unlockTaskViewModel;
    /** The page's pull-to-refresh layout, when the page has one. */
    public SmartRefreshLayout refreshLayout;

    /** The activity hosting this page, null when detached. */
    public androidx.fragment.app.FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The key of this page (uploads or collected). */
    public String getPageKey() {
        return requireArguments().getBoolean("upload") ? "upload" : "collected";
    }

    // For the posted actions of DispatchRunnable (7 and 14).
    /** The page's task list model, once the page has one. */
    public com.ixvonix.lib.TaskViewModel model;
    /** The page's banner view, once added. */
    public View banner;

    public View getBanner() {
        return banner;
    }
}
