package com.misarex.callbacks;

import okhttp3.Response;

/**
 * A Callback that is given the answer's body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
