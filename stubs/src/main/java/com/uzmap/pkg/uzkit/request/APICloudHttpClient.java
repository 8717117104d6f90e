/*
 * Stand-in for the hybrid-page host's HTTP client (APICloud, not served). The pages make their
 * requests with OkHttp; this only keeps the one instance the application creates.
 */
package com.uzmap.pkg.uzkit.request;

import android.content.Context;

public final class APICloudHttpClient {
    private static APICloudHttpClient instance;

    private APICloudHttpClient() {
    }

    public static synchronized APICloudHttpClient createInstance(Context context) {
        if (instance == null) {
            instance = new APICloudHttpClient();
        }
        return instance;
    }
}
