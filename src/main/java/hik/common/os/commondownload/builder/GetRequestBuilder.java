/*
 * Builds an OkHttp GET request from a URL, optional query parameters and an optional tag, then
 * runs it through the shared client from DownloadHttpRequest.INSTANCE. Setters return this so
 * calls chain. Both enqueue and execute go through _execute, which checks the URL, appends the
 * parameters and creates the Call, and then hand that Call to Firebase Performance's OkHttp
 * wrapper.
 */
package hik.common.os.commondownload.builder;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import hik.common.os.commondownload.repository.DownloadHttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequestBuilder<T> extends RequestBuilder<T> {

    public GetRequestBuilder() {

    }

    public GetRequestBuilder<T> url(String url) {
        this.url = url;
        return this;
    }

    public GetRequestBuilder<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }


    /**
     * Stores the given map itself, so later addParams calls write into the caller's map.
     */
    public GetRequestBuilder<T> setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public GetRequestBuilder<T> addParams(String key, String val) {
        // Creates the map lazily so addParams works without an earlier setParams.
        if (this.params == null) {
            params = new HashMap<>();
        }
        params.put(key, val);
        return this;
    }

    private Call _execute() {
        // A null or empty URL fails here, before any Request or Call is created.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be null !");
        }
        //拼参
        String requestUrl = url;
        // With no parameters the URL is used as given, so appendParams only runs on a non-empty
        // map.
        if (params != null && params.size() > 0) {
            requestUrl = appendParams(url, params);
        }
        Request.Builder builder = new Request.Builder()
                .url(requestUrl);
        if (tag != null) {
            builder.tag(tag);
        }

        Request request = builder.build();

        return DownloadHttpRequest.INSTANCE.getOkHttpClient().newCall(request);
    }

    /**
     * 异步方式发起请求
     *
     * @param callback 请求返回的结果回调
     * @return 返回发起的请求 Call
     */
    @Override
    public Call enqueue(Callback callback) {
        Call call = _execute();
        FirebasePerfOkHttpClient.enqueue(call, callback);
        return call;
    }

    /**
     * 同步方式发起请求
     *
     * @return 返回 Response
     * @throws IOException 请求或网络错误
     */
    @Override
    public Response execute() throws IOException {
        Call call = _execute();
        return FirebasePerfOkHttpClient.execute(call);
    }
}
