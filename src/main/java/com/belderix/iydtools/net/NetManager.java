/*
 * Builds GET and form POST requests from a URL and a string map, skipping null values, and queues
 * them on one shared OkHttp client. enqueue maps OkHttp's outcome onto HttpCallback. A transport
 * failure gives status 0, a non-2xx answer gives its code and reason phrase, and a 2xx answer
 * gives its code, the response and the body read as a string. Every request is tagged with the
 * caller's tag.
 */
package com.belderix.iydtools.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP requests, asynchronous over one OkHttp client. The callbacks come on OkHttp's
 * threads. A parameter without a value is left out.
 */
public class NetManager {

    /**
     * One client for all requests, so they share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Defaults useCache to true.
     */
    public void get(String url, Class<?> cls, String tag, Map<String, String> params, HttpCallback callback) {
        get(url, cls, tag, params, true, callback);
    }

    /** useCache false asks the server itself, never a cached answer. */
    public void get(String url, Class<?> cls, String tag, Map<String, String> params, boolean useCache,
            HttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, before anything is
        // queued.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // addQueryParameter percent-encodes key and value; for example, a space
                    // becomes %20.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (!useCache) {
            request.cacheControl(CacheControl.FORCE_NETWORK);
        }
        enqueue(request.build(), callback);
    }

    /** A form post. */
    public void post(String url, Class<?> cls, String tag, Map<String, String> params, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(new Request.Builder().url(url).tag(tag).post(form.build()).build(), callback);
    }

    private void enqueue(Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Status 0 marks that no answer came, for example after a timeout or with no
                // network.
                callback.onFailure(0, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read in full before the status check, so failed answers consume
                    // it too. If reading throws, the catch reports the real status code to
                    // onFailure.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.code(), response, body);
                    } else {
                        // throwable is null here: the server did answer, but with a status outside
                        // 200 to 299.
                        callback.onFailure(response.code(), response.message(), null);
                    }
                } catch (IOException e) {
                    callback.onFailure(response.code(), e.getMessage(), e);
                } finally {
                    // Closing in finally frees the connection whichever branch ran, even when a
                    // callback throws.
                    response.close();
                }
            }
        });
    }
}
