/*
 * Zero-argument Kotlin function that always returns the fragment given at construction;
 * CalendarBottomSheet uses it to supply the ViewModel store owner.
 */
package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
