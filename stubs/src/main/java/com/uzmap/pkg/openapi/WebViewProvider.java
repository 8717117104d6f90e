/*
 * Stand-in for the hybrid-page host's handle on a page (APICloud, not served). ExternalActivity
 * passes one with each call from its page and each finished load; the pages read nothing from it.
 */
package com.uzmap.pkg.openapi;

public final class WebViewProvider {

    WebViewProvider() {
    }
}
