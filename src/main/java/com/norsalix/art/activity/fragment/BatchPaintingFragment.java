package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.norsalix.art.view.SettingsHighlightAreaItem;

/** The painting settings panel: the highlight-area choice (one item selected) and whether a setting changed. */
public class BatchPaintingFragment extends Fragment {
    public final HighlightSelector highlightSelector = new HighlightSelector();
    public boolean settingsChanged;

    /** Keeps one highlight item selected. */
    public static final class HighlightSelector {
        private SettingsHighlightAreaItem selected;

        public void select(SettingsHighlightAreaItem item) {
            // Only the last chosen item is cleared; the first call has nothing to clear. Choosing
            // the same item again leaves it selected.
            if (selected != null) {
                selected.setSelected(false);
            }
            selected = item;
            item.setSelected(true);
        }
    }
}
