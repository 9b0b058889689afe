/*
 * AutoValue generates the immutable class holding start time, end time and duration.
 */
package com.ixvonix.lib;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TimeTriple {

    public abstract long startTime();

    public abstract long endTime();

    public abstract long duration();
}
