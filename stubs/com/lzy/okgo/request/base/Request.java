package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OkGo HTTP library: a GET over HttpURLConnection on a background thread that
 * calls back on the main thread: onStart, then onSuccess, or onError on an error status or I/O failure.
 * A request cancelled by its tag, on the main thread, calls back no more.
 */
public abstract class Request<T, R extends Request> {
    private final String url;
    private static final List<Request> running = new ArrayList<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public static void cancel(Object tag) {
        // OkGo cancels the running call itself; here the thread keeps going and only the callback
        // is dropped, so a FileCallback still writes its file.
        running.removeIf(request -> request.tag == tag);
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        running.add(this);
        callback.onStart(this);
        new Thread(() -> {
            Response<T> response;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int code = connection.getResponseCode();
                    if (code >= 400) throw new IOException("HTTP " + code + " for " + url);
                    try (InputStream in = connection.getInputStream()) {
                        response = new Response<>(callback.convertResponse(in), null);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                response = new Response<>(null, e);
            }
            Response<T> result = response;
            main.post(() -> {
                if (!running.remove(this)) return;
                if (result.isSuccessful()) callback.onSuccess(result); else callback.onError(result);
            });
        }).start();
    }
}
