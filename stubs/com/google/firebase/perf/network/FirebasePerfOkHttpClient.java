/*
 * A stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient
 * (com.google.firebase.perf.network), written for this project from its callers: calls run
 * through OkHttp unchanged, and no network metric is recorded or sent.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    /** Takes the metric of a finished call (response, metric, start and response times) and sends nothing. */
    public static void a(Response response, Object metric, long requestStartTime, long responseTime) {
    }
}
