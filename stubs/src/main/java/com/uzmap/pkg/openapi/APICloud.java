/*
 * Stand-in for the hybrid-page host's start-up call (APICloud, not served). There is nothing to
 * prepare here: ExternalActivity sets up the WebView of each page itself.
 */
package com.uzmap.pkg.openapi;

import android.content.Context;

public final class APICloud {

    private APICloud() {
    }

    public static void initialize(Context context) {
    }
}
