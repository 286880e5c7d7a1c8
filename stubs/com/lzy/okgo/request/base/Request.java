package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the OkGo HTTP library: runs the request on a background thread with
 * HttpURLConnection and calls back on the main thread, onStart first, then onSuccess with the
 * converted body or onError on an HTTP error status or an I/O failure.
 */
public abstract class Request<T, R extends Request> {
    private final String url;
    private final String method;
    private Object tag;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    try {
                        int code = connection.getResponseCode();
                        if (code >= 400) throw new IOException("HTTP " + code + " for " + url);
                        try (InputStream in = connection.getInputStream()) {
                            response = Response.success(callback.convertResponse(in));
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    response = Response.error(e);
                }
                final Response<T> result = response;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuccessful()) callback.onSuccess(result); else callback.onError(result);
                    }
                });
            }
        }).start();
    }
}
