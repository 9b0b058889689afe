/*
 * Builds a read-only AlertDialog that lists past theme event names. newInstance stores
 * from_event_page in the arguments. onCreateDialog takes the current ended-events value from
 * EventRepository and lists its theme events in the order the list returns them.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.Resource;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;

import java.util.ArrayList;
import java.util.List;

/** The list of past theme events, opened from the event page's history button (OnClickDispatcher 0). */
public final class ThemeEventHistoryDialog extends BaseDialogFragment2 {
    public static ThemeEventHistoryDialog newInstance(boolean fromEventPage) {
        ThemeEventHistoryDialog dialog = new ThemeEventHistoryDialog();
        Bundle args = new Bundle();
        args.putBoolean("from_event_page", fromEventPage);
        dialog.setArguments(args);
        return dialog;
    }

    /** The names of the ended theme events of the last event sync; a note when there are none. */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        // getValue reads the current value once, so an update after the dialog is built does not
        // change the list.
        Resource<EventItemList> ended = EventRepository.endedEvents.getValue();
        // A null resource or null data leaves names empty, the same as a sync with no ended theme
        // events.
        if (ended != null && ended.data != null) {
            for (EventItem item : ended.data.getThemeEventList()) {
                names.add(item.getName());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.theme_event_history_title)
                .setPositiveButton(android.R.string.ok, null);
        // When there are no names, the dialog shows the empty-history message instead, so it never
        // opens with a blank list.
        if (names.isEmpty()) {
            builder.setMessage(R.string.theme_event_history_empty);
        } else {
            // The list keeps the order of getThemeEventList, and a null click listener is passed
            // for the items.
            builder.setItems(names.toArray(new String[0]), null);
        }
        return builder.create();
    }
}
