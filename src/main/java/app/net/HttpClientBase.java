/*
 * Holds one ApiHelper instance shared statically by every subclass.
 */
package app.net;

import api.ApiHelper;

public abstract class HttpClientBase {
    public static final ApiHelper sharedHelper = new ApiHelper();
}
