/*
 * Shows a dialog whose title is the event's start and end dates, joined by a string resource, with
 * a close button that dismisses it. Factory.create packs both dates and the caller's source into
 * the arguments, and onCreateView reads them back, so the dialog must be built through the
 * factory.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.model.EventItem;

/** The furious racing event dialog (not in the first commit): a plain screen with the event's dates and a close button. */
public final class FuriousRacingEventFragment extends BaseDialogFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_plain_event, container, false);
        // requireArguments throws if the fragment was made without the factory's bundle; a missing
        // date key gives null to the format.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.string_dash_string,
                args.getString("extra_start_date"), args.getString("extra_end_date")));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    public static final class Factory {
        public static FuriousRacingEventFragment create(EventItem event, String from) {
            FuriousRacingEventFragment fragment = new FuriousRacingEventFragment();
            // Not cancelable, so back presses and outside taps leave it open and the close button
            // dismisses it.
            fragment.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putString("extra_start_date", event.getStartDate());
            bundle.putString("extra_end_date", event.getEndDate());
            bundle.putString("extra_from", from);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
