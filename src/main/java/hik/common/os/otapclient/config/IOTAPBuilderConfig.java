/*
 * Hook for customizing the Retrofit and OkHttp builders: each method receives a default builder
 * and must return a non-null one, and extra interceptors default to none.
 */
package hik.common.os.otapclient.config;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface IOTAPBuilderConfig {

    @NonNull
    Retrofit.Builder getRetrofitBuilder(@NonNull Retrofit.Builder defaultBuilder);

    @NonNull
    OkHttpClient.Builder getClientBuilder(@NonNull OkHttpClient.Builder defaultBuilder);

    default List<Interceptor> getInterceptors() {
        return Collections.emptyList();
    }

}
