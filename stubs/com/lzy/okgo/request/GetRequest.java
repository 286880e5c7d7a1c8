package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** Stand-in for the OkGo HTTP library: a GET request. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }
}
