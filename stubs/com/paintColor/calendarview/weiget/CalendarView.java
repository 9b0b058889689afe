// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served: a pager of month grids
// with the members the app calls (range, preselected day, day states, single choice, page changes).
package com.paintColor.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.paintColor.calendarview.adapter.CalendarPagerAdapter;
import com.paintColor.calendarview.bean.AttrsBean;
import com.paintColor.calendarview.bean.CalendarDay;
import com.paintColor.calendarview.listener.OnItemViewLoadListener;
import com.paintColor.calendarview.listener.OnPagerChangeListener;
import com.paintColor.calendarview.listener.SingleChooseListener;

import java.util.Calendar;
import java.util.List;

/**
 * Months from startDate to endDate ({year, month[, day]}), opened on initDate. The pages are built
 * the first time they are needed, after the caller has set the range.
 */
public final class CalendarView extends ViewPager {
    public int[] startDate = {2023, 1};
    public int[] endDate = {2100, 12};
    public int[] initDate;
    public final AttrsBean attrs = new AttrsBean();
    /** {page, day} of the last chosen day; day 0 for none. */
    public final int[] lastClickDate = new int[2];
    public int currentPosition;
    public CalendarPagerAdapter pagerAdapter = new CalendarPagerAdapter(this, 0);
    /** Cell backgrounds: 0 a past day, 1 a finished day, 2 a future day. */
    public List<Integer> selectDrawableRes;
    public SingleChooseListener singleChooseListener;
    public OnItemViewLoadListener itemViewLoadListener;
    private OnPagerChangeListener pagerChangeListener;
    private boolean built;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(positionToMonth(position));
                }
            }
        });
    }

    private void ensureBuilt() {
        if (built) {
            return;
        }
        built = true;
        if (attrs.singleDate != null && attrs.singleDate.length > 2 && lastClickDate[1] == 0) {
            lastClickDate[0] = monthToPosition(attrs.singleDate);
            lastClickDate[1] = attrs.singleDate[2];
        }
        pagerAdapter = new CalendarPagerAdapter(this, monthToPosition(endDate) + 1);
        setAdapter(pagerAdapter);
        int start = initDate == null ? 0 : Math.max(0, Math.min(monthToPosition(initDate), pagerAdapter.count - 1));
        currentPosition = start;
        super.setCurrentItem(start, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureBuilt();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        ensureBuilt();
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Redraws the page at position if it exists. */
    public void updatePage(int position) {
        ensureBuilt();
        MonthView monthView = pagerAdapter.monthViews.get(position);
        if (monthView != null) {
            monthView.build();
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(SingleChooseListener listener) {
        this.singleChooseListener = listener;
        for (int i = 0; i < pagerAdapter.monthViews.size(); i++) {
            pagerAdapter.monthViews.valueAt(i).chooseListener = listener;
        }
    }

    public void setItemViewLoadListener(OnItemViewLoadListener listener) {
        this.itemViewLoadListener = listener;
    }

    public void setSelectDrawableRes(List<Integer> res) {
        this.selectDrawableRes = res;
    }

    /** The chosen day, or null. */
    public CalendarDay getSingleDate() {
        int[] d = attrs.singleDate;
        return d == null || d.length < 3 ? null : new CalendarDay(d[0], d[1], d[2]);
    }

    /** Whether date ({year, month, day}) lies between startDate and endDate (a missing day counts as the 1st / the month's end). */
    public boolean isDateInRange(int[] date) {
        if (date == null || date.length < 2) {
            return false;
        }
        int key = key(date, 1);
        return key >= key(startDate, 1) && key <= key(endDate, 31);
    }

    /** Whether day is after today. */
    public boolean isFuture(CalendarDay day) {
        Calendar today = Calendar.getInstance();
        int[] t = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        return key(day.getParts(), 1) > key(t, 1);
    }

    void clearAllSelections() {
        for (int i = 0; i < pagerAdapter.monthViews.size(); i++) {
            pagerAdapter.monthViews.valueAt(i).clearSelection();
        }
    }

    public int[] positionToMonth(int position) {
        int months = startDate[0] * 12 + (startDate[1] - 1) + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private int monthToPosition(int[] date) {
        return (date[0] - startDate[0]) * 12 + date[1] - startDate[1];
    }

    private static int key(int[] date, int defaultDay) {
        return date[0] * 10000 + date[1] * 100 + (date.length > 2 ? date[2] : defaultDay);
    }
}
