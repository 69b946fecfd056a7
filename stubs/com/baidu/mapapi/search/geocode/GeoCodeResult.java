/*
 * Stand-in for the Baidu search SDK (not served): answers are computed from the place list in Places.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
