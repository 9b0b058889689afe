/*
 * Works as a Kotlin one-argument callback for a picked PaintingTaskBrief. It stores the brief's
 * date as the sheet's pendingDate. If the sheet sits inside a PaintingTaskFragment that has a
 * select listener, it passes the brief and its position in the list to that listener. It returns
 * Unit either way.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.fragment.PaintingTaskFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

public final class BriefSelectCallback extends Lambda implements Function1 {
    public final CalendarBottomSheet sheet;
    public final List<PaintingTaskBrief> briefs;

    @Override
    public Object invoke(Object p1) {
        PaintingTaskBrief taskInfo = (PaintingTaskBrief)p1;

        Intrinsics.checkNotNullParameter(taskInfo, "taskInfo");

        // Stored before notifying, so that when the sheet's achievement-data observer next runs it
        // selects this day in the calendar and then clears it.
        sheet.pendingDate = taskInfo.getDate();

        Fragment parentFragment = sheet.getParentFragment();

        PaintingTaskFragment fragment = parentFragment instanceof PaintingTaskFragment ? (PaintingTaskFragment)parentFragment : null;

        if (fragment != null) {
            PaintingTaskFragment.TaskSelectListener selectListener = fragment.selectListener;

            if (selectListener != null) {
                // indexOf matches by equals and yields -1 for a brief not in the list; the
                // listener receives that value unchanged.
                selectListener.onTaskSelected(briefs.indexOf(taskInfo), taskInfo);
            }
        }

        return Unit.INSTANCE;
    }

    public BriefSelectCallback(CalendarBottomSheet sheet, ArrayList briefs) {
        super(1);
        this.sheet = sheet;
        this.briefs = (List)briefs;
    }
}
