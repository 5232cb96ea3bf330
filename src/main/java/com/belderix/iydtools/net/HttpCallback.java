package com.belderix.iydtools.net;

import okhttp3.Response;

/** The answer to a NetManager request; called off the main thread. */
public interface HttpCallback {

    void onSuccess(int statusCode, Response response, String body);

    /** statusCode is 0 when no answer came. */
    void onFailure(int statusCode, String message, Throwable throwable);
}
