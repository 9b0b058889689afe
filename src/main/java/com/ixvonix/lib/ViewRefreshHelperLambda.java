/*
 * A no-argument function object that, when invoked, asks the owner's target to refresh the items
 * with the captured ids and returns that call's result.
 */
package com.ixvonix.lib;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewRefreshHelperLambda extends Lambda implements Function0 {
    public final ViewRefreshHelper owner;
    public final List<Integer> ids;

    @Override
    public final Object invoke() {
        return owner.target.refreshItems(ids);
    }

    public ViewRefreshHelperLambda(ViewRefreshHelper ref, List<Integer> ids) {
        // Passes arity 0 to Kotlin's Lambda base, matching Function0.
        super(0);
        owner = ref;
        this.ids = ids;
    }
}
