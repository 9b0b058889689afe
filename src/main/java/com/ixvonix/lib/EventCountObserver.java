/*
 * Reacts to a change in the finished-task count by copying each exhibition item's stored painting
 * state onto it, then redrawing the list and the header; the count value itself is not used.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The finished-task count changed: the exhibition rows take their new states and the header recounts. */
public final class EventCountObserver implements Function1<Object, Unit> {
    public final DiscoverFragment fragment;

    public EventCountObserver(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object count) {
        ExhibitionAdapter adapter = fragment.getExhibitionAdapter();
        for (ItemExhibitionInfo item : adapter.items) {
            // The status is reset first, so a task whose stored state is gone shows None instead
            // of its old state.
            item.getTaskInfo().setExecuteStatus(ExecuteStatus.None);
            // All stored states are read again for each item.
            for (ExecuteState state : ExecuteStateStore.getAll()) {
                if (state.taskId.equals(item.getTaskInfo().getId())) {
                    item.getTaskInfo().setExecuteStatus(ExecuteStatus.valueOf(state.status));
                }
            }
        }
        adapter.notifyDataSetChanged();
        DiscoverFragment.updateHeaderState(fragment);
        return Unit.INSTANCE;
    }
}
