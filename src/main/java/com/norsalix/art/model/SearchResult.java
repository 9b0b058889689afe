/*
 * Bundles one search's keywords with the matched task list and the recommended task list; the
 * getters return them as stored. toString reports list sizes rather than contents and counts a
 * null list as 0, so 12 matches and no recommendation list print search=12, rec=0.
 */
package com.norsalix.art.model;

import java.util.List;

/** One search's answer: the tasks that match the keywords and the recommended ones. */
public final class SearchResult {
    private final String keywords;
    private final List<PaintingTaskBrief> searchList;
    private final List<PaintingTaskBrief> recList;

    public SearchResult(String keywords, List<PaintingTaskBrief> searchList, List<PaintingTaskBrief> recList) {
        this.keywords = keywords;
        this.searchList = searchList;
        this.recList = recList;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<PaintingTaskBrief> getSearchList() {
        return searchList;
    }

    public List<PaintingTaskBrief> getRecList() {
        return recList;
    }

    @Override
    public String toString() {
        return "SearchResult(keywords=" + keywords + ", search=" + (searchList == null ? 0 : searchList.size())
                + ", rec=" + (recList == null ? 0 : recList.size()) + ")";
    }
}
