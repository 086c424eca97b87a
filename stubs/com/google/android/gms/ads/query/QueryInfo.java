/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads.query;

/** A bidding signal; the stand-in takes its query text as given. */
public class QueryInfo {
    private final String query;

    /**
     * Built directly here; GMA makes these only through QueryInfo.generate.
     */
    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() { return query; }
}
