/*
 * Builds and caches one Retrofit instance per client scheme and base url, wiring in the Oblatix
 * Gson converter and the OblatixCall adapter. create and createV3 pick scheme 0 or 1. clearCache
 * drops every cached instance and the cached HTTP clients, and all three methods take the class
 * lock.
 */
package com.cydalin.http.core;

import com.cydalin.common.LogHelper;
import com.cydalin.http.core.adapter.call.OblatixCallAdapterFactory;
import com.cydalin.http.core.adapter.converter.OblatixGsonConverterFactory;
import com.cydalin.http.core.client.OblatixHttpClient;

import java.util.HashMap;

import retrofit2.Retrofit;

public class RetrofitFactory {

    private static HashMap<String, Retrofit> mRetrofits = new HashMap<>();
    /**
     * Shared builder that every cache miss changes, since client and baseUrl are overwritten each
     * time; it is only touched inside the class lock, so each build gets a matching client and
     * url.
     */
    private static Retrofit.Builder mDefaultBuilder = new Retrofit.Builder()
            .addConverterFactory(OblatixGsonConverterFactory.create())
            .addCallAdapterFactory(OblatixCallAdapterFactory.INSTANCE);

    public static synchronized void clearCache() {
        mRetrofits.clear();
        OblatixHttpClient.clearCache();
    }

    public static Retrofit create(String apiUrl) {
        return create(0, apiUrl);
    }

    public static Retrofit createV3(String apiUrl) {
        return create(1, apiUrl);
    }

    private static Retrofit create(int scheme, String apiUrl) {
        // Cache key combines the client scheme with the base url
        String compositeKey = scheme + apiUrl;

        Retrofit retrofit;
        synchronized (RetrofitFactory.class) {
            retrofit = mRetrofits.get(compositeKey);
            if (retrofit == null) {
                LogHelper.d("PlayerMW_Http", "Retrofit apiUrl:" + apiUrl);
                retrofit = mDefaultBuilder
                        .client(OblatixHttpClient.getInstance(scheme).getHttpClient())
                        .baseUrl(apiUrl)
                        .build();
                mRetrofits.put(compositeKey, retrofit);
            }
        }
        return retrofit;
    }
}
