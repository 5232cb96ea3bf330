/*
 * Carries a keyword and a target class in two forms told apart by tag: 0 with a string-to-string
 * map, and 1 with a list of SearchData results.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.Map;

public class SearchResultEvent extends BaseEvent {
    public Class<?> targetClass;
    public String keyword;
    public List<SearchData> searchResults;
    public Map<String, String> map;

    /**
     * Tag 0 leaves searchResults null.
     */
    public SearchResultEvent(Class<?> aTargetClass, Map<String, String> aMap, String aKeyword) {
        tag = 0;
        this.targetClass = aTargetClass;
        this.map = aMap;
        this.keyword = aKeyword;
    }

    /**
     * Tag 1 leaves map null; the parameter shares the field's name, so the this prefix is needed
     * to assign the field.
     */
    public SearchResultEvent(Class<?> aTargetClass, List<SearchData> searchResults, String aKeyword) {
        tag = 1;
        this.targetClass = aTargetClass;
        this.searchResults = searchResults;
        this.keyword = aKeyword;
    }
}
