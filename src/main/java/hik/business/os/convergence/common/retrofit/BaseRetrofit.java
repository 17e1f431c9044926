/*
 * Builds Retrofit instances over a caller-supplied OkHttpClient and base URL. The three builders
 * differ only in the body converter: Simple XML, Jackson or Gson. Each one also registers the
 * RxJava 2 call adapter, so service interfaces can return RxJava types.
 */
package hik.business.os.convergence.common.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class BaseRetrofit {
    public BaseRetrofit() {
    }

    /**
     * Retrofit's builder throws IllegalArgumentException for a base URL it cannot parse, so
     * callers have to pass a valid URL to each of these methods.
     */
    public Retrofit createXmlRetrofit(OkHttpClient client, String url) {
        return (new Retrofit.Builder()).baseUrl(url)//创建基于Xml的转换工厂
                .addConverterFactory(SimpleXmlConverterFactory.create())
                // 使用 RxJava 创建 call 对象
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
    }

    public Retrofit createJsonRetrofit(OkHttpClient client, String url) {
        return (new Retrofit.Builder()).baseUrl(url).addConverterFactory(JacksonConverterFactory.create())
                // 使用 RxJava 创建 call 对象
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
    }

    /**
     * Uses a Gson with default settings, and CloudRetrofitClient builds both of its service stacks
     * through this variant.
     */
    public Retrofit createGsonRetrofit(OkHttpClient client, String url) {
        Gson gson = new GsonBuilder()
                .create();

        return (new Retrofit.Builder())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // 使用 RxJava 创建 call 对象
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
    }
}
