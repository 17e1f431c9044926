/*
 * Wraps a Retrofit Call so service methods can return OblatixCall<T>, passing cancel, state and
 * request queries through to it. Both the async and the sync path go through
 * OblatixResponseCallBack, which checks the body's result codes and turns errors into
 * PlayerException before the caller sees them. enqueue also moves results onto the main thread
 * through one shared static Handler.
 */
package com.cydalin.http.core.adapter.call;

import android.os.Handler;
import android.os.Looper;

import com.cydalin.error.PlayerException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OblatixCall<T> {
    static Handler handler = new Handler(Looper.getMainLooper());

    private Call<T> call;

    public OblatixCall(Call<T> call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }

    /**
     * onPrepare runs on the caller's thread before the call is queued; onFailure and onResponse
     * are later posted to the main looper, and onResponse gets the body or null.
     */
    public void enqueue(OblatixCallback<T> callback) {
        if (callback != null) {
            callback.onPrepare(this);
        }

        rawEnqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                handler.post(() -> {
                    if (callback != null) {
                        callback.onFailure(OblatixCall.this, t);
                    }
                });
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                handler.post(() -> {
                    if (callback != null) {
                        // OblatixResponseCallBack routes non-success responses to onFailure, so this
                        // null check only matters for direct use.
                        callback.onResponse(OblatixCall.this, (response != null && response.isSuccessful()) ? response.body() : null);
                    }
                });
            }
        });
    }

    /**
     * Blocks the calling thread; validation failures come out as PlayerException rather than as a
     * null result.
     */
    public T execute() throws PlayerException {
        Response<T> response = rawExecute();
        return (response != null && response.isSuccessful()) ? response.body() : null;
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

    /**
     * Unlike enqueue, this does not move callbacks to the main thread, and they receive the raw
     * Response after validation.
     */
    public void rawEnqueue(Callback<T> callback) {
        call.enqueue(new OblatixResponseCallBack<>(callback));
    }

    /**
     * Without a delegate, OblatixResponseCallBack throws on error. A throw from onResponse lands in
     * the catch, where onFailure maps the PlayerException to itself and rethrows it.
     */
    public Response<T> rawExecute() throws PlayerException {
        OblatixResponseCallBack<T> callBack = new OblatixResponseCallBack<>();
        try {
            // A Retrofit Call can run only once; executing it again throws IllegalStateException,
            // which the catch maps to PlayerException 9903.
            Response<T> response = call.execute();
            callBack.onResponse(response);
            return response;
        } catch (Throwable e) {
            callBack.onFailure(e);
            return null;
        }
    }

    public Request request() {
        return call.request();
    }
}
