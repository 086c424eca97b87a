/*
 * Turns UrlParts back into a URL string. The constructor joins path segments and query parameters
 * into path and query strings. toString splits these again with splitPath and parseQuery, rebuilds
 * them and adds the scheme, host and port. UrlParts uses the same two static helpers to take a URL
 * apart, so parsing and printing follow one set of rules. Nothing is percent-encoded or decoded on
 * the way.
 */
package app.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class UrlBuilder {
    public final String scheme;
    public final String host;
    public final int port;
    public final String path;
    public final String query;

    /**
     * Segments [a, b] give path "/a/b"; no segments give "/".
     */
    public UrlBuilder(UrlParts parts) {
        this.scheme = parts.scheme;
        this.host = parts.host;
        this.port = parts.port;
        ArrayList<String> segments = parts.pathSegments;
        String rawPath;
        if (segments.isEmpty()) {
            rawPath = "/";
        } else {
            StringBuilder pathBuilder = new StringBuilder();
            Iterator<String> segmentIterator = segments.iterator();

            while(segmentIterator.hasNext()) {
                String segment = segmentIterator.next();
                pathBuilder.append("/").append(segment);
            }

            rawPath = pathBuilder.toString();
        }

        this.path = rawPath;
        LinkedHashMap<String, Object> map = parts.queryParams.params;
        StringBuilder rawQueryBuilder = new StringBuilder();
        Iterator<String> keyIterator = map.keySet().iterator();

        // Parameters keep their insertion order: {x=1, y=2} builds "&x=1&y=2", and removing the
        // leading "&" leaves "x=1&y=2".
        while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object value = map.get(key);
            rawQueryBuilder.append("&").append(key).append("=").append(value);
        }

        if (rawQueryBuilder.length() > 0) {
            rawQueryBuilder.deleteCharAt(0);
        }

        this.query = rawQueryBuilder.toString();
    }

    /**
     * Trims whitespace, strips leading and trailing slashes and drops empty pieces, so " //a//b/ "
     * gives [a, b]; null or empty input gives an empty list.
     */
    public static ArrayList<String> splitPath(String rawPath) {
        ArrayList<String> segments = new ArrayList<>();
        if (rawPath != null && !rawPath.isEmpty()) {
            String[] parts = rawPath.trim().replaceAll("^/+|/+$", "").split("/");

            for(int i = 0; i < parts.length; ++i) {
                String segment = parts[i];
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
        }

        return segments;
    }

    /**
     * Removes one leading "?" and splits on "&". "a=b=c" maps a to "b=c", and both "a=" and "a"
     * map a to "". "=5" has its equals sign at index 0, so the whole "=5" becomes a name with
     * value "". Empty pieces, as in "a&&b", are dropped by addParam, and a repeated name keeps its
     * first position with the last value.
     */
    public static RequestParams parseQuery(String rawQuery) {
        RequestParams params = new RequestParams();
        String normalized = rawQuery;
        if (!TextUtils.isEmpty(rawQuery)) {
            if (rawQuery.startsWith("?")) {
                normalized = rawQuery.substring(1);
            }

            String[] pairs = normalized.split("&");

            for(int i = 0; i < pairs.length; ++i) {
                String pair = pairs[i];
                int equalsIndex = pair.indexOf("=");
                String name;
                String value;
                if (equalsIndex > 0) {
                    name = pair.substring(0, equalsIndex);
                    if (equalsIndex < pair.length() - 1) {
                        value = pair.substring(equalsIndex + 1);
                    } else {
                        value = "";
                    }
                } else {
                    name = pair;
                    value = "";
                }

                params.addParam(name, value);
            }
        }

        return params;
    }

    /**
     * Rebuilding through splitPath and parseQuery normalizes the stored strings; a query "a=1&&b"
     * prints as "a=1&b=".
     */
    @Override
    public final String toString() {
        ArrayList<String> pathSegments = splitPath(path);
        String normalizedPath;
        if (pathSegments.isEmpty()) {
            normalizedPath = "/";
        } else {
            StringBuilder pathBuilder = new StringBuilder();
            Iterator<String> segmentIterator = pathSegments.iterator();

            while(segmentIterator.hasNext()) {
                String segment = segmentIterator.next();
                pathBuilder.append("/").append(segment);
            }

            normalizedPath = pathBuilder.toString();
        }

        LinkedHashMap<String, Object> map = parseQuery(query).params;
        StringBuilder queryBuilder = new StringBuilder();
        Iterator<String> keyIterator = map.keySet().iterator();

        while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object value = map.get(key);
            queryBuilder.append("&").append(key).append("=").append(value);
        }

        if (queryBuilder.length() > 0) {
            queryBuilder.deleteCharAt(0);
        }

        String rebuiltQuery = queryBuilder.toString();
        String suffix = "";
        if (!TextUtils.isEmpty(rebuiltQuery)) {
            suffix = "?" + rebuiltQuery;
        }

        String portSuffix = "";
        if (port > 0 && port != 80) {
            portSuffix = String.format(Locale.US, ":%d", port);
        }

        return scheme + "://" + this.host + portSuffix + normalizedPath + suffix;
    }
}
