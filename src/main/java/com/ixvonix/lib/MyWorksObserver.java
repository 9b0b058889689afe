/*
 * One observer class serves two LiveData streams, picked by kind. Kind 0 gets the list of local
 * work states, counts those whose status equals the Done name and writes that count to the Done
 * tab and, if present, the synced-pictures label. Any other kind gets a sync state string; a
 * signed-out user always gets the not-logged-in state, otherwise the value picks the synced,
 * syncing or not-logged-in panels.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.util.List;

/** My works data: 0 the local works (the Done count), 1 the cloud sync state (its panel). */
public final class MyWorksObserver implements Observer<Object> {
    public final MyWorksFragment fragment;
    public final int kind;

    public MyWorksObserver(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 0) {
            int done = 0;
            if (value != null) {
                // The cast is unchecked, so a kind-0 observer must only watch a list of
                // ExecuteState; a null list leaves the count at zero.
                for (ExecuteState state : (List<ExecuteState>) value) {
                    if (ExecuteStatus.Done.name().equals(state.status)) done++;
                }
            }
            fragment.tvTabDoneCount.setText(String.valueOf(done));
            if (fragment.tvSyncedFinishedPicturesValue != null) {
                fragment.tvSyncedFinishedPicturesValue.setText(String.valueOf(done));
            }
            return;
        }
        if (!GoogleSignInHelper.isSignedIn()) {
            fragment.showNotLoggedInState();
            return;
        }
        String state = (String) value;
        if ("SYNCED".equals(state)) {
            fragment.showSyncedState(CloudSyncManager.getLastSyncTime(fragment.requireContext()));
        } else if ("SYNCING".equals(state)) {
            if (fragment.tvSyncingAccountName != null) {
                fragment.tvSyncingAccountName.setText(GoogleSignInHelper.getDisplayName(fragment.requireActivity()));
            }
            setPanels(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else {
            if (fragment.tvClickToSync != null) fragment.tvClickToSync.setVisibility(View.VISIBLE);
            setPanels(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
    }

    /**
     * Each panel view may be null and is then skipped; the logging-out panel is hidden every time.
     */
    private void setPanels(int notLogIn, int syncing, int synced) {
        if (fragment.llNotLogIn != null) fragment.llNotLogIn.setVisibility(notLogIn);
        if (fragment.llLogInSyncing != null) fragment.llLogInSyncing.setVisibility(syncing);
        if (fragment.clLogInSynced != null) fragment.clLogInSynced.setVisibility(synced);
        if (fragment.llLogInLoggingOut != null) fragment.llLogInLoggingOut.setVisibility(View.INVISIBLE);
    }
}
