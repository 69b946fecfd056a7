/*
 * Stand-in for the Baidu search SDK (not served): answers are computed from the place list in Places.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Places;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Places whose name holds the keyword, in the option's city; nationwide names (no city) match anywhere.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        // The listener is called before this returns, unlike the Baidu SDK, where results arrive
        // later by callback; only the fixed place list is searched.
        SuggestionResult result = new SuggestionResult();
        for (String[] place : Places.all()) {
            if (place[0].contains(option.keyword) && (place[2].isEmpty() || place[2].equals(option.city))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place[0];
                info.city = place[2];
                info.address = place[4].isEmpty() ? "" : place[2] + place[3] + place[4];
                info.pt = Places.point(place);
                result.suggestions.add(info);
            }
        }
        if (result.suggestions.isEmpty()) {
            result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        }
        listener.onGetSuggestionResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
