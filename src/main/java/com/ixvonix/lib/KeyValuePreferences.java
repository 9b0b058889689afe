/*
 * Wraps one publicly shared Ktor string-values builder whose names are case-sensitive, initially
 * sized for eight.
 */
package com.ixvonix.lib;

import io.ktor.util.StringValuesBuilder;
import io.ktor.util.StringValuesBuilderImpl;

/**
 * Named lists of string values.
 */
public final class KeyValuePreferences {
    public final StringValuesBuilder entries = new StringValuesBuilderImpl(false, 8);
}
