// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served: the month pages.
package com.paintColor.calendarview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.paintColor.calendarview.weiget.CalendarView;
import com.paintColor.calendarview.weiget.MonthView;

/** One page per month from the calendar's start month to its end month. */
public final class CalendarPagerAdapter extends PagerAdapter {
    public final CalendarView calendarView;
    public int count;
    /** The pages that exist now, by position. */
    public final SparseArray<MonthView> monthViews = new SparseArray<>();

    public CalendarPagerAdapter(CalendarView calendarView, int count) {
        this.calendarView = calendarView;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int[] ym = calendarView.positionToMonth(position);
        MonthView monthView = new MonthView(container.getContext(), calendarView, position, ym[0], ym[1]);
        monthView.chooseListener = calendarView.singleChooseListener;
        monthViews.put(position, monthView);
        container.addView(monthView);
        return monthView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        monthViews.remove(position);
        container.removeView((View) object);
    }
}
