package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** A page's content model: each reload asked for is counted in reloads, which the page observes to load again. */
public class ReloadableModel extends ViewModel {
    public final MutableLiveData<Integer> reloads = new MutableLiveData<>(0);

    /**
     * setValue belongs on the main thread. Each call adds one, so every reload is observed as a
     * new value.
     */
    public void reload() {
        Integer count = reloads.getValue();
        // A null value counts as 0, e.g. null → 1, 3 → 4.
        reloads.setValue(count == null ? 1 : count + 1);
    }
}
