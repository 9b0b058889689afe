package com.norsalix.art.activity;

import android.view.View;

import java.util.Map;

import kotlin.Triple;

/** Store plan buttons (e.g. "7_days"): the chosen plan's button is selected, the others not (ClickActionListener 14). */
public final class PlanSelector {
    public static final Triple<Integer, Integer, Integer> DEFAULT_VALUES = new Triple<>(0, 0, 0);

    public PlanSelection.Callback callback;
    public String chosenPlan;
    /** Each plan's button, by plan name. */
    public final Map<String, View> planViews;

    public PlanSelector(Map<String, View> planViews) {
        // Keeps the caller's map itself, so later changes to it show up in refresh().
        this.planViews = planViews;
    }

    public void onPlanChosen(String plan) {
        // Only records the plan; the buttons change once refresh() runs.
        chosenPlan = plan;
    }

    /** Shows the chosen plan's button as selected. */
    public void refresh() {
        for (Map.Entry<String, View> entry : planViews.entrySet()) {
            // The plan name is compared with equals, so a null chosenPlan leaves every button
            // unselected.
            entry.getValue().setSelected(entry.getKey().equals(chosenPlan));
        }
    }
}
