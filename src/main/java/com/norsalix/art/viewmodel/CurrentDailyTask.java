package com.norsalix.art.viewmodel;

/**
 * How many daily tasks were finished on one day (prefCurrentDayFinishTaskCount, read and written with
 * LoganSquare through CurrentDailyTask$$JsonObjectMapper).
 */
public final class CurrentDailyTask {
    /** The day, in DailyTaskManager's date format. */
    public String date;
    public long count;

    /**
     * date starts null; the mapper builds with 0 and then fills both fields.
     */
    public CurrentDailyTask(long count) {
        this.count = count;
    }
}
