package com.norsalix.art.activity.fragment;

import com.norsalix.art.model.NewsInfo;

/** What the news list asks of its screen when a post is tapped. */
public interface NewsFragmentListener {
    /**
     * Receives the link of the tapped post.
     */
    void onOpenUrl(String url);

    void onShare(NewsInfo info);

    void onClaimReward(NewsInfo info);
}
