/*
 * Lets the pop view library tie a PopViewHandle to a fragment's lifecycle by adding a
 * PopViewFragmentLifecycleObserver, built from the handle and this binder, to the fragment's
 * Lifecycle. The fragment is held weakly, so once it has been collected observeLifecycle does
 * nothing.
 */
package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.library.popviewcontroller.base.LifecycleBinder;
import com.library.popviewcontroller.base.PopViewFragmentLifecycleObserver;
import com.library.popviewcontroller.base.PopViewHandle;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * Binds pop views to the lifecycle of a weakly referenced fragment.
 */
public final class PopViewLifecycleBinder implements LifecycleBinder {
    @NotNull
    public final WeakReference<Fragment> fragmentRef;

    public PopViewLifecycleBinder(@NotNull WeakReference<Fragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void observeLifecycle(@NotNull PopViewHandle popViewHandle) {
        Fragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }

        Lifecycle lifecycle = fragment.getLifecycle();
        if (lifecycle != null) {
            // Each call adds a new observer object, so observing the same handle twice registers
            // two observers.
            lifecycle.addObserver(new PopViewFragmentLifecycleObserver(popViewHandle, this));
        }
    }
}
