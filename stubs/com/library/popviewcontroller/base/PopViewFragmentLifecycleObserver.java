// Stand-in for popviewcontroller (com.library.popviewcontroller, not served): dismisses a pop view when its fragment is destroyed.
package com.library.popviewcontroller.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PopViewFragmentLifecycleObserver implements DefaultLifecycleObserver {
    private final PopViewHandle popView;
    /** Kept so the binder lives as long as the fragment's lifecycle holds this observer. */
    private final LifecycleBinder binder;

    public PopViewFragmentLifecycleObserver(PopViewHandle popView, LifecycleBinder binder) {
        this.popView = popView;
        this.binder = binder;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        popView.dismiss();
    }
}
