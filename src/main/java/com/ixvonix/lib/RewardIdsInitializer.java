/*
 * A lazy initializer that reads the JSON array of strings saved under prefNewsGetRewardList and
 * returns it as a mutable list. A missing preference parses as an empty array.
 */
package com.ixvonix.lib;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/** NewsListAdapter's rewardIds: the ids of the posts whose reward was already claimed (prefNewsGetRewardList). */
public final class RewardIdsInitializer implements Function0<ArrayList<String>> {
    private final NewsListAdapter adapter;

    public RewardIdsInitializer(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public ArrayList<String> invoke() {
        String json = PrefsUtils.getString(adapter.context, "prefNewsGetRewardList");
        try {
            return new ArrayList<>(LoganSquare.parseList(json == null ? "[]" : json, String.class));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
