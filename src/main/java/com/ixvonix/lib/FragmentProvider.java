package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

/**
 * Supplies the captured fragment as the owner for view model lookup.
 */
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
