package com.cydalin.http.core.client;

import com.cydalin.common.LogHelper;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The player's OkHttp client, one per client scheme (0 for RetrofitFactory.create, 1 for
 * createV3), kept until clearCache, which RetrofitFactory calls after a certificate failure so that
 * the next request builds a new client. Written from its callers. Each client logs its requests
 * through a(). The common request parameters that the player's clients add (CommonParamInterceptor)
 * and any difference between the two schemes are in no file, so both schemes get the same client.
 */
public final class OblatixHttpClient {

    private static final HashMap<Integer, OblatixHttpClient> sClients = new HashMap<>();

    private final OkHttpClient mHttpClient;

    private OblatixHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(OblatixHttpClient::a);
        // The log level is in no file: BASIC logs the request and response lines only.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        mHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
    }

    public static synchronized OblatixHttpClient getInstance(int scheme) {
        OblatixHttpClient client = sClients.get(scheme);
        if (client == null) {
            client = new OblatixHttpClient();
            sClients.put(scheme, client);
        }
        return client;
    }

    public static synchronized void clearCache() {
        sClients.clear();
    }

    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }

    /**
     * One log line of the clients' logging interceptor (ezpm.executor.CallbackDispatcher's logger
     * 17 hands its lines here too).
     */
    public static void a(String message) {
        LogHelper.d("PlayerMW_Http", message);
    }
}
