/*
 * Supplies the weekday column headers of a month grid as an adapter. The order starts at the
 * calendar's first day of the week and wraps past the last day. getView reuses one shared Calendar
 * to label each cell with that weekday's localized name, and it sets a long-form content
 * description for accessibility.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayHeaderAdapter extends BaseAdapter {
    public static final int DAY_NAME_STYLE;

    static {
        // On API level 26 or above, Calendar.NARROW_FORMAT (4) is used; on earlier levels,
        // Calendar.SHORT (1).
        DAY_NAME_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }

    @NonNull
    public final Calendar calendar = CalendarUtil.getUtcCalendarOf(null);
    /**
     * Field 7 is Calendar.DAY_OF_WEEK, whose maximum is 7 for a Gregorian calendar.
     */
    public final int daysInWeek = calendar.getMaximum(7);
    public final int firstDayOfWeek = calendar.getFirstDayOfWeek();

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    @Nullable
    public Object getItem(int i) {
        if (i >= daysInWeek) {
            return null;
        }
        // Wraps past the last weekday: with Monday (2) first, position 6 gives 8, which becomes 1,
        // Sunday.
        int day = i + firstDayOfWeek;
        if (day > daysInWeek) {
            day -= daysInWeek;
        }
        return day;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    @Nullable
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        // Uses the same wrap as getItem; this mutates the shared calendar, so its state only
        // matters within this call.
        this.calendar.set(7, (i + this.firstDayOfWeek) > this.daysInWeek ? (i + this.firstDayOfWeek) - this.daysInWeek : i + this.firstDayOfWeek);
        textView.setText(this.calendar.getDisplayName(7, DAY_NAME_STYLE, textView.getResources().getConfiguration().locale));
        // Style 2 is Calendar.LONG, giving the full weekday name for screen readers, in the
        // default locale rather than the view's.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), this.calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
