/*
 * Applies one finished search to SearchActivity when run. The empty view is hidden first, and then
 * the activity's search adapter receives the result's keywords along with the search list and the
 * recommendation list.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.List;

/** Shows a search's results on SearchActivity (ViewStateObserver 7): the empty view hides and the adapter takes the lists. */
public final class SearchCallback implements Runnable {
    public final List<PaintingTaskBrief> searchList;
    public final List<PaintingTaskBrief> recList;
    public final SearchActivity activity;
    public final SearchResult result;

    public SearchCallback(List<PaintingTaskBrief> searchList, List<PaintingTaskBrief> recList, SearchActivity activity, SearchResult result) {
        this.searchList = searchList;
        this.recList = recList;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.setEmptyVisible(false);
        // With no adapter yet, the lists are dropped. A null result passes null keywords, but the
        // lists still go through.
        if (activity.searchAdapter != null) {
            activity.searchAdapter.updateResults(result != null ? result.getKeywords() : null, searchList, recList);
        }
    }
}
