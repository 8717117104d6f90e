/*
 * Stand-in for the hybrid-page host's request object (APICloud, not served): what a page sent
 * when it called into native code, {"name": ..., "extra": {...}}.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject request;

    public UZModuleContext(JSONObject request) {
        this.request = request;
    }

    public String optString(String key) {
        return request.optString(key);
    }

    public JSONObject optJSONObject(String key) {
        return request.optJSONObject(key);
    }
}
