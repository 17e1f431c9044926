package com.cydalin.http.core.adapter.call;

/**
 * The result of an {@link OblatixCall#enqueue}: onPrepare runs on the caller's thread before the
 * request is queued; onResponse (with the body, or null when the response carried none) or
 * onFailure runs once on the main thread.
 */
public interface OblatixCallback<T> {

    void onPrepare(OblatixCall<T> call);

    void onResponse(OblatixCall<T> call, T result);

    void onFailure(OblatixCall<T> call, Throwable t);
}
