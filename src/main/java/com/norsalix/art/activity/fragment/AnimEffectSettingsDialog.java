package com.norsalix.art.activity.fragment;

import com.norsalix.art.view.SettingsAnimEffectItem;

import java.util.ArrayList;
import java.util.List;

/** The painting screen's animation-effect settings; picking an effect (MultiActionClickListener 15) stores it. */
public final class AnimEffectSettingsDialog extends BaseDialogFragment2 {
    /** The effect items, one of them selected. */
    public static final class AnimEffectGroup {
        public final List<SettingsAnimEffectItem> items = new ArrayList<>();

        /**
         * Every other item is cleared. item must not be null. It ends selected even when it is not
         * in items.
         */
        public void select(SettingsAnimEffectItem item) {
            for (SettingsAnimEffectItem each : items) {
                each.setSelected(each == item);
            }
            item.setSelected(true);
        }
    }

    public final AnimEffectGroup animEffectGroup = new AnimEffectGroup();
    /** A setting changed while the dialog was open. */
    public boolean settingsChanged;
}
