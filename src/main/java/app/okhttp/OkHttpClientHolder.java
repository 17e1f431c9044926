/*
 * Holds an okhttp client together with a lambda dispatcher in public mutable fields.
 */
package app.okhttp;

import ezpm.lambdas.LambdaDispatcher;

import engine.EngineBase;

import okhttp3.OkHttpClient;

public final class OkHttpClientHolder extends EngineBase {
    public LambdaDispatcher dispatcher;
    public OkHttpClient client;
}
