package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.InputStream;

/** Stand-in for the OkGo HTTP library: what a request reports to. */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    /** Turns the response body into the result, off the main thread. */
    T convertResponse(InputStream body) throws Exception;
}
