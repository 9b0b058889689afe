package com.norsalix.art.activity;

/** A plan choice on a store screen. */
public final class PlanSelection {
    /** Told before the chosen plan changes. */
    public interface Callback {
        /**
         * No argument is passed, so a listener cannot tell the new plan from this call.
         */
        void onPlanChanged();
    }
}
