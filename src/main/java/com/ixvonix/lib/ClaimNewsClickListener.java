package com.ixvonix.lib;

import java.util.ArrayList;

import android.view.View;

import com.norsalix.art.model.NewsInfo;

/** A post tapped to claim its reward (kinds 0 and 1 do the same): once per post id; the id joins rewardIds. */
public final class ClaimNewsClickListener implements View.OnClickListener {
    public final NewsInfo info;
    public final NewsListAdapter adapter;
    public final int kind;

    public ClaimNewsClickListener(NewsInfo info, NewsListAdapter adapter, int kind) {
        this.info = info;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The list is shared with the adapter, so a claim recorded here is seen by every row.
        ArrayList<String> rewardIds = (ArrayList<String>) adapter.rewardIds$delegate.getValue();
        if (!rewardIds.contains(info.getId())) {
            // The id is added before the listener runs, so a repeat tap on the same post, even
            // during the callback, never reaches onClaimReward again.
            rewardIds.add(info.getId());
            adapter.listener.onClaimReward(info);
        }
    }
}
