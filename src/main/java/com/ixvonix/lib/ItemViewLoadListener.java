/*
 * Reads the task briefs of the painting-task fragment that hosts the calendar sheet and checks
 * each one against the cell's date. Day cells are only marked when the sheet is a child of that
 * fragment.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.PaintingTaskFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paintColor.calendarview.bean.CalendarDay;
import com.paintColor.calendarview.listener.OnItemViewLoadListener;

/** Kind 11: a day cell of CalendarBottomSheet's calendar is built: a day whose daily picture is finished shows as finished. */
public final class ItemViewLoadListener implements OnItemViewLoadListener {
    public final int kind;
    public final CalendarBottomSheet sheet;
    public final View view;

    public ItemViewLoadListener(int kind, CalendarBottomSheet sheet, View view) {
        this.kind = kind;
        this.sheet = sheet;
        this.view = view;
    }

    @Override
    public void onItemViewLoad(View cell, CalendarDay day) {
        Fragment parent = sheet.getParentFragment();
        if (!(parent instanceof PaintingTaskFragment)) {
            // Under any other parent, the cells keep the calendar's default look.
            return;
        }
        for (PaintingTaskBrief brief : ((PaintingTaskFragment) parent).getTaskBriefs()) {
            // Every brief is checked, so several matching briefs just set the same background
            // again. A brief with an empty id never marks a day.
            if (day.getDate().equals(brief.getDate()) && !StringUtils.isEmpty(brief.getId()) && brief.getExecuteStatus() == ExecuteStatus.Done) {
                cell.setBackgroundResource(R.drawable.ic_finished);
            }
        }
    }
}
